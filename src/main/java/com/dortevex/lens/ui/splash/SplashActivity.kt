/*
 * Splash screen that starts two jobs on creation. On the lifecycle scope it runs
 * SplashInitCoroutine. On the IO dispatcher it reads the advertising id, stores it in AppState and
 * sends a device RegisterRequest through SplashViewModel. openValidation leaves for
 * ValidationActivity and clears the task, while back presses are ignored meanwhile.
 * deviceIdProvider must be assigned before the IO job reads it.
 */
package com.dortevex.lens.ui.splash

import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.base.BaseInjectActivity as BaseActivity
import splash.init.SplashInitCoroutine
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.dortevex.lens.R
import com.dortevex.lens.network.request.RegisterRequest
import com.dortevex.lens.ui.validation.ValidationActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.lens.util.AppState
import app.lens.util.DeviceIdProvider
import app.splash.data.SplashViewModel
import java.util.Locale
import java.util.TimeZone

class SplashActivity : BaseActivity() {

    /**
     * Kept so onDestroy can cancel a registration still in flight.
     */
    var registerJob: Job? = null
    private val viewModel: SplashViewModel by viewModels()
    /**
     * Read inside the IO job, so it must be set before that job runs, or the read throws
     * UninitializedPropertyAccessException.
     */
    lateinit var deviceIdProvider : DeviceIdProvider

    @JvmName("splashViewModel")
    fun getViewModel(): SplashViewModel = viewModel

    /** Startup finished without a pending update: go on to validation. */
    fun updateFinisher() = openValidation()

    fun openValidation(){
        Intent(this,ValidationActivity::class.java).apply {
            // CLEAR_TASK with NEW_TASK empties the back stack, so this splash screen is removed
            // and back cannot return to it.
            this.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }.also(::startActivity)
    }

    /**
     * Empty with no super call, so back presses do nothing during startup.
     */
    override fun onBackPressed() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch { SplashInitCoroutine(this@SplashActivity)() }
        // The ViewModel is made here, on the main thread: made lazily on IO as well, two could be
        // made and the screen would observe the one that doesn't register.
        val viewModel = viewModel
        registerJob = lifecycleScope.launch(Dispatchers.IO) {
                // getAdvertisingIdInfo blocks, which is why this runs on Dispatchers.IO rather
                // than the main thread.
                val adsInfo =
                    AdvertisingIdClient.getAdvertisingIdInfo(this@SplashActivity.applicationContext)
                // Without an advertising id the placeholder "123" is used
                AppState.advertisingId = adsInfo.id ?: "123"
                viewModel.register(
                    RegisterRequest(
                        TimeZone.getDefault().id,
                        idfa = adsInfo.id ?: "123",
                        idfv = adsInfo.id ?: "123",
                        osVersion = Build.VERSION.RELEASE,
                        deviceName = "${Build.MANUFACTURER}-${Build.MODEL}",
                        deviceType = this@SplashActivity.getString(R.string.is_phone),
                        appVersion = "201",
                        clientDeviceCode = this@SplashActivity.deviceIdProvider.getDeviceId(this@SplashActivity),
                        languageCode = Locale.getDefault().language,
                        countryCode = Locale.getDefault().country,
                    )
                )
            }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Stops the registration if the screen goes away before it finishes.
        registerJob?.cancel()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

}

/*
 * When AppState.isAdjustActive is true, onCreate starts the Adjust SDK. It logs an analytics event
 * with the country, device id and user type, then builds a production config whose attribution
 * changes go to an AttributionListener built from the application. Last, it starts the SDK and
 * registers the lifecycle callbacks on the application. In every case it then launches the
 * validation observe job in the activity's lifecycle scope.
 */
package com.dortevex.lens.ui.validation

import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.dortevex.lens.LensApplication
import app.adjust.AdjustLifecycleCallbacks
import app.base.BaseInjectActivity as BaseActivity
import app.validation.validationObserveJob
import app.camera.AttributionListener
import app.analytics.Analytics
import kotlinx.coroutines.launch
import app.prefs.AppPreferences
import app.lens.util.AppState
import app.lens.util.DeviceIdProvider
import validation.ValidationViewModel

class ValidationActivity : BaseActivity() {
    companion object {
        const val INITIAL_VALUE = 0
    }
    internal val viewModel by viewModels<ValidationViewModel>()
    /**
     * Both lateinit fields are not assigned in this class, and reading either before it is set
     * throws UninitializedPropertyAccessException.
     */
    lateinit var deviceIdProvider: DeviceIdProvider
    lateinit var sharedPref: AppPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Adjust is set up only when AppState.isAdjustActive is true; otherwise only the observe job
        // below runs.
        if (AppState.isAdjustActive) {
            (application as LensApplication).run {
                val appToken = AppState.adjustAppToken
                // The event is logged before the SDK starts, on each onCreate with the flag on,
                // including after the activity is recreated.
                Analytics.analytics.logEvent(
                    "adjust_deeplink_init",
                    bundleOf(
                        "country" to Analytics.countryCode,
                        "device_id" to Analytics.deviceId,
                        "user_type" to Analytics.userType,
                        "source" to "app"
                    )
                )
                val config = AdjustConfig(
                    applicationContext,
                    appToken,
                    "production"
                ).apply {
                    // this@run is the LensApplication, not the config, so the listener holds the
                    // application rather than this activity.
                    setOnAttributionChangedListener(AttributionListener(this@run))
                }
                Adjust.initSdk(config)
                // Registered on the application, so the callbacks see every activity started after
                // this point; a recreated activity replaces the earlier registration.
                unregisterActivityLifecycleCallbacks(AdjustLifecycleCallbacks)
                registerActivityLifecycleCallbacks(AdjustLifecycleCallbacks)
            }
        }
        // lifecycleScope cancels the job when the activity is destroyed.
        lifecycleScope.launch(block = validationObserveJob(this))
    }
}

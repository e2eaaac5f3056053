/*
 * Builds the coroutine body that a ValidationActivity runs to observe its view model. Inside
 * repeatOnLifecycle(STARTED) it launches two collectors: one on userTypeState that logs an
 * app_open analytics event, and one on validationState that opens the dashboard or onboarding
 * screen, or shows an error dialog. repeatOnLifecycle cancels both collectors when the activity
 * drops below STARTED and relaunches them when it returns, so a flow that replays its latest value
 * delivers it again after each restart.
 */
package app.validation

import android.content.Intent
import android.os.Bundle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

import app.analytics.Analytics
import app.lens.util.UiState
import app.lens.util.showConfirmDialog

import com.dortevex.lens.ui.dashboard.MainActivity
import com.dortevex.lens.ui.onboarding.OnboardingActivity
import com.dortevex.lens.ui.validation.ValidationActivity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import java.util.Locale

/**
 * Coroutine run for [ValidationActivity]: while the activity is started it reports the
 * user type to analytics and opens the next screen once validation succeeds.
 */
fun validationObserveJob(activity: ValidationActivity): suspend CoroutineScope.() -> Unit = {
    activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
        // Each collector gets its own launch because collect suspends until cancelled; collecting
        // both in sequence would never reach the second.
        launch {
            activity.viewModel.userTypeState.collect { state ->
                if (state is UiState.Success) {
                    val countryIso = Locale.getDefault().country
                    val deviceId = activity.deviceIdProvider.getDeviceId(activity)
                    // state.data is cast to String, so data of any other type throws here.
                    val userType = state.data as String
                    // The Analytics fields are assigned first and the bundle reads them back, so
                    // the shared fields and the logged event carry the same values.
                    Analytics.countryCode = countryIso
                    Analytics.deviceId = deviceId
                    Analytics.userType = userType
                    val bundle = Bundle()
                    bundle.putString("country", Analytics.countryCode)
                    bundle.putString("device_id", Analytics.deviceId)
                    bundle.putString("user_type", Analytics.userType)
                    bundle.putString("source", "app")
                    Analytics.analytics.logEvent("app_open", bundle)
                }
            }
        }
        launch {
            activity.viewModel.validationState.collect { state ->
                if (state is UiState.Success) {
                    // A Success carrying false does nothing; only true navigates.
                    if (state.data as Boolean) {
                        if (activity.viewModel.sharedPref.isOnboardingShown()) {
                            val intent = Intent(activity, MainActivity::class.java)
                            // NEW_TASK together with CLEAR_TASK starts the target in a fresh task,
                            // removing this activity and the rest of the back stack.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            activity.startActivity(intent)
                        } else {
                            val intent = Intent(activity, OnboardingActivity::class.java)
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            activity.startActivity(intent)
                        }
                    }
                } else if (state is UiState.Error) {
                    val alertData = activity.viewModel.alertData
                    // Without alertData no dialog is shown and the error is ignored; confirming
                    // the dialog calls finishAffinity, which closes this activity and those below
                    // it in the task that share its affinity.
                    if (alertData != null) {
                        activity.showConfirmDialog(alertData.generalErrorAlert, alertData.btnOk) {
                            activity.finishAffinity()
                        }
                    }
                }
            }
        }
    }
}

/*
 * Reacts to the splash screen's view-model state while the activity is at least STARTED, running
 * three collectors side by side. The splash state either shows an error dialog, shows a
 * non-cancelable update dialog, or moves on through onFeaturesFetched. The other two streams start
 * interstitial ad loads. repeatOnLifecycle cancels all three collectors when the activity drops
 * below STARTED and restarts them, collecting each flow again, when it returns.
 */
package splash.init

import app.ads.AdConfig
import app.ads.AdLoadCallback
import app.validation.ValidationEvent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.lens.util.UiState
import app.lens.util.showConfirmDialog
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.dortevex.lens.ui.splash.SplashActivity
import com.dortevex.lens.ui.splash.data.UpdateRequiredResponse
import kotlinx.coroutines.launch
import logging.Logger

internal class SplashInitCoroutine(
    private val activity: SplashActivity,
) {
    /**
     * The operator lets callers invoke an instance like a function. It suspends until the activity
     * is destroyed, because repeatOnLifecycle only returns then, so it must run in its own
     * coroutine.
     */
    suspend operator fun invoke() {
        activity.repeatOnLifecycle(
            state = Lifecycle.State.STARTED,
        ) {
            // Each collector gets its own launch because collect suspends until its flow
            // completes. Run in sequence, the later collectors could never start.
            launch {
                activity.getViewModel().splashState.collect { uiState ->
                    when (uiState) {
                        is UiState.Loading -> {
                            Logger.debug("Register Response Loading")
                        }

                        is UiState.Error -> {
                            // When alertAppData is null, an error produces no dialog and no other
                            // action.
                            activity.getViewModel().alertAppData?.let {
                                activity.showConfirmDialog(
                                    message = it.generalErrorAlert,
                                    positiveButtonTitle = it.btnOk,
                                    onPositiveClick = ConfirmListener(
                                        activity
                                    ),
                                )
                            }
                        }

                        is UiState.Success -> {
                            // Success data must be an UpdateRequiredResponse; any other type makes
                            // this cast throw.
                            val response = uiState.data as UpdateRequiredResponse
                            // A forced update takes priority: when both flags are true, the force
                            // title and button are used.
                            val updateTitle = if (response.isForceUpdate) {
                                response.forceUpdateTitle
                            } else {
                                response.softUpdateTitle
                            }

                            val updateBtn = if (response.isForceUpdate) {
                                response.forceUpdateBtn
                            } else {
                                response.softUpdateBtn
                            }
                            val cancelBtn = response.btnCancel
                            // True only for a soft update without a forced one. For example,
                            // force=true with soft=true gives false, so the negative button is
                            // handled as in the forced case.
                            val isSoftUpdate = !response.isForceUpdate && response.isSoftUpdate

                            // The dialog cannot be dismissed by back press or outside touch, so
                            // the user must pick one of the two buttons.
                            if (response.isForceUpdate || response.isSoftUpdate) {
                                MaterialAlertDialogBuilder(activity).setTitle("")
                                    .setMessage(updateTitle)
                                    .setCancelable(false).setPositiveButton(
                                        updateBtn,
                                        OnPositiveClick(
                                            activity
                                        ),
                                    ).setNegativeButton(
                                        cancelBtn,
                                        OnNegativeClick(
                                            isSoftUpdate,
                                            activity
                                        ),
                                    ).show()
                            } else {
                                // With no update pending, startup continues, and updateFinisher is
                                // passed as the callback for when features are fetched.
                                activity.getViewModel().onFeaturesFetched(
                                    {
                                        activity.updateFinisher()
                                    },
                                )
                            }
                        }

                        else -> {}
                    }
                }
            }

            launch {
                activity.getViewModel().interstitialState.collect { event ->
                    when (event) {
                        is ValidationEvent.Interstitial -> {
                            // Every Interstitial event starts a new load with a fresh request,
                            // using the event's value as the ad key.
                            AdConfig.load(
                                adRequest = AdRequest.Builder().build(),
                                adKey = event.value,
                                activity.applicationContext,
                            )
                        }

                        else -> {}
                    }
                }
            }
            launch {
                activity.getViewModel().packageInterstitialState.collect { event ->
                    when (event) {
                        is ValidationEvent.Package -> {
                            val adRequest = AdRequest.Builder().build()
                            val adKey = event.value
                            // The key is stored even when it is null; loading only happens with a key
                            AdConfig.adUnitId = adKey
                            if (adKey != null) {
                                // The result of this load is delivered only to the AdLoadCallback.
                                InterstitialAd.load(
                                    activity.applicationContext,
                                    adKey,
                                    adRequest,
                                    AdLoadCallback(),
                                )
                            }
                        }

                        else -> {}
                    }
                }
            }
        }
    }
}

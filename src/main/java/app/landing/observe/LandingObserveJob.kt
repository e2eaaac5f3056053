/*
 * Keeps the landing screen's views in step with its view model while the fragment is resumed. run
 * suspends in repeatOnLifecycle(RESUMED), which starts six child collectors each time the fragment
 * resumes and cancels them all when it drops below RESUMED. The collectors share the fragment's
 * binding, handler and mutable fields. The remote-data collector stores subsInfoTextSize, and the
 * in-app package collector later reapplies it. The in-app collector also reads the current
 * landingDataState value, so its price text appears only after landing data has succeeded. A
 * successful subscription answer updates AppState and leaves the screen through a back press.
 */
package app.landing.observe

import android.content.res.ColorStateList
import android.graphics.Color.rgb
import android.util.TypedValue
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import app.lens.util.AppState
import app.lens.util.UiState
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.bumptech.glide.Glide
import com.dortevex.lens.R
import com.dortevex.lens.network.model.AppConfigData
import com.dortevex.lens.ui.landing.data.InAppPackageResponse
import com.dortevex.lens.ui.landing.data.LandingData
import com.dortevex.lens.ui.pet_translator.ObnoLixActivity
import app.pet.PetTranslationResultCoroutine
import app.landing.viewmodel.notifyRemoveAds
import app.landing.viewmodel.setAnimationStatus
import kotlinx.coroutines.launch

/**
 * Holds no state of its own; everything it reads or writes lives on the fragment, its view model
 * or AppState.
 */
class LandingObserveJob(private val fragment: LandingFragment) {

    /**
     * repeatOnLifecycle returns only once the lifecycle is destroyed, so this call does not come
     * back while the screen is in use and must be launched from a coroutine rather than awaited
     * inline.
     */
    suspend fun run(){
        fragment.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            // Each flow gets its own child coroutine, so a collector that suspends, as the error
            // branches below do, does not stop the other flows from updating.
            launch {
                fragment.viewModel.landingDataState.collect { state->
                    if (state is UiState.Success) {
                        val data = state.data
                        fragment.binding.restoreText.text = data.restore
                        fragment.binding.freeTrialText.text = data.freeTrial
                        fragment.binding.noAdsText.text = data.noAds
                        // The AppState.isAdjustDeepLink flag picks the Adjust variants of the
                        // subscription text and button text.
                        val subsInfo = if (AppState.isAdjustDeepLink) data.subsInfoAdjust else data.subsInfo
                        fragment.binding.subsInfoText.text = subsInfo
                        val buttonText = if (AppState.isAdjustDeepLink) data.buttonTextAdjust else data.buttonText
                        fragment.binding.subscribeNowText.text = buttonText
                        // The loading collector reads withoutText to decide which close control to
                        // toggle, so the text set here changes its behaviour.
                        fragment.binding.withoutText.text = data.without
                    }
                }
            }
            launch {
                fragment.viewModel.loadingState.collect { loading ->
                    fragment.closeEnabled = loading
                    if (fragment.binding.withoutText.text.isNullOrEmpty())
                        fragment.binding.closeButton.visibility =
                            if (loading) View.VISIBLE else View.INVISIBLE
                    else fragment.binding.withoutText.visibility =
                        if (loading) View.VISIBLE else View.INVISIBLE
                }
            }
            launch {
                fragment.viewModel.animationState.collect { flag ->
                    if (flag) {
                        // Removing before posting leaves at most one pending pulse, so repeated
                        // true values restart the one-second delay instead of stacking pulses. A
                        // false value does nothing here, so a pulse already posted still runs.
                        fragment.handler.removeCallbacks(fragment.pulseRunnable)
                        fragment.handler.postDelayed(fragment.pulseRunnable, 1000)
                    }
                }
            }

            launch {
                fragment.viewModel.subscriptionResponseState.collect { state ->
                    when (state) {
                        is UiState.Success -> {
                            // Tracked on every success emission, before AppState is updated.
                            Adjust.trackEvent(AdjustEvent("6o627z"))
                            val trialUsed = state.data.isTrialUsed
                            // Premium is what the backend answered for this receipt.
                            AppState.hasPending = state.data.isPro
                            // AppState.isPaused takes the trial-used flag from the same answer.
                            AppState.isPaused = trialUsed
                            // This runs in viewModelScope so it can outlive this collector, which
                            // is cancelled once the back press below leaves the screen. Only a
                            // premium answer removes the ads.
                            if (state.data.isPro) fragment.viewModel.viewModelScope.launch {
                                notifyRemoveAds()
                            }
                            // The cast below relies on this is-check. The pet result job runs only
                            // for the "petTranslationResult" placement.
                            if (fragment.requireActivity() is ObnoLixActivity && fragment.viewModel.placement == "petTranslationResult") {
                                val petViewModel =
                                    (fragment.requireActivity() as ObnoLixActivity).viewModel
                                petViewModel.viewModelScope.launch {
                                    PetTranslationResultCoroutine(petViewModel)
                                }
                            }
                            // hasLoaded is cleared before the back press takes the user off this
                            // screen.
                            fragment.hasLoaded = false
                            fragment.requireActivity().onBackPressed()
                        }

                        is UiState.Error -> {
                            // collect suspends here, so this subscriptionResponseState collector handles no
                            // further states while alertAppDataState is being collected.
                            fragment.viewModel.alertAppDataState.collect(SubscriptionResultCollector(fragment,state))
                        }

                        else -> {}
                    }
                }
            }
            launch {
                fragment.viewModel.landingPageRemoteDataEvents.collect { state ->
                    when (state) {
                        is UiState.Success -> {
                            // Package whose type matches the landing type configured for this placement
                            val landingPackage = state.data.packageList
                                .find { it.type== fragment.viewModel.appConfigState.value.getData<AppConfigData>()?.showPackages?.get(if(fragment.viewModel.placement=="main_crown")"camera" else fragment.viewModel.placement)?.landingType?:""}
                            // The lookup key is the placement, except "main_crown", which uses the
                            // "camera" entry. For example, placement "main_crown" whose camera
                            // entry has landingType T selects the first package of type T. A
                            // missing config or entry compares against an empty type. If no
                            // package matches, nothing below runs and the subscribe button's
                            // visibility is left unchanged.
                            landingPackage?.let {
                                val textColor = landingPackage.backgroundTextColor
                                val buttonBackgroundColor = landingPackage.buttonBackgroundColor
                                val buttonTextColor = landingPackage.buttonTextColor
                                // The bundled landing background is shown as a placeholder until
                                // the remote image loads, and the image is cropped to fill the
                                // view.
                                Glide.with(fragment.requireContext())
                                    .load(landingPackage.backgroundImage)
                                    .placeholder(R.drawable.img_landing_background)
                                    .centerCrop()
                                    .into(fragment.binding.backgroundImage)
                                // rgb builds an opaque color with alpha 255 from the three parts.
                                // For example, red 255, green 0 and blue 0 gives 0xFFFF0000.
                                fragment.binding.subscribeNowButton.backgroundTintList =
                                    ColorStateList.valueOf(
                                        rgb(buttonBackgroundColor.red, buttonBackgroundColor.green, buttonBackgroundColor.blue)
                                    )
                                fragment.binding.subscribeNowText.setTextColor(
                                    rgb(
                                        buttonTextColor.red,
                                        buttonTextColor.green,
                                        buttonTextColor.blue
                                    )
                                )
                                // The icon is tinted with the button text color, so it matches the
                                // subscribe text.
                                fragment.binding.rightIcon.setColorFilter(
                                    rgb(
                                        buttonTextColor.red,
                                        buttonTextColor.green,
                                        buttonTextColor.blue
                                    )
                                )
                                // The subscribe button is made visible here only after a matching
                                // package has styled it.
                                fragment.binding.subscribeNowButton.visibility = View.VISIBLE
                                val color =
                                    rgb(textColor.red, textColor.green, textColor.blue)
                                // Four texts share the background text color. withoutText and
                                // subscribeNowText are not given this color.
                                fragment.binding.freeTrialText.setTextColor(color)
                                fragment.binding.noAdsText.setTextColor(color)
                                fragment.binding.subsInfoText.setTextColor(color)
                                fragment.binding.restoreText.setTextColor(color)

                                landingPackage.animation.let {
                                    // Runs in viewModelScope, so the status update can finish even
                                    // if this collector is cancelled.
                                    fragment.viewModel.viewModelScope.launch {
                                        fragment.viewModel.setAnimationStatus(it)
                                    }
                                }
                                // A size of -1 keeps the layout's text size. The value is kept on
                                // the fragment so the in-app package collector can apply it again
                                // after it replaces the text.
                                fragment.subsInfoTextSize = landingPackage.size
                                if (fragment.subsInfoTextSize != -1)
                                    fragment.binding.subsInfoText.setTextSize(
                                        TypedValue.COMPLEX_UNIT_DIP,
                                        fragment.subsInfoTextSize.toFloat()
                                    )
                            }
                        }

                        is UiState.Error -> {
                            // As with the subscription error, this collector stays suspended while
                            // alertAppDataState is collected.
                            fragment.viewModel.alertAppDataState.collect(LandingPageErrorCollector(fragment,state))
                        }

                        else -> {}
                    }
                }
            }
            launch {
                fragment.viewModel.inAppPackageResponseState.collect { state ->
                    when (state) {
                        is UiState.Success -> {
                            (fragment.viewModel.landingDataState.value as? UiState.Success<LandingData>)?.data?.let { landingData ->
                                val id = fragment.viewModel.resolvePackageId()
                                // The template is chosen with the same flag as in the
                                // landingDataState collector.
                                val subsInfoTemplate =
                                    if (AppState.isAdjustDeepLink) landingData.subsInfoAdjust else landingData.subsInfo
                                // The item is taken from the current inAppPackageResponseState value. If no
                                // item has the resolved id, the text stays unchanged.
                                fragment.viewModel.inAppPackageResponseState.value.getData<InAppPackageResponse>()?.list?.firstOrNull { item -> item.id == id }
                                    ?.let {
                                        // replace changes every occurrence. For example, the
                                        // template "Then @price per @period" with price 4.99 and
                                        // period month becomes "Then 4.99 per month".
                                        val text = subsInfoTemplate.replace("@period", it.period)
                                            .replace("@price", it.price)
                                        fragment.binding.subsInfoText.text = text
                                        fragment.binding.subsInfoText.visibility = View.VISIBLE
                                        // The remote size is applied again after the text change,
                                        // so it still overrides the layout's size.
                                        if (fragment.subsInfoTextSize != -1)
                                            fragment.binding.subsInfoText.setTextSize(
                                                TypedValue.COMPLEX_UNIT_DIP,
                                                fragment.subsInfoTextSize.toFloat()
                                            )
                                    }
                            }
                        }

                        is UiState.Error -> {
                            // This collector likewise suspends in alertAppDataState, so it handles
                            // no further package states until that collection ends.
                            fragment.viewModel.alertAppDataState.collect(InAppPackageErrorCollector(fragment,state))
                        }

                        else -> {}
                    }
                }
            }
        }
    }
 }

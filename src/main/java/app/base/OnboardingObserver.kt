/*
 * Binds the onboarding view model's two state flows to the activity's text views while the
 * activity is at least started. repeatOnLifecycle runs the block each time the lifecycle reaches
 * STARTED and cancels it when it drops below, so both collectors restart after the activity
 * returns.
 */
package app.base

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import app.lens.util.UiState
import app.onboarding.OnBoardingViewModel
import com.dortevex.lens.ui.onboarding.OnboardingActivity
import com.dortevex.lens.ui.onboarding.data.OnBoardingData
import com.dortevex.lens.ui.onboarding.data.OnBoardingInfoData

suspend fun OnboardingObserver(
    activity: OnboardingActivity
) {
    activity.repeatOnLifecycle(
        Lifecycle.State.STARTED
    ) {
        // Separate child coroutines let both flows collect at once; collect never returns, so
        // collecting the two flows in sequence would leave the second unread.
        launch {
            val viewModel = activity.viewModel
            viewModel.positionState.collect {
                // Only Success changes the views; other states leave the last shown texts in
                // place.
                if (it is UiState.Success) {
                    activity.binding.title.text = (it.data as OnBoardingData).title
                    activity.binding.description.text = (it.data as OnBoardingData).description
                }
            }
        }
        launch {
            val viewModel = activity.viewModel
            viewModel.infoState.collect {
                if (it is UiState.Success) {
                    activity.binding.privacyLink.text = (it.data as OnBoardingInfoData).privacyPolicyText
                    activity.binding.termsLink.text = (it.data as OnBoardingInfoData).termsOfServiceText
                    activity.binding.nextButton.text = (it.data as OnBoardingInfoData).buttonTitle
                    activity.binding.info.text = (it.data as OnBoardingInfoData).buttonInfoTip
                }
            }
        }
    }
}

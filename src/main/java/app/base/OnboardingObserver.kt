package app.base

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.coroutine.startCoroutine
import app.lens.util.UiState
import app.onboarding.OnboardingViewModel
import com.dortevex.lens.ui.onboarding.OnboardingActivity
import com.dortevex.lens.ui.onboarding.data.OnBoardingData
import com.dortevex.lens.ui.onboarding.data.OnBoardingInfoData

suspend fun OnboardingObserver(
    activity: OnboardingActivity
) {
    // Runs the block each time the activity reaches STARTED and cancels it when it falls below.
    activity.repeatOnLifecycle(
        Lifecycle.State.STARTED
    ) {
        // Each flow gets its own coroutine because collect suspends, so one after the other would
        // never reach the second.
        startCoroutine {
            val viewModel = activity.viewModel.value as OnboardingViewModel
            viewModel.positionState.collect {
                // Non-success states leave the previous texts on screen.
                if (it is UiState.Success) {
                    activity.binding.titleText.text = (it.data as OnBoardingData).title
                    activity.binding.descriptionText.text = (it.data as OnBoardingData).description
                }
            }
        }
        startCoroutine {
            val viewModel = activity.viewModel.value as OnboardingViewModel
            viewModel.infoState.collect {
                if (it is UiState.Success) {
                    // data must be OnBoardingInfoData, else the cast throws.
                    activity.binding.privacyPolicyText.text = (it.data as OnBoardingInfoData).privacyPolicyText
                    activity.binding.termsOfServiceText.text = (it.data as OnBoardingInfoData).termsOfServiceText
                    activity.binding.actionButton.text = (it.data as OnBoardingInfoData).buttonTitle
                    activity.binding.infoTipText.text = (it.data as OnBoardingInfoData).buttonInfoTip
                }
            }
        }
    }
}

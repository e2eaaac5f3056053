/*
 * Collects the view model's position state and, on each successful emission, writes entries 1 to 4
 * of the loaded object list into text1 to text4.
 */
package app.onboarding

import com.dortevex.lens.ui.onboarding.data.OnBoardingData
import kotlinx.coroutines.flow.FlowCollector
import app.lens.util.UiState

// Fills the onboarding texts from the loaded data; the entry at index 0 is not shown here.
class OnObserveInnerCoroutine(
    private val fragment: OnboardingFragment2
) {
    /**
     * collect suspends until the flow ends or the calling coroutine is cancelled, so
     * OnObserveCoroutine2 cancels and restarts it as the started state is left and re-entered.
     */
    suspend fun invokeSuspend() {
        fragment.viewModel.positionState.collect(object : FlowCollector<UiState<OnBoardingData>> {
            override suspend fun emit(value: UiState<OnBoardingData>) {
                // Any other state is ignored, so the texts keep their last values.
                if (value is UiState.Success) {
                    (value.data as OnBoardingData).objectList.forEachIndexed { index, data ->
                        when(index) {
                            // orEmpty turns a null entry into an empty string; indexes above 4 are
                            // skipped, and a list shorter than five entries leaves the remaining
                            // texts unchanged.
                            1 -> fragment.binding.text1.setText(data.orEmpty())
                            2 -> fragment.binding.text2.setText(data.orEmpty())
                            3 -> fragment.binding.text3.setText(data.orEmpty())
                            4 -> fragment.binding.text4.setText(data.orEmpty())
                        }
                    }
                }
            }
        })
    }
}

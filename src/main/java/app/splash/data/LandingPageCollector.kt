/*
 * Mirrors each landing-page result into the view model's UI state and passes successful data to
 * the landing page updater. It then requests alert data for every result, flagging it as failed
 * only for a failure result.
 */
package app.splash.data

import kotlinx.coroutines.flow.FlowCollector
import app.lens.util.ApiResult
import app.lens.util.toUiState
import com.dortevex.lens.ui.landing.data.LandingPageRemoteData

class LandingPageCollector(
    private val viewModel: SplashViewModel
) : FlowCollector<ApiResult<LandingPageRemoteData>> {

    override suspend fun emit(value: ApiResult<LandingPageRemoteData>) {
        handleLandingPage(value)
    }

    private fun handleLandingPage(result: ApiResult<LandingPageRemoteData>) {

        // Update UI state
        viewModel.landingPageState.value = result.toUiState()

        if (result is ApiResult.ApiResultSuccess) {
            val landingPageData = result.data
            viewModel.landingPageUpdater.updateLandingPage(landingPageData)
        }

        // Fetch alert data
        viewModel.fetchAlertAppData(result is ApiResult.ApiResultFailure)
    }
}

/*
 * Collects the remote landing page fetch, emitting each result as a UI state event and passing
 * successful data to the use case to update the landing page.
 */
package app.landing.viewmodel

import app.landing.LandingPageRemoteFetch
import app.lens.util.ApiResult
import app.lens.util.toUiState
import kotlinx.coroutines.flow.flow

/**
 * Fetches the landing page from
 * the network.
 */
internal suspend fun LandingViewModel.fetchRemoteData() {
    flow { LandingPageRemoteFetch(landingPageRemoteDataUseCase).onFetchLandingPageRemoteData(this) }.collect {
        landingPageRemoteDataEvents.emit(it.toUiState())
        if (it is ApiResult.Success) {
            // Runs only after the emit above returns; non-success results are emitted but never
            // reach this update.
            landingPageRemoteDataUseCase.updateLandingPage(it.data)
        }
    }
}

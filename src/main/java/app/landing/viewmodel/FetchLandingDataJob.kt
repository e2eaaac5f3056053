package app.landing.viewmodel

import app.landing.LandingTextFetch
import app.lens.util.ApiResult
import app.lens.util.UiState
import kotlinx.coroutines.flow.flow

/**
 * Fetches the landing page texts and, once that flow completes,
 * the alert app data.
 */
internal suspend fun LandingViewModel.fetchLandingData() {
    // collect suspends until this flow completes, so the alert fetch only starts afterwards.
    flow { LandingTextFetch(landingRepository).onFetchLandingData(this) }.collect { result ->
        if (result is ApiResult.Success)
            // Non-success results leave landingDataState unchanged.
            landingDataState.value = UiState.Success(result.data)
    }
    alertRepository.fetchAlertAppData().collect {
        alertAppDataState.value = UiState.Success(it)
    }
}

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
    flow { LandingTextFetch(settings).onFetchLandingData(this) }.collect { result ->
        if (result is ApiResult.Success)
            // Non-success results leave appConfigState unchanged.
            appConfigState.value = UiState.Success(result.data)
    }
    session.fetchAlertAppData().collect {
        inAppState.value = UiState.Success(it)
    }
}

package app.landing.viewmodel

import app.landing.InAppPackagesFetch
import app.lens.util.ApiResult
import app.lens.util.toUiState
import kotlinx.coroutines.flow.flow

/**
 * Fetches the in-app packages and stores them in the local data
 * source of [inAppPackageUseCase].
 */
internal suspend fun LandingViewModel.fetchPackages() {
    flow { InAppPackagesFetch(inAppPackageUseCase).onFetchPackages(this) }.collect {
        // Every result, failures included, replaces the state.
        inAppPackageResponseState.value = it.toUiState()
        if (it is ApiResult.Success) {
            // Only successful data is stored.
            inAppPackageUseCase.localDataSource.inAppPackages = it.data
        }
    }
}

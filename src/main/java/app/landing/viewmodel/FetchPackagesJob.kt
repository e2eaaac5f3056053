package app.landing.viewmodel

import app.landing.InAppPackagesFetch
import app.lens.util.ApiResult
import app.lens.util.toUiState
import kotlinx.coroutines.flow.flow

/**
 * Fetches the in-app packages and stores them in the local data
 * source of [billingRepository].
 */
internal suspend fun LandingViewModel.fetchPackages() {
    flow { InAppPackagesFetch(billingRepository).onFetchPackages(this) }.collect {
        // Every result, failures included, replaces the state.
        purchasesState.value = it.toUiState()
        if (it is ApiResult.Success) {
            // Only successful data is stored.
            val packagesResponse = it.data
            billingRepository.localDataSource.inAppPackages = packagesResponse
        }
    }
}

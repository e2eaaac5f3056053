package app.camera.coroutines

import cache.CacheStore

class FetchDashboardDataJob(val viewModel: CameraViewModel) {

    suspend fun invoke() {
        viewModel.tracker
        val cached = CacheStore.cachedDashboardList
        // A missing cache yields an empty list rather than null.
        val list = cached ?: emptyList()
        viewModel.dashboardData = list
    }
}

/*
 * Loads the cached localization list into dashboardData, or an empty list when nothing is cached.
 */
package app.camera.coroutines


class FetchDashboardDataJob(val viewModel: CameraViewModel) {

    suspend operator fun invoke() {
        val cached = viewModel.sharedPref.localizationList
        val list = cached ?: emptyList()
        viewModel.dashboardData = list
    }
}

/*
 * Applies a tab position to the view model. The overlay is hidden for positions listed in
 * serviceTypes, the position becomes the selected index, and the feature's localized title is
 * published.
 */
package app.camera.coroutines

import app.lens.util.UiState as Status

class OverlayVisibilityByServiceType(val viewModel: CameraViewModel, val serviceType: Int) {
    suspend fun run() {
        val condition = CameraViewModel.serviceTypes.any { it.first == serviceType }
        // For example, position 1 sets the overlay to false and position 0 sets it to true.
        this.viewModel.isOverlayVisible.value = !condition
        this.viewModel.selectedIndexState.value = this.serviceType

        val featureList = this.viewModel.getFeatureList()
        val type = featureList[this.serviceType].title.toString()
        // An unmatched title key gives an empty string, still published as Success.
        val localizationData = this.viewModel.dashboardData.find {
            it.key == type
        }?.value ?: ""

        this.viewModel.featureTitleState.value = Status.Success(localizationData)
    }
}

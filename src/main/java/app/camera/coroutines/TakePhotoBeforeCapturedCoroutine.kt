/*
 * Puts the UI into a loading state before a capture: it clears earlier results, hides the camera
 * functions and marks the result slot of the selected index as Loading.
 */
package app.camera.coroutines

import app.lens.util.UiState

fun CameraViewModel.takePhotoBeforeCaptured(value: Boolean) {
    // With value true, each branch resets only when its slot already holds a non-Idle state, so a
    // slot that is still Idle is left untouched.
    if (value) {
        if (selectedIndexState.value == 2 || selectedIndexState.value == 0) {
            if (webDetectorResultState.value !is UiState.Idle) {
                resetResults()
                onManageCameraFunctionsVisibility(false)
                webDetectorResultState.value = UiState.Loading
            }
        } else if (selectedIndexState.value == 1) {
            if (translationResultState.value !is UiState.Idle) {
                resetResults()
                onManageCameraFunctionsVisibility(false)
                translationResultState.value = UiState.Loading
            }
        } else {
            if (detailedDetectorResultState.value !is UiState.Idle) {
                resetResults()
                onManageCameraFunctionsVisibility(false)
                detailedDetectorResultState.value = UiState.Loading
            }
        }
    } else {
        // With value false the reset always runs, and index 3 gets its own ethnicity slot.
        resetResults()
        onManageCameraFunctionsVisibility(false)

        // Indices 0 and 2 share webDetectorResultState.
        if (selectedIndexState.value == 2 || selectedIndexState.value == 0) {
            webDetectorResultState.value = UiState.Loading
        } else if (selectedIndexState.value == 3) {
            ethnicityResultState.value = UiState.Loading
        } else if (selectedIndexState.value == 1) {
            translationResultState.value = UiState.Loading
        } else {
            detailedDetectorResultState.value = UiState.Loading
        }
    }
}

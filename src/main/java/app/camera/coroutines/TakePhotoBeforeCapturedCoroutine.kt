package app.camera.coroutines

import app.lens.util.UiState

fun CameraViewModel.takePhotoBeforeCaptured(value: Boolean) {
    // With true, a slot is reset and set loading only if it is not idle. With false, the reset
    // always happens.
    if (value) {
        if (selectedIndexState.value == 2 || selectedIndexState.value == 0) {
            if (firstResultState.value !is UiState.Idle) {
                resetResults()
                onManageCameraFunctionsVisibility(false)
                firstResultState.value = UiState.Loading
            }
        } else if (selectedIndexState.value == 1) {
            if (thirdResultState.value !is UiState.Idle) {
                resetResults()
                onManageCameraFunctionsVisibility(false)
                thirdResultState.value = UiState.Loading
            }
        } else {
            if (secondResultState.value !is UiState.Idle) {
                resetResults()
                onManageCameraFunctionsVisibility(false)
                secondResultState.value = UiState.Loading
            }
        }
    } else {
        // Reset runs first so the Loading set below is the last write.
        resetResults()
        onManageCameraFunctionsVisibility(false)

        // Indices 0 and 2 share firstResultState.
        if (selectedIndexState.value == 2 || selectedIndexState.value == 0) {
            firstResultState.value = UiState.Loading
        } else if (selectedIndexState.value == 3) {
            fourthResultState.value = UiState.Loading
        } else if (selectedIndexState.value == 1) {
            thirdResultState.value = UiState.Loading
        } else {
            secondResultState.value = UiState.Loading
        }
    }
}

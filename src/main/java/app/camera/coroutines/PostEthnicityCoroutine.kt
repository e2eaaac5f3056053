package app.camera.coroutines

import app.lens.util.toUiState
import app.lens.camera.onPostEthnicity

suspend fun CameraViewModel.postEthnicity(language: String, encodedImage: String) {
    // Results land in fourthResultState, the slot that index 3 marks as loading.
    adManager.onPostEthnicity(language, encodedImage).collect {
        fourthResultState.value = it.toUiState()
    }
}

package app.camera.coroutines

import app.lens.util.toUiState
import app.lens.camera.onPostEthnicity

suspend fun CameraViewModel.postEthnicity(language: String, encodedImage: String) {
    // Results land in ethnicityResultState, the slot that index 3 marks as loading.
    ethnicityRepository.onPostEthnicity(language, encodedImage).collect {
        ethnicityResultState.value = it.toUiState()
    }
}

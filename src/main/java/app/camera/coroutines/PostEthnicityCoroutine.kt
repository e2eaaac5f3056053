package app.camera.coroutines

import app.lens.util.toUiState
import com.dortevex.lens.ui.camera.data.CameraViewModel

suspend fun CameraViewModel.postEthnicity(language: String, encodedImage: String) {
    // Results land in fourthResultState, the slot that index 3 marks as loading.
    adManager.onPostEthnicityCoroutine(language, encodedImage).collect {
        fourthResultState.value = it.toUiState()
    }
}

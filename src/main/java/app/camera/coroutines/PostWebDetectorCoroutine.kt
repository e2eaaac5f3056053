package app.camera.coroutines

import app.lens.util.toUiState
import com.dortevex.lens.ui.camera.data.CameraViewModel
import java.io.File

suspend fun CameraViewModel.postWebDetector(language: String, file: File) {
    // Each emission overwrites firstResultState, which indices 0 and 2 share.
    permissionHelper.onPostWebDetectorCoroutine(language, file).collect {
        firstResultState.value = it.toUiState()
    }
}

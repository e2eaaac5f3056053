package app.camera.coroutines

import app.lens.util.toUiState
import app.lens.camera.onPostDetailedDetector
import com.dortevex.lens.ui.dashboard.data.Feature
import java.io.File

suspend fun CameraViewModel.postDetailedDetector(language: String, file: File, feature: Feature) {
    // Each emission overwrites secondResultState, so only the latest state is shown.
    localizationRepository.onPostDetailedDetector(language, file, feature).collect {
        secondResultState.value = it.toUiState()
    }
}

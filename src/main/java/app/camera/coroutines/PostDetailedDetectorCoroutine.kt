package app.camera.coroutines

import app.lens.util.toUiState
import app.lens.camera.onPostDetailedDetector
import com.dortevex.lens.ui.dashboard.data.Feature
import java.io.File

suspend fun CameraViewModel.postDetailedDetector(language: String, file: File, feature: Feature) {
    // Each emission overwrites detailedDetectorResultState, so only the latest state is shown.
    detailedDetectorRepository.onPostDetailedDetector(language, file, feature).collect {
        detailedDetectorResultState.value = it.toUiState()
    }
}

package app.camera.coroutines

import app.lens.util.toUiState
import app.lens.camera.onTranslateText
import com.dortevex.lens.ui.camera.data.TextDetectionRequest

suspend fun CameraViewModel.translateText(language: String, text: String) {
    // The single text is sent as a one-element list; each emission overwrites translationResultState.
    translationRepository.onTranslateText(
        TextDetectionRequest(
            to = language,
            text = listOf(text),
        )
    ).collect {
        translationResultState.value = it.toUiState()
    }
}

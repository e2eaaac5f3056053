package app.camera.coroutines

import app.lens.util.toUiState
import com.dortevex.lens.ui.camera.data.CameraViewModel
import com.dortevex.lens.ui.camera.data.TextDetectionRequest

suspend fun CameraViewModel.translateText(language: String, text: String) {
    // The single text is sent as a one-element list; each emission overwrites thirdResultState.
    featureFlags.onTranslateTextCoroutine(
        TextDetectionRequest(
            language = language,
            texts = listOf(text),
        )
    ).collect {
        thirdResultState.value = it.toUiState()
    }
}

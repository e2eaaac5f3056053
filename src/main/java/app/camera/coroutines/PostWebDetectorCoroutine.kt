/*
 * Runs webDetectorPostSuspend for the file and language inside a flow builder, storing each
 * collected value as webDetectorResultState's UI state.
 */
package app.camera.coroutines

import app.lens.camera.webDetectorPostSuspend
import app.lens.util.toUiState
import java.io.File

suspend fun CameraViewModel.postWebDetector(language: String, file: File) {
    // Each emission overwrites webDetectorResultState, which indices 0 and 2 share.
    kotlinx.coroutines.flow.flow { webDetectorPostSuspend(webDetectorPostUseCase, language, file) }.collect {
        webDetectorResultState.value = it.toUiState()
    }
}

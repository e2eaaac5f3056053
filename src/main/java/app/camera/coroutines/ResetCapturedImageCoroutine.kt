/*
 * Returns the captured image state to Idle, replacing any shown bitmap.
 */
package app.camera.coroutines

import app.lens.util.UiState

suspend fun CameraViewModel.resetCapturedImage() {
    // Reset captured image
    capturedImageState.value = UiState.Idle
}

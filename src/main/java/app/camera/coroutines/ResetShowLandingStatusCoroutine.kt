package app.camera.coroutines

import app.lens.util.UiState

/**
 * Emitting Idle clears the landing state seen by landingFlow collectors.
 */
suspend fun CameraViewModel.resetShowLandingStatus() {
    // Reset show landing status
    landingFlow.emit(UiState.Idle)
}

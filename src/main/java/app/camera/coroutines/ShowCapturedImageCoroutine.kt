/*
 * Publishes the bitmap as Success in capturedImageState; resetCapturedImage undoes this.
 */
package app.camera.coroutines

import android.graphics.Bitmap
import app.lens.util.UiState

suspend fun CameraViewModel.showCapturedImage(bitmap: Bitmap) {
    // Show captured image
    capturedImageState.value = UiState.Success(bitmap)
}

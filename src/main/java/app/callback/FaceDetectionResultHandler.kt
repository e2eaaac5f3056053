package app.callback

import androidx.camera.core.ImageProxy
import com.dortevex.lens.ui.camera.CameraActivity

class FaceDetectionResultHandler(private val holder: FaceDetectorHolder, private val imageProxy: ImageProxy) : (List<*>?) -> Unit {
    override fun invoke(results: List<*>?) {
        // Null results throw here, before the imageProxy is closed.
        val faces = results!!
        val activityRef = holder.activityRef
        if (activityRef != null) {
            val activity = activityRef.get() as CameraActivity
            // While detection is locked, the flag keeps its last value.
            if (!activity.viewModel.isCaptureLocked) {
                activity.viewModel.isFaceDetected = faces.isNotEmpty()
            }
            // The next frame may be analysed once this one is handled.
            activity.viewModel.isDetecting = false
        }
        // Closed after every non-null result, even with no activity attached.
        imageProxy.close()
    }
}

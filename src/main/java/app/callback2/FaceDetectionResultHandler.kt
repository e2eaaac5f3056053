package app.callback2

import app.camera.ClosableResource
import com.dortevex.lens.ui.camera.CameraActivity

class FaceDetectionResultHandler(private val holder: FaceDetectorHolder, private val resource: ClosableResource) : (List<*>?) -> Unit {
    override fun invoke(results: List<*>?) {
        // Null results throw here, before the resource is closed.
        val faces = results!!
        val activityRef = holder.activityRef
        if (activityRef != null) {
            val activity = activityRef.activity as CameraActivity
            // While detection is locked, the flag keeps its last value.
            if (!activity.viewModel.faceDetectionLocked) {
                activity.viewModel.faceDetected = faces.isNotEmpty()
            }
        }
        // Closed after every non-null result, even with no activity attached.
        resource.close()
    }
}

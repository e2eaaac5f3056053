package app.callback

import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import app.callback.CameraResultHandler
import com.dortevex.lens.ui.camera.CameraActivity
import com.google.android.gms.tasks.TaskExecutors
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.face.FaceDetection
import com.google.mlkit.vision.face.FaceDetector
import com.google.mlkit.vision.face.FaceDetectorOptions
import java.lang.ref.WeakReference

class FaceDetectorHolder : ImageAnalysis.Analyzer {
    /**
     * While null, results are not written to any view model.
     */
    var activityRef: WeakReference<CameraActivity>? = null
    val detector: FaceDetector

    init {
        val options = FaceDetectorOptions.Builder().build()
        detector = FaceDetection.getClient(options)
    }

    /**
     * Runs face detection on one camera frame; frames arriving while a detection is in flight are
     * dropped. The frame is closed once detection ends either way.
     */
    override fun analyze(imageProxy: ImageProxy) {
        val activity = activityRef?.get()
        val image = imageProxy.image
        if (activity == null || activity.viewModel.isDetecting || image == null) {
            imageProxy.close()
            return
        }
        activity.viewModel.isDetecting = true
        val inputImage = InputImage.fromMediaImage(image, imageProxy.imageInfo.rotationDegrees)
        val task = detector.process(inputImage)
        task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, CameraResultHandler(FaceDetectionResultHandler(this, imageProxy)))
        task.addOnFailureListener {
            activityRef?.get()?.viewModel?.isDetecting = false
            // Closed on every failure, so the camera can hand over the next frame.
            imageProxy.close()
        }
    }
}

package app.callback2

import app.ads.IsSubscriptionActiveUseCase
import com.google.mlkit.vision.face.internal.FaceDetectorImpl

class FaceDetectorHolder {
    /**
     * While null, results are not written to any view model.
     */
    var activityRef: IsSubscriptionActiveUseCase? = null
    val detector: FaceDetectorImpl

    init {
        val options = M5.d_2(0)
        val factory = I5.h_2.c().a(N5.c_2::class.java)
        detector = FaceDetectorImpl(factory.a.d(options) as N5.f_2, factory.b, options)
    }
}

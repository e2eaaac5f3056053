/*
 * Runs one analysis pass over a camera frame. When the config flag r is set, it wraps the image in
 * a Q0_2 that carries the frame's tag bundle, timestamp and config.b rotation. It then turns the
 * underlying media image into a K5.a_2 and passes it to the analyzer's detector. The detector task
 * receives a p5.r_2 that wraps a FrameResultHandler, and a t_2 built from the analyzer, 3 and the
 * wrapped image. The completer is resolved with null once the task is set up, without waiting for
 * detection. When r is false, the completer fails with OperationCanceledException instead.
 */
package app.camera

import A.K_2
import A.N_2
import A.Q0_2
import A.g_2
import A.t0_2
import A.t_2
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.media.Image
import android.os.SystemClock
import androidx.core.os.OperationCanceledException
import app.analysis.FrameAnalyzer
import app.analysis.FrameResultHandler

class ImageAnalysisTask(
    private val config: N_2,
    private val image: t0_2,
    private val pipeline: MainReviewListener,
    private val completer: O.b_2.a_2<Any?>,
) : Runnable {
    override fun run() {
        val config = config
        val image = image
        val pipeline = pipeline
        val completer = completer

        if (config.r) {
            val tagBundle = image.o().b()
            val imageTimestamp = image.o().d()
            val relativeRotation = config.b
            val rotatedImageProxy = Q0_2(
                image, g_2(
                    tagBundle,
                    imageTimestamp,
                    relativeRotation
                )
            )
            // The crop rect comes from the K_2 held as the pipeline's source; a null rect skips
            // clipping entirely.
            val cropRect = (pipeline.source as K_2).i
            if (cropRect != null) {
                // Clip the crop rect to the image bounds
                synchronized(rotatedImageProxy) {
                    // Clipping works on a copy, so the source's i is never changed; a rect outside
                    // 0..width and 0..q() is emptied, e.g. (5000,5000,5100,5100) on a 640x480
                    // frame becomes empty.
                    val rect = Rect(cropRect)
                    if (!rect.intersect(0, 0, rotatedImageProxy.getWidth(), rotatedImageProxy.q())) {
                        rect.setEmpty()
                    }
                }
            }
            val analyzer = pipeline.target as FrameAnalyzer
            // Stays -1 only when x() returns no media image; each format branch otherwise sets it
            // to the byte size passed to K5.a_2.c.
            var imageDimension = -1
            val image1 = rotatedImageProxy.x()
            // A null media image skips detection, but the completer below is still resolved.
            if (image1 != null) {
                val rotationDegrees = rotatedImageProxy.c.a()
                val timestamp = SystemClock.elapsedRealtime()

                K5.a_2.b(rotationDegrees)
                // Throws for any format other than 256 and 35, the two that the message names.
                t3.n_2.a(
                    "Only JPEG and YUV_420_888 are supported now",
                    image1.format == 256 || image1.format == 35
                )
                var a2: K5.a_2?
                val planes: Array<Image.Plane> = image1.planes
                if (image1.format == 256) {
                    // For JPEG the size is the compressed byte count held in its one plane.
                    imageDimension = image1.planes[0]
                        .buffer
                        .limit()
                    t3.n_2.a(
                        "Only JPEG is supported now",
                        image1.format == 256
                    )
                    val planes1 = image1.planes
                    // Any plane count other than one throws before any bytes are read.
                    if (planes1 == null || planes1.size != 1) {
                        throw IllegalArgumentException(
                            ("Unexpected image format, JPEG" + " should have exactly 1 image plane")
                        )
                    }
                    val buffer = planes1[0].buffer
                    // Rewinding sets the position to 0, so remaining() covers the whole buffer
                    // even if an earlier read moved it.
                    buffer.rewind()
                    val bytes = ByteArray(buffer.remaining())
                    buffer[bytes]

                    // Load the bitmap and rotate it to the desired orientation
                    val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                    // The decoded bitmap is rotated by rotationDegrees, using its own width and
                    // height.
                    val rotatedBitmap = L5.c_2.e(
                        bitmap,
                        rotationDegrees,
                        bitmap.width,
                        bitmap.height
                    )
                    a2 = K5.a_2(
                        rotatedBitmap
                    )
                } else {
                    // Each non-null plane buffer is rewound so that K5.a_2 reads every plane from
                    // its start.
                    for (plane in planes) {
                        if (plane.buffer != null) {
                            plane.buffer.rewind()
                        }
                    }
                    val imageWidth = image1.width
                    val imageHeight = image1.height
                    a2 = K5.a_2(image1, imageWidth, imageHeight, rotationDegrees)
                    // Taken as 1.5 times the first plane's limit; a limit of 307200 gives 460800.
                    imageDimension = image1.planes[0].buffer.limit() * 3 / 2
                }
                K5.a_2.c(
                    image1.format,
                    5,
                    timestamp,
                    image1.height,
                    image1.width,
                    imageDimension,
                    rotationDegrees
                )
                val task = analyzer.detector.k(a2)
                val detector = FrameResultHandler(analyzer, rotatedImageProxy)
                val into = p5.r_2(detector)
                task.e(U3.i_2.a, into)
                task.o(t_2(analyzer, 3, rotatedImageProxy))
            }
            // Resolved as soon as the detector task is wired, not when its result arrives.
            completer.a(null)
        } else {
            completer.b(OperationCanceledException("ImageAnalysis is detached"))
        }
    }
}

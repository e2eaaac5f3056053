/*
 * A Runnable whose mode picks the job. Mode 0 reports a Surface result to a consumer, and mode 1
 * runs a wrapped runnable, reporting any exception before rethrowing it. Mode 2 moves the carousel
 * selection to the snapped view. Any other mode sets up the CameraActivity's camera from its
 * provider future: it builds the capture, analysis and preview use cases, attaches a FrameAnalyzer
 * to analysis, and binds them to the activity. Analysis is bound for only one camera mode.
 */
package app.camera

import A.F0_2
import A.K_2
import A.Y0_2
import A.h_2
import A.k0_2
import A.o_2
import Q3.D2_2
import android.view.Surface
import android.view.View
import app.analysis.FrameAnalyzer
import com.dortevex.lens.ui.camera.CameraActivity
import com.dortevex.lens.widget.service_selector_view.HorizontalCarouselRecyclerView

class MultiTaskRunnable(
    private val target: Any,
    private val mode: Int,
    private val argument: Any,
) : Runnable {
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (mode) {
            0 -> {
                // An h_2 built from 4 and the surface is passed to the consumer held as target.
                val result = h_2(4, argument as Surface)
                (target as i0.a_2<Any>).accept(result)
            }
            1 -> {
                val runnable = target as Runnable
                // An exception is passed to q on the argument's outer instance and then rethrown,
                // so the caller still sees it.
                try {
                    runnable.run()
                } catch (e: Exception) {
                    (argument as L4.l_2.a).`this$0`.q(e)
                    throw e
                }
            }
            2 -> {
                val recycler = target as HorizontalCarouselRecyclerView
                val snappedView = argument as View
                for (i in 0 until recycler.childCount) {
                    val item = recycler.getChildAt(i)
                    item.isSelected = false
                }
                snappedView.isSelected = true
            }
            else -> {
                val activity = target as CameraActivity
                val providerFuture = argument as E.b_2<*>
                // get() waits for the future and throws if it failed; nothing here catches that.
                val provider = providerFuture.get()
                activity.cameraProvider = provider as androidx.camera.lifecycle.b_2
                val captureBuilder = k0_2.c_2()
                val captureOption = B.K_2.b
                val optionValue = 1
                captureBuilder.a.C(captureOption, optionValue)
                activity.imageCapture = captureBuilder.e()

                val cameraMode = (activity.getViewModel().cameraMode.g() as Number).toInt()
                // Camera mode 3 picks selector o_2.b and every other mode picks o_2.c; only o_2.b
                // binds the analysis use case below.
                val selector = if (cameraMode != 3) o_2.c else o_2.b

                val analysisBuilder = K_2.b_2()

                val analysisOption = B.F_2.t
                analysisBuilder.a.C(analysisOption, 0)
                val imageAnalysis = analysisBuilder.e()

                val executor = activity.cameraExecutor
                val analyzer = FrameAnalyzer()
                analyzer.activityRef = D2_2(activity)
                // Attach the analyzer to the analysis use case
                synchronized(imageAnalysis.m) {
                    imageAnalysis.l.f(executor, MainReviewListener(imageAnalysis, analyzer))
                    if (imageAnalysis.n == null) {
                        imageAnalysis.c = Y0_2.b_2.ACTIVE
                        imageAnalysis.j()
                    }
                    imageAnalysis.n = analyzer
                }

                try {
                    activity.cameraProvider.d()
                    val preview = F0_2.b_2().e()

                    // Preview creation:
                    val previewView = activity.binding.viewFinder
                    // The view finder's surface provider is attached so that preview frames reach
                    // the on-screen view.
                    preview.w(previewView.getSurfaceProvider())

                    activity.preview = preview
                    // This replaces the imageCapture built above with one holding the same option.
                    activity.imageCapture = k0_2.c_2().also {
                        it.a.C(captureOption, optionValue)
                    }.e()

                    if (selector == o_2.b) {
                        // Binding to the activity ties the use cases to its lifecycle. Any
                        // exception from this block is logged through x8.a_2.a.c and not rethrown,
                        // so setup simply stops.
                        activity.cameraProvider.a(activity, selector, null, activity.preview, activity.imageCapture, imageAnalysis)
                    } else {
                        activity.cameraProvider.a(activity, selector, null, activity.preview, activity.imageCapture)
                    }
                } catch (exc: Exception) {
                    x8.a_2.a.c(exc)
                }
            }
        }
    }
}

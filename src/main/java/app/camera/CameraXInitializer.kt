/*
 * Bundles several single-method callbacks in one class, and each override casts the three
 * constructor fields to the types it needs, so the same field means something different in each
 * callback. Only e reads variant, which picks between publishing a completer and scheduling a zoom
 * task. The other overrides ignore it.
 */
package app.camera

import A.A_2
import A.Q0_2
import A.u_2
import android.content.Context
import app.callback.FaceDetectorHolder
import com.dortevex.lens.ui.camera.CameraActivity
import java.util.concurrent.atomic.AtomicReference

class CameraXInitializer(
    val deferrableSurface: Any?,
    val variant: Int,
    val mSpecResolvedEffects: Any?,
) : E.a_2, O.b_2.c_2, J2.a_2.a_3, U3.d_2, K4.e_2 {

    override fun apply(input: Any?): A4.c_2 {
        val cameraX = this.deferrableSurface as A_2
        val context = this.mSpecResolvedEffects as Context

        // The state check and the switch to INITIALIZING both run under the lock on cameraX.b, so
        // two concurrent calls cannot both see UNINITIALIZED; the second sees INITIALIZING and
        // fails the check.
        return synchronized(cameraX.b) {
            F4.b_2.l(
                "CameraX.initInternal() should only be called once per instance",
                cameraX.k == A_2.a_2.UNINITIALIZED
            )
            cameraX.k = A_2.a_2.INITIALIZING
            O.b_2.a(u_2(cameraX, 0, context))
        }
    }

    override fun c(): Any? {
        return (this.deferrableSurface as H2.m_2).c.f(this.mSpecResolvedEffects as B2.k_2)
    }

    override fun e(completer: O.b_2.a_2): Any? {
        when (variant) {
            1 -> {
                @Suppress("UNCHECKED_CAST")
                (this.deferrableSurface as AtomicReference<Any?>).set(completer)
                // A null stored name yields "null-cancellation", because Kotlin's nullable-string
                // plus turns null into text.
                return (this.mSpecResolvedEffects as String?) + "-cancellation"
            }
            else -> {
                val zoomControl = this.deferrableSurface as u.g0_2
                // Applies the requested zoom on the control's executor.
                val task = u.f0_2(zoomControl, completer, this.mSpecResolvedEffects as F.a_2, 0)
                zoomControl.b.execute(task)
                return "setZoomRatio"
            }
        }
    }

    override fun i(exception: Exception) {
        val detector = this.deferrableSurface as FaceDetectorHolder
        val existingDetection = this.mSpecResolvedEffects as Q0_2

        // The activity flag is cleared only when a reference is held, but existingDetection is
        // closed in every case.
        val activityRef = detector.activityRef
        if (activityRef != null) {
            exception.localizedMessage
            val cameraActivity = activityRef.a as CameraActivity
            cameraActivity.viewModel.isDetecting = false
        }
        existingDetection.close()
    }

    override fun g(container: K4.t_2): Any {
        // Looks up a Context in the container, derives a version from it through the stored
        // object, and pairs that version with the name held in deferrableSurface.
        val context = container.a(Context::class.java)
        val version = (mSpecResolvedEffects as r5.e_2.a_2).c(context)
        return r5.a_2(deferrableSurface as String?, version)
    }

}

/*
 * Serves two callbacks, chosen by interface. b launches the review flow on the MainActivity when
 * the review-info task succeeded, and logs the task's exception otherwise. e hands a Surface to
 * the texture view's request h on executor B7.f_2.p(), and the consumer forwards the result to the
 * completer.
 */
package app.camera

import A.X0_2
import A.w0_2
import android.view.Surface
import com.dortevex.lens.ui.dashboard.MainActivity

class MainReviewListener(
    val source: Any,
    val target: Any,
) : O.b_2.c_2<Any?>, U3.c_2<Any?> {

    override fun b(task: U3.g_2<Any?>) {
        val reviewManager = source as v4.d_2
        val activity = target as MainActivity

        if (task.m()) {
            val flow = reviewManager.a(activity, task.i() as v4.a_2)
            flow.b(L4.r_2())
        } else {
            x8.a_2.a.a(task.h())
        }
    }

    override fun e(completer: O.b_2.a_2<Any?>): Any {
        val textureView = source as I.x_2

        w0_2.a("TextureViewImpl", "Surface set on Preview.", null)
        val surface = target as Surface
        textureView.h.a(surface, B7.f_2.p(), i0.a_2<X0_2.f_2> { completer.a(it) })
        return "provideSurface[request=${textureView.h} surface=$surface]"
    }
}

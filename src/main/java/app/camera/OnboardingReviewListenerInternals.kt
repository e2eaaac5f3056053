/*
 * Serves three callbacks, chosen by interface and, for e, by mode. a forwards a billing query
 * result to BillingWrapper together with the target and the string argument. b launches the in-app
 * review on the OnboardingActivity, or logs the failure. e with mode 0 starts an image capture as
 * a chain of futures that ends with the completer. Any other mode wraps the completer in I0.a_2,
 * passes it to U on the target, and returns the argument.
 */
package app.camera

import A.T_2
import A.U_2
import A.V_2
import A.h0_2
import A.i0_2
import A.k0_2
import A.l0_2
import A.m0_2
import android.util.Log
import com.android.billingclient.api.BillingResult
import com.dortevex.lens.ui.onboarding.OnboardingActivity
import com.revenuecat.purchases.google.BillingWrapper

@Suppress("UNCHECKED_CAST")
class OnboardingReviewListener(
    private val target: Any,
    private val mode: Int,
    private val argument: Any,
) : O.b_2.c_2<Any?>, s1.i_2, U3.c_2<Any?> {

    override fun a(billingResult: BillingResult, list: MutableList<Any?>) {
        BillingWrapper.c(target as u7.l_2, argument as String, billingResult, list)
    }

    override fun b(task: U3.g_2<Any?>) {
        val reviewManager = target as v4.d_2
        val activity = argument as OnboardingActivity
        if (task.m()) {
            Log.i("INAPPRATING", "requestSuccessful")
            val flow = reviewManager.a(activity, task.i() as v4.a_2)
            flow.b(B2.w_2())
        } else {
            Log.i("INAPPRATING", "requestFail: " + task.h())
            x8.a_2.a.a(task.h())
        }
    }

    override fun e(a_: O.b_2.a_2<Any?>): Any? {
        when (mode) {
            0 -> {
                val imageCapture = target as k0_2
                val captureRequest = argument as k0_2.g_2
                // The completer, wrapped in LandingPurchasesListener, is registered on B_3 with
                // executor B7.f_2.v() before the capture chain is built.
                imageCapture.B_3.g(LandingPurchasesListener(a_), B7.f_2.v())
                // captureState starts with a fresh a_3 and all three flags false; the chained
                // steps below receive it.
                val captureState = k0_2.i_2()
                captureState.a = androidx.camera.core.impl.a_2.a_3()
                captureState.b = false
                captureState.c = false
                captureState.d = false
                // q is filled from x() only while it is empty and under its own lock, so the first
                // recorded value is kept across calls.
                synchronized(imageCapture.q) {
                    if (imageCapture.q.get() == null) {
                        imageCapture.q.set(imageCapture.x())
                    }
                }
                // When p is false and x() is non-zero, the chain starts from E.i_2.c_2.b without
                // calling l.d; in every other case it starts from l.d's future.
                val initialFuture = if (!imageCapture.p && imageCapture.x() != 0) {
                    E.i_2.c_2.b
                } else {
                    imageCapture.l.d(m0_2(), 0L, null)
                }
                val startFuture = E.d_2.b(initialFuture)
                // The steps run in order on executor t: T_2, then U_2, then V_2 through E.e_2,
                // then h0_2 with the capture request.
                val chain =
                    E.f_2.g(
                        E.f_2.g(startFuture, T_2(imageCapture, captureState), imageCapture.t),
                        U_2(imageCapture, captureState),
                        imageCapture.t,
                    )
                val flatten =
                    E.f_2.g(
                        E.d_2.b(E.f_2.g(chain, E.e_2(V_2(0)), imageCapture.t)),
                        h0_2(imageCapture, captureRequest),
                        imageCapture.t,
                    )
                // l0_2 is attached to the end of the chain together with captureState and the
                // completer.
                E.f_2.a(
                    flatten,
                    l0_2(imageCapture, captureState, a_),
                    imageCapture.t,
                )
                val cancelTask = i0_2(0, flatten)
                val executor = B7.f_2.p()
                // i0_2 over the flattened future is registered on c with executor p(); when c is
                // null, nothing is registered.
                a_.c?.a(cancelTask, executor)
                return "takePictureInternal"
            }
            else -> {
                val owner = target as E7.I_2
                owner.U(I0.a_2(a_, owner))
                return argument
            }
        }
    }
}

/*
 * Runs one of three jobs chosen by mode. Mode 0 clears P_2's v and hands any pending u to e under
 * lock t. Mode 1 moves a w_2 lifecycle dispatcher towards pause and then stop. Any other mode
 * restarts the PaywallScreen's 0→1→0 pulse and schedules the next one.
 */
package app.camera

import A.P_2
import android.animation.ValueAnimator
import androidx.lifecycle.Lifecycle
import app.paywall.PaywallAnimationListener
import app.paywall.PaywallScreen

class LandingPulseRunnable(
    private val mode: Int,
    private val target: Any,
) : Runnable {

    override fun run() {
        when (mode) {
            0 -> {
                val b1 = target as P_2
                // u is read and cleared under t before e is called, so another run holding the
                // same lock cannot pick up the same value.
                synchronized(b1.t) {
                    b1.v = null
                    val u = b1.u
                    if (u != null) {
                        b1.u = null
                        b1.e(u)
                    }
                }
            }
            1 -> {
                val b1 = target as androidx.lifecycle.w_2
                // ON_PAUSE is sent only while b is zero. ON_STOP needs a to be zero and c to be
                // set, and d records that stop was sent.
                if (b1.b == 0) {
                    b1.c = true
                    b1.s.f(Lifecycle.Event.ON_PAUSE)
                }
                if (b1.a == 0 && b1.c) {
                    b1.s.f(Lifecycle.Event.ON_STOP)
                    b1.d = true
                }
            }
            else -> {
                val b1 = target as PaywallScreen
                b1.animator?.cancel()

                val valueAnimator = ValueAnimator
                    .ofFloat(0F, 1F, 0F)
                    .apply {
                        duration = 1000L
                        addUpdateListener(PaywallAnimationListener(b1))
                        start()
                    }
                b1.animator = valueAnimator

                // Posting pulseRunnable after 1000 ms, the animation's length, keeps the pulse
                // repeating until the runnable is removed from the handler.
                b1.handler.postDelayed(b1.pulseRunnable, 1000L)
            }
        }
    }
}

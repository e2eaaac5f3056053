package app.camera

import android.animation.ValueAnimator
import app.landing.observe.ScaleAnimatorListener as PaywallAnimationListener
import app.landing.observe.LandingFragment as PaywallScreen

class DispatchRunnable(
    private val mode: Int,
    private val target: Any,
) : Runnable {

    override fun run() {
        // mode 2 is the landing's repeating pulse; target must be the LandingFragment.
        when (mode) {
            else -> {
                val b1 = target as PaywallScreen
                // The previous pulse is cancelled so two animators never drive the listener at
                // once.
                b1.animator?.cancel()

                val valueAnimator = ValueAnimator
                    .ofFloat(0F, 1F, 0F)
                    .apply {
                        duration = 1000L
                        addUpdateListener(PaywallAnimationListener(b1))
                        start()
                    }
                b1.animator = valueAnimator

                // The delay matches the 1000 ms pulse, so the hide runs as the 0→1→0 animation
                // ends.
                b1.handler.postDelayed(b1.pulseRunnable, 1000L)
            }
        }
    }
}

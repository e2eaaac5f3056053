package app.camera

import android.animation.ValueAnimator
import app.landing.observe.ScaleAnimatorListener
import app.landing.observe.LandingFragment

class LandingPulseRunnable(
    private val mode: Int,
    private val target: Any,
) : Runnable {

    override fun run() {
        // mode 2 is the landing's repeating pulse; target must be the LandingFragment.
        when (mode) {
            else -> {
                val fragment = target as LandingFragment
                // The previous pulse is cancelled so two animators never drive the listener at
                // once.
                fragment.animator?.cancel()

                val valueAnimator = ValueAnimator
                    .ofFloat(0F, 1F, 0F)
                    .apply {
                        duration = 1000L
                        addUpdateListener(ScaleAnimatorListener(fragment))
                        start()
                    }
                fragment.animator = valueAnimator

                // The delay matches the 1000 ms pulse, so the next pulse starts as the 0→1→0 animation
                // ends.
                fragment.handler.postDelayed(fragment.pulseRunnable, 1000L)
            }
        }
    }
}

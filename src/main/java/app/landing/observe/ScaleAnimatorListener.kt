/*
 * Scales the subscribe button on both axes from the animator value, e.g. 0.5 gives 1.025.
 */
package app.landing.observe

import android.animation.ValueAnimator

class ScaleAnimatorListener(private val landing: LandingFragment) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val scale = (animation.animatedValue as Float) * 0.05f + 1f
        landing.binding.subscribeNowButton.scaleX = scale
        landing.binding.subscribeNowButton.scaleY = scale
    }
}

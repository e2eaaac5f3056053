/*
 * Pulses the onboarding next button: each frame maps the animator's Float value v to a scale of 1
 * + 0.05·v on both axes, so v = 0 keeps size 1.0 and v = 1 gives 1.05.
 */
package app.base

import android.animation.ValueAnimator
import com.dortevex.lens.ui.onboarding.OnboardingActivity

class OnboardingAnimationListener(
    val activity: OnboardingActivity
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val animValue = (animation.animatedValue as Float)
        // Scales the action button by 5% of the animated value
        val animVal = 0.05f * animValue + 1f
        activity.binding.nextButton.scaleX = animVal
        activity.binding.nextButton.scaleY = animVal
    }

}

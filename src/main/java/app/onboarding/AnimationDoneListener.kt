/*
 * Writes one log message when an onboarding text view reports its animation has finished.
 */
package app.onboarding

import com.dortevex.lens.widget.OnboardingTextView
import logging.Logger

class AnimationDoneListener : OnboardingTextView.AnimationEndListener {
    override fun onAnimationFinished() {
        Logger.forest.logMessage("OnboardingAnimations are done")
    }
}

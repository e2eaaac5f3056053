/*
 * Reveals text2 with its animation once notified; the fragment's binding must exist by then.
 */
package app.onboarding

import com.dortevex.lens.widget.OnboardingTextView

class FirstTextAnimationListener(
    private val fragment: OnboardingFragment2
) : OnboardingTextView.AnimationEndListener {
    override fun onAnimationFinished() {
        fragment.binding.text2.showWithAnimation()
    }
}

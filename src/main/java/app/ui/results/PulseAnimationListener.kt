/*
 * Keeps the layout's running flag in step with an animator, so the layout can tell whether a pulse
 * is playing: true on start, false on end or cancel, and unchanged on repeat.
 */
package app.ui.results

import com.dortevex.lens.widget.PulseAnimationLayout

class PulseAnimationListener(val layout: PulseAnimationLayout) : android.animation.Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: android.animation.Animator) {
    }

    override fun onAnimationEnd(animation: android.animation.Animator) {
        layout.running = false
    }

    override fun onAnimationCancel(animation: android.animation.Animator) {
        layout.running = false
    }

    override fun onAnimationStart(animation: android.animation.Animator) {
        layout.running = true
    }
}

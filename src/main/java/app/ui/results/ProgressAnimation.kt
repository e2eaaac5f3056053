/*
 * Sets a progress bar's value to the ratio times the animation's progress, truncated: ratio 37
 * gives 18 at time 0.5 and 37 at time 1.
 */
package app.ui.results

import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.ProgressBar

class ProgressAnimation(val progressBar: ProgressBar, val ratio: Float) : Animation() {

    override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
        super.applyTransformation(interpolatedTime, t)
        progressBar.progress = (0+(ratio*interpolatedTime)).toInt()
    }
}

/*
 * An image view that springs down to scale 0.8 on press and back to 1 on release, using two
 * springs per axis. Each touch branch cancels the opposite pair before starting its own, so two
 * targets never drive the same property. The pressed flag is the shared state: it is set on down,
 * and a move that leaves the bounds clears it and releases the view.
 */
package com.dortevex.lens.widget

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce

class LensImageButton(context: Context, attr: AttributeSet?) : AppCompatImageView(context, attr) {

    /**
     * The release springs return the view to scale 1; the press springs shrink it to 0.8 on
     * press.
     */
    private val scaleXRelease = SpringAnimation(this, DynamicAnimation.SCALE_X).apply {
        setStartVelocity(0f)
        setSpring(SpringForce(1f).apply {
            setDampingRatio(SpringForce.DAMPING_RATIO_MEDIUM_BOUNCY)
            setStiffness(1500f)
        })
    }
    private val scaleYRelease = SpringAnimation(this, DynamicAnimation.SCALE_Y).apply {
        setStartVelocity(0f)
        setSpring(SpringForce(1f).apply {
            setDampingRatio(SpringForce.DAMPING_RATIO_MEDIUM_BOUNCY)
            setStiffness(1500f)
        })
    }

    /**
     * The press springs use the same damping and stiffness as the release springs, so the shrink
     * and the return take about equal time.
     */
    private val scaleYPress = SpringAnimation(this, DynamicAnimation.SCALE_Y).apply {
        setStartVelocity(0f)
        setSpring(SpringForce(0.8f).apply {
            setDampingRatio(SpringForce.DAMPING_RATIO_MEDIUM_BOUNCY)
            setStiffness(1500f)
        })
    }
    private val scaleXPress = SpringAnimation(this, DynamicAnimation.SCALE_X).apply {
        setStartVelocity(0f)
        setSpring(SpringForce(0.8f).apply {
            setDampingRatio(SpringForce.DAMPING_RATIO_MEDIUM_BOUNCY)
            setStiffness(1500f)
        })
    }

    /**
     * Becomes true on ACTION_DOWN and false only when a move leaves the view bounds. Up and cancel
     * are handled here only while it is true.
     */
    private var pressed = false

    init {
        scaleX = 1f
        scaleY = 1f
    }

    private fun animateRelease() {
        try {
            // Any exception from cancelling is printed, and the release springs still start.
            scaleYPress.cancel()
            scaleXPress.cancel()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        scaleXRelease.start()
        scaleYRelease.start()
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        when (event?.action) {
            // Up and cancel both release the button while pressed, consuming the event; only up
            // calls performClick(), since a cancel means the gesture went elsewhere.
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                if (pressed) {
                    animateRelease()
                    if (event.action == MotionEvent.ACTION_UP) performClick()
                    return true
                }
            }
            MotionEvent.ACTION_MOVE -> {
                if (!pressed) {
                    // When not pressed, moves go straight to the base handler.
                    return super.onTouchEvent(event)
                }
                // The rect is in parent coordinates while event.x and event.y are relative to the
                // view, so left and top are added. For a view at left 100, width 50, a touch at x
                // 60 tests 160, which lies outside 100 to 150, so the press ends.
                val rect = Rect(left, top, right, bottom)
                if (!rect.contains(left + event.x.toInt(), top + event.y.toInt())) {
                    animateRelease()
                    pressed = false
                    return true
                }
            }
            MotionEvent.ACTION_DOWN -> {
                pressed = true
                try {
                    scaleXRelease.cancel()
                    scaleYRelease.cancel()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                scaleYPress.start()
                scaleXPress.start()
            }
        }
        // Downs and moves inside the bounds also reach the base class. A handled release returns
        // earlier, so the base class never sees it and performClick is called directly instead.
        return super.onTouchEvent(event)
    }
}

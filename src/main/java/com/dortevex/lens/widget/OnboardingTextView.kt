/*
 * A hint bubble with a text view and left and right pointer triangles. It starts hidden, and
 * showWithAnimation reveals it, plays an animation resource and then notifies an optional
 * listener. The triangle side is read from XML once, in init, and setText applies it each time the
 * text changes.
 */
package com.dortevex.lens.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import app.adjust.AnimRes
import app.adjust.IdRes
import app.adjust.LayoutRes
import app.adjust.StyleableRes

class OnboardingTextView(context: Context, attr: AttributeSet?) : ConstraintLayout(context, attr) {

    private val textView: TextView
    private val leftTriangleView: View
    private val rightTriangleView: View

    private var trianglePosition = 1 // 1 - left, 2 - right
    /**
     * Can be replaced or cleared with null at any time. It is read only when the animation ends,
     * so the listener set at that moment gets the call.
     */
    private var animationEndListener: AnimationEndListener? = null

    fun setAnimationEndListener(listener: AnimationEndListener?) {
        animationEndListener = listener
    }

    init {
        val view = LayoutInflater.from(context).let {
            it.inflate(LayoutRes.view_onboarding_text, this, true)
        }

        textView = view.findViewById(IdRes.Text)
        leftTriangleView = view.findViewById(IdRes.TriangleLeft)
        rightTriangleView = view.findViewById(IdRes.TriangleRight)

        val typedArray = context.theme.obtainStyledAttributes(
            attr, StyleableRes.OnboardingTextView, 0, 0
        )

        val text: String
        try {
            // Any value other than 1 or 2 hides both triangles, since setText shows the left one
            // only for 1 and the right one only for 2.
            trianglePosition = typedArray.getInteger(StyleableRes.OnboardingTextView_triangle_position, 1)
            text = typedArray.getString(StyleableRes.OnboardingTextView_title) ?: ""
        } finally {
            typedArray.recycle()
        }
        // The whole view stays gone until showWithAnimation; setText here only prepares the
        // children.
        isGone = true
        setText(text)
    }

    fun showWithAnimation() {
        isGone = false

        val animation = AnimationUtils.loadAnimation(context, AnimRes.anim_center_to_relative_0_to_1)
        animation.setAnimationListener(null)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation?) {}
            override fun onAnimationStart(animation: Animation?) {}
            override fun onAnimationEnd(animation: Animation?) {
                // With no listener set, the end of the animation does nothing beyond the view
                // staying visible.
                animationEndListener?.onAnimationFinished()
            }
        })
        startAnimation(animation)
    }

    fun setText(text: String) {
        // Empty text hides the text view but leaves the chosen triangle visible.
        textView.isGone = text.isEmpty()
        textView.text = text
        leftTriangleView.isGone = trianglePosition != 1
        rightTriangleView.isGone = trianglePosition != 2
    }

    /**
     * A fun interface, so callers can pass a lambda.
     */
    fun interface AnimationEndListener {
        fun onAnimationFinished()
    }
}

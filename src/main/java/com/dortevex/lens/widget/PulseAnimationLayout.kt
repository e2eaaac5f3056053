/*
 * Draws four filled circles that grow and fade in a staggered, endlessly repeating pulse behind
 * the layout's other children. The constructor reads the fill color, adds four ring views at the
 * bottom of the child order, and builds one AnimatorSet of scale and alpha animators for them.
 * onMeasure supplies the center and radius that each ring's onDraw reads, and the shared paint
 * gives all rings one color. startPulse and stopPulse drive the set and report to
 * animationListener, and detaching from the window discards the set for good.
 */
package com.dortevex.lens.widget

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import app.adjust.ColorRes
import app.adjust.StyleableRes
import androidx.core.content.ContextCompat

class PulseAnimationLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    interface PulseAnimationListener {
        fun onPulseStarted()
        fun onPulseStopped()
    }

    /**
     * Holds all twelve animators; once it is null after detach, start and stop calls reach only
     * the listener.
     */
    private var animatorSet: AnimatorSet? = null

    private val pulseViews = mutableListOf<View>()

    private var maxRadius = 0f

    private var centerX = 0f

    private var centerY = 0f

    private val paint = Paint()

    /**
     * Guards start and stop: startPulse does nothing while this is true, and stopPulse does
     * nothing while it is false.
     */
    internal var running = false

    var animationListener: PulseAnimationListener? = null

    init {
        paint.isAntiAlias = true
        paint.style = Paint.Style.FILL

        context.theme.obtainStyledAttributes(attrs, StyleableRes.PulseAnimationLayout, 0, 0).apply {
            try {
                // Falls back to the color resource when the attribute is absent; recycle in
                // finally releases the typed array even if reading throws.
                val color = getColor(StyleableRes.PulseAnimationLayout_pulse_color, ContextCompat.getColor(context, ColorRes.color_mic_pulse_color))

                paint.color = color
            } finally {
                recycle()
            }
        }

        val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT).apply {
            this.gravity = Gravity.CENTER
        }

        val animatorList = mutableListOf<Animator>()

        // startDelay is i * 3000 / 4, giving 0, 750, 1500 and 2250 ms, so with a 3000 ms cycle a
        // new ring starts every quarter cycle. Index i places the rings before any children
        // inflated later from XML, so they draw underneath.
        for (i in 0 until 4) {
            val pulseView = PulseView(context).apply {
                // Scale 0 keeps each ring hidden until its animators begin.
                this.scaleX = 0f
                this.scaleY = 0f
                this.alpha = 1f
            }

            addView(pulseView, i, params)

            pulseViews.add(pulseView)

            val startDelay = (i * 3000 / 4).toLong()

            // Each ring grows from 40% to full size while its alpha falls from 1 to 0, so it fades
            // out as it reaches the edge.
            ObjectAnimator.ofFloat(pulseView, "ScaleX", 0.4f, 1f).apply {
                this.repeatCount = ObjectAnimator.INFINITE
                this.repeatMode = ObjectAnimator.RESTART
                this.startDelay = startDelay
            }.let {
                animatorList.add(it)
            }
            ObjectAnimator.ofFloat(pulseView, "ScaleY", 0.4f, 1f).apply {
                this.repeatCount = ObjectAnimator.INFINITE
                this.repeatMode = ObjectAnimator.RESTART
                this.startDelay = startDelay
            }.let {
                animatorList.add(it)
            }
            ObjectAnimator.ofFloat(pulseView, "Alpha", 1f, 0f).apply {
                this.repeatCount = ObjectAnimator.INFINITE
                this.repeatMode = ObjectAnimator.RESTART
                this.startDelay = startDelay
            }.let {
                animatorList.add(it)
            }
        }

        animatorSet = AnimatorSet().apply {
            this.playTogether(animatorList)
            this.interpolator = DecelerateInterpolator()
            // The set's 3000 ms duration and decelerating interpolator apply to every child
            // animator.
            this.duration = 3000L
            this.addListener(app.ui.results.PulseAnimationListener(this@PulseAnimationLayout))
        }
    }

    /**
     * Synchronized on this view so concurrent start and stop calls read running consistently.
     */
    @Synchronized
    fun startPulse() {
        if (running) {
            return
        }
        animatorSet?.start()

        animationListener?.onPulseStarted()
    }

    @Synchronized
    fun stopPulse() {
        if (!running) {
            return
        }

        // end() jumps the animators to their final values, so each ring stops at full size with
        // alpha 0 and is invisible.
        animatorSet?.end()

        animationListener?.onPulseStopped()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // cancel stops the animators, and nulling the set lets it and its targets be collected; it
        // is not rebuilt if the view is attached again.
        animatorSet?.cancel()
        animatorSet = null
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight
        val height = MeasureSpec.getSize(heightMeasureSpec) - paddingTop - paddingBottom

        // Example: a 400×600 spec with 20 px padding on each side gives 360×560, so the center is
        // (180, 280) and maxRadius is 180, the largest circle that fits the shorter side. The
        // rings fill the padded area, so this center is also their own.
        centerX = width * 0.5f
        centerY = height * 0.5f
        maxRadius = width.coerceAtMost(height) * 0.5f

        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    private inner class PulseView(context: Context) : View(context, null) {
        override fun onDraw(canvas: Canvas) {
            // The full radius is always drawn; the visible size comes from the view's scale
            // animation around its center pivot.
            canvas.drawCircle(centerX, centerY, maxRadius, paint)
        }
    }
}

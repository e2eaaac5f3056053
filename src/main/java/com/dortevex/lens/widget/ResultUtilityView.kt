/*
 * Builds a horizontally centered row of three buttons, for copy, speak and share, inflated from a
 * layout into this LinearLayout. Each button gets its own listener object constructed with this
 * view. Callers register a UtilitySelectListener, which declares one method per action.
 */
package com.dortevex.lens.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ImageButton
import android.widget.LinearLayout
import app.adjust.IdRes
import app.adjust.LayoutRes
import app.ui.results.SpeakClickListener
import app.ui.results.ShareClickListener
import app.ui.results.CopyTextClickListener

class ResultUtilityView(context: Context, attributes: AttributeSet?) :
    LinearLayout(context, attributes) {
    var utilitySelectListener: UtilitySelectListener? = null

    init {
        gravity = Gravity.CENTER_HORIZONTAL
        LayoutInflater.from(context).inflate(LayoutRes.view_result_utility, this, true).apply {
            val copyText = findViewById<ImageButton>(IdRes.CopyText)
            val speaker = findViewById<ImageButton>(IdRes.Speaker)
            val share = findViewById<ImageButton>(IdRes.Share)

            copyText.setOnClickListener(CopyTextClickListener(this@ResultUtilityView))
            speaker.setOnClickListener(SpeakClickListener(this@ResultUtilityView))
            share.setOnClickListener(ShareClickListener(this@ResultUtilityView))
        }
    }

    /**
     * Callback type with one method for each of the three buttons; assign an implementation
     * through utilitySelectListener.
     */
    interface UtilitySelectListener {
        fun onCopyText()

        fun onSpeak()

        fun onShare()
    }
}

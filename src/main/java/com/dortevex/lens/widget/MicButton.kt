/*
 * A frame layout that takes its background from the background_res attribute, or from a default
 * drawable when that attribute is absent, and then inflates its content layout into itself.
 */
package com.dortevex.lens.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.content.res.AppCompatResources
import app.adjust.DrawableRes
import app.adjust.LayoutRes
import app.adjust.StyleableRes

class MicButton(context: Context, attr: AttributeSet?) : FrameLayout(context, attr) {

    init {
        val typedArray = context.theme.obtainStyledAttributes(
            attr, StyleableRes.MicButton, 0, 0
        )
        // The typed array is recycled in finally, even if reading the drawable throws.
        try {
            background = typedArray.getDrawable(StyleableRes.MicButton_background_res)
                ?: AppCompatResources.getDrawable(context, DrawableRes.bg_mic_in_pet_translator)
        } finally {
            typedArray.recycle()
        }
        LayoutInflater.from(context).inflate(LayoutRes.view_mic_button, this, true)
    }
}

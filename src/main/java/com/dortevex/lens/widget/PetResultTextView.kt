/*
 * A result bubble with a text view and a left triangle, hidden as a whole after inflation. setText
 * and clearText change only the children, so a caller must make the container visible itself.
 */
package com.dortevex.lens.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import app.adjust.IdRes
import app.adjust.LayoutRes

class PetResultTextView(context: Context, attr: AttributeSet?) : ConstraintLayout(context, attr) {

    private val textView: TextView
    private val leftTriangleView: View

    init {
        val view = LayoutInflater.from(context).let {
            it.inflate(LayoutRes.view_pet_result_text, this, true)
        }

        textView = view.findViewById(IdRes.Text)
        leftTriangleView = view.findViewById(IdRes.TriangleLeft)
        isGone = true
    }

    fun setText(text: String) {
        textView.isGone = text.isEmpty()
        textView.text = text
        // The triangle follows the text, so empty text hides both and no bare pointer is left
        // showing.
        leftTriangleView.isGone = text.isEmpty()
    }

    fun clearText() {
        textView.text = ""
        textView.isGone = true
        leftTriangleView.isGone = true
    }
}

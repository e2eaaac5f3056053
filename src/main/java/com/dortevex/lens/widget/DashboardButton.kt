/*
 * A card button that inflates its own layout and reads the title, image and single-column flag
 * from XML attributes once, in init. After that, setters update the title, subtitle, a remote
 * image and a "new" badge. A setter call replaces whatever the XML set for that view.
 */
package com.dortevex.lens.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.isVisible
import app.adjust.DrawableRes
import app.adjust.IdRes
import app.adjust.LayoutRes
import app.adjust.StyleableRes
import app.ui.results.RectangularCardView
import com.bumptech.glide.Glide

class DashboardButton(context: Context, attr: AttributeSet?) : RectangularCardView(context, attr) {

    private val imageView: ImageView
    private val titleView: TextView
    private val subTitleView: TextView
    private val newBadgeView: View

    init {
        val view = LayoutInflater.from(context)
            .inflate(LayoutRes.view_dashboard_button, this, true)

        titleView = view.findViewById(IdRes.Title)
        subTitleView = view.findViewById(IdRes.SubTitle)
        imageView = view.findViewById(IdRes.Image)
        newBadgeView = view.findViewById(IdRes.isNew)

        background = AppCompatResources.getDrawable(context, DrawableRes.bg_dashboard_button)

        // setup params
        val typedArray = context.theme.obtainStyledAttributes(
            attr,
            StyleableRes.DashboardButton, 0, 0)

        val text: String
        val isSingleColumn: Boolean
        val image: Drawable?

        try {
            // A missing text attribute gives an empty title, and a missing image leaves the
            // ImageView with a null drawable.
            text = typedArray.getString(StyleableRes.DashboardButton_text) ?: ""
            isSingleColumn = typedArray.getBoolean(StyleableRes.DashboardButton_singleColumnButton, false)
            image = typedArray.getDrawable(StyleableRes.DashboardButton_image)
        } finally {
            typedArray.recycle()
        }

        titleView.text = text
        imageView.setImageDrawable(image)
        singleColumn = isSingleColumn
        // Requests a redraw after singleColumn changes on the parent card.
        invalidate()
    }

    fun setImageUrl(url: String) {
        // Glide loads in the background and replaces any drawable the XML attribute set.
        Glide.with(context).load(url).into(imageView)
    }

    fun setIsNew(isNew: Boolean?) {
        // Both null and false hide the badge; only true shows it.
        newBadgeView.isVisible = isNew == true
    }

    fun setTitle(title: String) {
        titleView.text = title
    }

    fun setSubTitle(subTitle: String) {
        subTitleView.text = subTitle
        // isVisible false sets GONE, so an empty subtitle takes no layout space.
        subTitleView.isVisible = subTitle.isNotEmpty()
    }
}

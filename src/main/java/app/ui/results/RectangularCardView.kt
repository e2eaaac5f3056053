/*
 * Card view that reads a singleColumn flag from XML and takes its elevation and corner radius from
 * dimensions. In grid layouts it derives its height from its width.
 */
package app.ui.results

import android.content.Context
import android.util.AttributeSet
import androidx.cardview.widget.CardView

open class RectangularCardView constructor(context: Context, attrs: AttributeSet?) : CardView(context, attrs) {

    var singleColumn = false

    init {
        context.theme.obtainStyledAttributes(attrs, app.R.styleable.RectangularCardView, 0, 0).apply {
            try {
                singleColumn = getBoolean(app.R.styleable.RectangularCardView_singleColumn, false)
            } finally {
                // Recycling in finally releases the styled attributes even if reading them fails.
                recycle()
            }
        }
        cardElevation = context.resources.getDimension(app.R.dimen.rectangular_card_view_elevation)
        radius = context.resources.getDimension(app.R.dimen.rectangular_card_view_corner_radius)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Outside grid layouts, the height from super.onMeasure is kept.
        if (resources.getBoolean(app.R.bool.is_dashboard_list_grid)) {
            if (singleColumn) {
                // A width of 1000 gives a height of 400; a width of 1001 also gives 400, since
                // width / 2 is integer division.
                setMeasuredDimension(measuredWidth, ((measuredWidth / 2) * 0.80F).toInt())
            } else {
                setMeasuredDimension(measuredWidth, (measuredWidth * 0.80F).toInt())
            }
        }
    }
}

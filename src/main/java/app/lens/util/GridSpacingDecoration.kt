package app.lens.util

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Creates a grid spacing decoration for RecyclerView.
 *
 * This decoration adds horizontal spacing between grid items
 * and no right spacing after the last item.
 *
 * @param spacingInPixels The spacing to apply between grid items in pixels
 */
class GridSpacingDecoration(
    private val spacingInPixels: Int,
) : RecyclerView.ItemDecoration() {

    private val spanCount = 2 // Number of columns in the grid layout

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        if (position < 0) {
            outRect.left = 0
            outRect.right = 0
            outRect.top = 0
            outRect.bottom = 0
        } else {
            // Calculate column position (0-based index)
            val column = position % spanCount

            // Left spacing grows with the column index
            outRect.left = spacingInPixels * column / spanCount

            // Right spacing shrinks with the column index
            // Skip adding spacing to the last item
            outRect.right = if (position != state.itemCount - 1) {
                spacingInPixels - (column + 1) * spacingInPixels / spanCount
            } else {
                0
            }
        }
    }
}

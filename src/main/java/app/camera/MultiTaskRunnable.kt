/*
 * Moves the carousel's selection to the snapped view. Every child of the
 * HorizontalCarouselRecyclerView is deselected first, then the snapped view is selected, so among
 * the children only that view stays selected. Any mode other than 2 does nothing.
 */
package app.camera

import android.view.View
import com.dortevex.lens.widget.service_selector_view.HorizontalCarouselRecyclerView

class MultiTaskRunnable(
    private val target: Any,
    private val mode: Int,
    private val argument: Any,
) : Runnable {
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (mode) {
            2 -> {
                val recycler = target as HorizontalCarouselRecyclerView
                val snappedView = argument as View
                for (i in 0 until recycler.childCount) {
                    val item = recycler.getChildAt(i)
                    item.isSelected = false
                }
                snappedView.isSelected = true
            }
            else -> Unit
        }
    }
}

/*
 * Turns a finished scroll into a position choice: once scrolling goes idle it finds the snapped
 * item and notifies the listener only when that item changed.
 */
package carousel

import androidx.recyclerview.widget.RecyclerView
import com.dortevex.lens.widget.service_selector_view.HorizontalCarouselRecyclerView

/**
 * Reports the item the carousel snaps to once a scroll comes to rest.
 */
class CarouselScrollListener(private val carousel: HorizontalCarouselRecyclerView) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState != RecyclerView.SCROLL_STATE_IDLE) return
        val snapped = carousel.snapHelper.findSnapView(carousel.layoutManager) ?: return
        val position = carousel.layoutManager.getPosition(snapped)
        // Skips repeats, e.g. settling back on item 3 while currentPosition is 3 sends nothing.
        if (position != carousel.currentPosition) {
            carousel.currentPosition = position
            carousel.serviceSelectListener?.onPositionSelected(position)
        }
    }
}

/*
 * Handles a chosen carousel position: a new position starts a smooth scroll to it, and the current
 * one is reported as reselected.
 */
package com.dortevex.lens.widget.service_selector_view

import kotlin.jvm.internal.Lambda

class PositionChangeHandler(private val recyclerView: HorizontalCarouselRecyclerView) : Lambda<Unit>(1), (Int) -> Unit {
    override operator fun invoke(newPosition: Int) {
        val previousPosition = recyclerView.currentPosition
        // currentPosition itself is not changed here.
        if (previousPosition != newPosition) {
            recyclerView.run {
                smoothScroller.targetPosition = newPosition
                layoutManager.startSmoothScroll(smoothScroller)
            }
        } else {
            recyclerView.serviceSelectListener?.onItemReselected()
        }
    }
}

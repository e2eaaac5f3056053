/*
 * Shows a horizontal carousel that snaps items into place and scrolls to them at a fixed speed per
 * pixel. The constructor wires its own layout manager, snap helper and CarouselScrollListener.
 * PositionChangeHandler reads currentPosition and drives smoothScroller and layoutManager through
 * these public fields.
 */
package com.dortevex.lens.widget.service_selector_view

import android.content.Context
import android.util.AttributeSet
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import carousel.CarouselScrollListener

class HorizontalCarouselRecyclerView : RecyclerView {

    var serviceSelectListener: ServiceSelectListener? = null
    var onScrollListener: CarouselScrollListener? = null

    @JvmField
    val smoothScroller = CarouselSmoothScroller(context)
    @JvmField
    val snapHelper = LinearSnapHelper()
    @JvmField
    val layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
    /**
     * -1 means nothing is selected yet; ServiceTypeSelector sets it when it centres a feature.
     */
    @JvmField
    var currentPosition = -1

    interface ServiceSelectListener {
        fun onPositionSelected(position: Int)
        fun onItemReselected()
    }

    // Custom SmoothScroller
    class CarouselSmoothScroller(context: Context) :
        LinearSmoothScroller(context) {
        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
            // 100 over the screen density gives milliseconds per pixel, so at 400 dpi each pixel
            // takes 0.25 ms.
            return 100f / displayMetrics.densityDpi
        }
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        setClipToPadding(false)
        setOverScrollMode(OVER_SCROLL_NEVER)
        setLayoutManager(layoutManager)
        snapHelper.attachToRecyclerView(this)
        onScrollListener = CarouselScrollListener(this).also { addOnScrollListener(it) }
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}

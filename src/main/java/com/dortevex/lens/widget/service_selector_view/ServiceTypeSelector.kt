package com.dortevex.lens.widget.service_selector_view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AlphaAnimation
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.dortevex.lens.R

class ServiceTypeSelector : FrameLayout, HorizontalCarouselRecyclerView.ServiceSelectListener {

    private val selectorView: View

    var serviceSelectListener: HorizontalCarouselRecyclerView.ServiceSelectListener? = null
    /**
     * Stays empty until setSelectService stores a value.
     */
    var selectedService = ""
    
    /**
     * The getter builds a new 500 ms fade from transparent to opaque on every read. Each
     * startAnimation call therefore gets its own instance.
     */
    private val alphaAnim: AlphaAnimation
        get() =
            AlphaAnimation(0F, 1F).also {
                it.duration = 500
            }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.view_type_selector, this, true)
        selectorView = view.findViewById(R.id.Selector)
    }

    /**
     * Both callbacks only forward. When no outer listener is set, selections are dropped.
     */
    override fun onPositionSelected(position: Int) {
        serviceSelectListener?.onPositionSelected(position)
    }

    override fun onItemReselected() {
        serviceSelectListener?.onItemReselected()
    }

    fun setInitialized(isInitialized: Boolean) {
    }
    fun setSelectService(service: String) {
        selectedService = service
    }

    companion object {
        // Scrolls the carousel back to the start and fades it and the selector in.
        fun showSelector(rvType: HorizontalCarouselRecyclerView, typeSelector: ServiceTypeSelector) {
            rvType.scrollToPosition(DEFAULT_INDEX)
            rvType.isVisible = true
            val selectorView = typeSelector.selectorView
            selectorView.isVisible = true
            // Both views fade in together, each with its own fresh animation.
            rvType.startAnimation(typeSelector.alphaAnim)
            selectorView.startAnimation(typeSelector.alphaAnim)
        }

        private const val DEFAULT_INDEX = 0
    }

}

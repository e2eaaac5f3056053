package com.dortevex.lens.widget.service_selector_view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AlphaAnimation
import android.widget.FrameLayout
import androidx.core.view.isVisible
import app.camera.MultiTaskRunnable
import com.dortevex.lens.R
import com.dortevex.lens.ui.dashboard.data.Feature

class ServiceTypeSelector : FrameLayout, HorizontalCarouselRecyclerView.ServiceSelectListener {

    private val selectorView: View
    private val rvType: HorizontalCarouselRecyclerView
    private var features: List<Feature> = emptyList()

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
        rvType = view.findViewById(R.id.Services)
    }

    /**
     * Fills the carousel with one item per feature. A tap on an item scrolls it to the centre, a
     * tap on the centred item reselects it.
     */
    fun initCarousel(features: List<Feature>) {
        this.features = features
        rvType.serviceSelectListener = this
        rvType.adapter = ServiceTypeAdapter(features, PositionChangeHandler(rvType))
    }

    /**
     * Both callbacks only forward. When no outer listener is set, selections are dropped.
     */
    override fun onPositionSelected(position: Int) {
        // The centred item is the one shown selected.
        rvType.layoutManager.findViewByPosition(position)?.let { post(MultiTaskRunnable(rvType, 2, it)) }
        serviceSelectListener?.onPositionSelected(position)
    }

    override fun onItemReselected() {
        serviceSelectListener?.onItemReselected()
    }

    fun setInitialized(isInitialized: Boolean) {
    }
    /**
     * Centres the carousel on the feature of the given type (the first one when no feature has
     * it) and reports it as selected, once the carousel is laid out.
     */
    fun setSelectService(service: String) {
        selectedService = service
        val index = features.indexOfFirst { it.type == service }
        val position = if (index >= 0) index else DEFAULT_INDEX
        rvType.post {
            // Side padding lets the first and last items reach the centre, under the selector.
            val side = (rvType.width - selectorView.width) / 2
            rvType.setPadding(side, 0, side, 0)
            rvType.layoutManager.scrollToPositionWithOffset(position, 0)
            rvType.currentPosition = position
            rvType.post { onPositionSelected(position) }
        }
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

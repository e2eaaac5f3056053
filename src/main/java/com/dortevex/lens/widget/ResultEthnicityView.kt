/*
 * Shows a result panel that lists ethnicity entries in a RecyclerView, displays a loading state
 * with an analyzing message, and offers a close button. All child views are looked up once in the
 * constructor after the layout is inflated into this frame. Callers then fill the list with
 * setEthnicityList and set the message text with setLocalizationText.
 */
package com.dortevex.lens.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import app.adjust.DrawableRes
import app.adjust.IdRes
import app.adjust.LayoutRes
import app.ui.results.DispatchClickListener
import app.ui.results.EthnicityAdapter
import androidx.core.content.ContextCompat
import com.dortevex.lens.ui.camera.data.Ethnicity

class ResultEthnicityView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private val ethnicityAdapter = EthnicityAdapter()

    val countriesList: RecyclerView

    val loadingView: FrameLayout

    val contentScroll: NestedScrollView

    val analyzingText: TextView

    var closeClick: (() -> Unit)? = null

    init {
        background = ContextCompat.getDrawable(context, DrawableRes.bg_result_view)
        // With attachToRoot true the layout's views are added to this frame, and inflate returns
        // this frame itself, so the lookups below search it.
        val view = LayoutInflater.from(context).inflate(LayoutRes.view_result_ethnicity, this, true)

        countriesList = view.findViewById(IdRes.Countries)
        countriesList.adapter = ethnicityAdapter

        loadingView = view.findViewById(IdRes.ResultEthnicityLoading)
        contentScroll = view.findViewById(IdRes.ResultEthnicityContent)
        // The text view is searched inside the analyzing container rather than across the whole
        // tree.
        analyzingText = view.findViewById<LinearLayout>(IdRes.ResultEthnicityAnalyzing).findViewById(IdRes.ViewAnalyzingText)

        view.findViewById<ImageButton>(IdRes.ResultEthnicityClose).let {
            it.setOnClickListener(DispatchClickListener(this@ResultEthnicityView, 0))
        }
    }

    fun setLocalizationText(text: String) {
        analyzingText.text = text
    }

    /**
     * Replaces the adapter contents wholesale; an empty list clears the view, and
     * notifyDataSetChanged redraws every row.
     */
    fun setEthnicityList(list: List<Ethnicity>) {
        ethnicityAdapter.items.clear()
        ethnicityAdapter.items.addAll(list)
        ethnicityAdapter.notifyDataSetChanged()
    }
}

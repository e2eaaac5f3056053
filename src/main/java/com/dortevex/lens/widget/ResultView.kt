/*
 * Shows a result panel for translated text: a source and target pair, a centered chip list of
 * related alternatives, a utility button row, an optional ad banner and two loading overlays.
 * Choosing a chip goes through the adapter's selectionRelay, which updates both text views and
 * forwards the pair to onSelectedTextListener. setResults refills the chips and selects the first
 * one, and setLoading swaps a loading overlay against the content. The constructor binds every
 * view, so it must finish before either method is called.
 */
package com.dortevex.lens.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager
import app.adjust.DrawableRes
import app.adjust.IdRes
import app.adjust.LayoutRes
import app.ui.results.ResultViewHideListener
import app.ui.results.ResultViewCloseListener
import androidx.core.content.ContextCompat
import com.google.android.gms.ads.AdView

class ResultView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    val relatedAdapter = ResultRelatedAdapter()

    val utilityView: ResultUtilityView

    val loadingView: FrameLayout

    val contentView: LinearLayout

    val sourceText: TextView

    val targetText: TextView

    val bannerView: FrameLayout

    val loadingObjectView: FrameLayout

    val analyzingText: TextView

    var onSelectedTextListener: ((String, String) -> Unit)? = null

    var closeClick: (() -> Unit)? = null

    init {

        // The relay reads sourceText and targetText only when invoked, so assigning it before
        // those fields are bound works as long as nothing fires it during construction.
        relatedAdapter.selectionRelay = { source: String, target: String ->
            sourceText.text = source
            targetText.text = target

            onSelectedTextListener?.invoke(source, target)
        }

        background = ContextCompat.getDrawable(context, DrawableRes.bg_result_view)
        val view = LayoutInflater.from(context).inflate(LayoutRes.view_result, this, true)
        utilityView = view.findViewById(IdRes.ResultUtilityView)

        val relatedTitles = view.findViewById<RecyclerView>(IdRes.RelatedTitles)

        loadingView = view.findViewById(IdRes.ResultLoading)
        contentView = view.findViewById(IdRes.ResultContent)
        sourceText = view.findViewById(IdRes.ResultSource)
        targetText = view.findViewById(IdRes.ResultTarget)
        bannerView = view.findViewById(IdRes.ResultBanner)
        loadingObjectView = view.findViewById(IdRes.ResultLoadingObject)
        analyzingText = view.findViewById<LinearLayout>(IdRes.ViewIncluded).findViewById(IdRes.ViewAnalyzingText)

        view.findViewById<ImageButton>(IdRes.ResultClose).let {
            it.setOnClickListener(ResultViewCloseListener(this@ResultView))
        }

        relatedTitles.apply {
            adapter = this@ResultView.relatedAdapter
            // Chips wrap into rows centered horizontally, and the list can scroll.
            layoutManager = ChipsLayoutManager.newBuilder(this.context)
                .setScrollingEnabled(true)
                .setGravityResolver { Gravity.CENTER }
                .setRowStrategy(6)
                .withLastRow(true)
                .build()
        }
    }

    /**
     * sectionId 2 toggles loadingView and any other value toggles loadingObjectView; the other
     * overlay is left unchanged. Example: setLoading(2, true) shows loadingView and makes the
     * content INVISIBLE, which keeps its space so the layout does not jump.
     */
    fun setLoading(sectionId: Int, isLoading: Boolean) {
        when (sectionId) {
            2 -> {
                this.loadingView.visibility = if (isLoading) VISIBLE else GONE
            }
            else -> {
                this.loadingObjectView.visibility = if (isLoading) VISIBLE else GONE
            }
        }

        this.contentView.visibility = if (isLoading) INVISIBLE else VISIBLE
    }

    // Item 0 arrives selected, so its texts are shown and reported as the current selection.
    fun setResults(results: List<ResultRelatedData>, adView: AdView?) {
        relatedAdapter.items.clear()
        relatedAdapter.items.addAll(results)
        relatedAdapter.notifyDataSetChanged()
        // An empty list fires no relay, so the previous source and target texts remain.
        results.firstOrNull()?.let { relatedAdapter.selectionRelay?.invoke(it.source, it.target) }
        // Clearing first keeps at most one ad in the banner; with a null adView the banner stays
        // empty and hidden.
        bannerView.removeAllViews()
        bannerView.visibility = if (adView != null) VISIBLE else GONE
        if (adView != null) {
            adView.setAdListener(ResultViewHideListener(this))
            bannerView.addView(adView)
        }
    }

    fun setLocalizationText(text: String) {
        analyzingText.text = text
    }

    /**
     * isSelected is mutable so selection can change in place; as a data class, equality compares
     * all three fields.
     */
    data class ResultRelatedData(val source: String, val target: String, var isSelected: Boolean)
}

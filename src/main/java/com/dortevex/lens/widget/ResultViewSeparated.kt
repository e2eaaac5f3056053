/*
 * A FrameLayout that shows one translated result in its own panel, with a loading overlay,
 * markdown-rendered translation, title, optional ad banner and close buttons. The constructor
 * inflates view_result_separated_utility into itself and caches the child views. Both close
 * buttons forward to closeClick, which callers assign. setLoadingState swaps between the overlay
 * and the content, and showResult fills the content from the first entries of its lists.
 */
package com.dortevex.lens.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import app.ui.results.ResultViewSeparatedHideListener
import com.dortevex.lens.R
import com.google.android.gms.ads.AdView
import io.noties.markwon.Markwon

class ResultViewSeparated(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    val utilityView: ResultUtilityView
    val titleBig: TextView
    private val title: TextView
    val translatedText: TextView
    val loadingContainer: FrameLayout
    val contentView: View
    val bannerContainer: FrameLayout
    val closeButton: ImageButton
    private val loadingCloseButton: ImageButton

    var titleText: String = ""
    var subtitle: String = ""
    var originalText: String = ""
    var expanded = false
    var closeClick: (() -> Unit)? = null

    init {
        // With attachToRoot set to true, inflate returns this view itself, so v is this layout
        // holding the inflated children.
        val v = LayoutInflater.from(context).inflate(R.layout.view_result_separated_utility, this, true)
        utilityView = v.findViewById(R.id.ResultSeparatedUtilityView)
        titleBig = v.findViewById(R.id.ResultSeparatedTitleBig)
        title = v.findViewById(R.id.ResultSeparatedTitle)
        translatedText = v.findViewById(R.id.ResultSeparatedTranslatedText)
        closeButton = v.findViewById(R.id.ResultSeparatedClose)
        bannerContainer = v.findViewById(R.id.ResultSeparatedBanner)

        loadingContainer = v.findViewById(R.id.ResultSeparatedLoading)
        contentView = v.findViewById(R.id.ResultSeparatedContent)
        loadingCloseButton = v.findViewById(R.id.ResultSeparatedLoadingClose)
        // closeClick is read at click time, so it can be assigned after construction. While it is
        // null, a click does nothing.
        loadingCloseButton.setOnClickListener { closeClick?.invoke() }
        closeButton.setOnClickListener { closeClick?.invoke() }
        title.setOnClickListener {
        }

        val padding = context.resources.getDimension(R.dimen.space_small).toInt()
        // The bottom padding uses space_xxs_large, while the other three sides use space_small.
        setPadding(padding, padding, padding, context.resources.getDimension(R.dimen.space_xxs_large).toInt())
    }

    fun setLoadingState(visible: Boolean) {
        loadingContainer.visibility = if (visible) VISIBLE else GONE
        loadingCloseButton.visibility = if (visible) VISIBLE else GONE
        // INVISIBLE rather than GONE keeps the content's space in the layout, so the panel doesn't
        // collapse while the overlay shows.
        contentView.visibility = if (visible) INVISIBLE else VISIBLE
    }

    fun showResult(
        texts: List<String>,
        sourceTexts: List<String>,
        bannerView: AdView?,
        languageTitle: String
    ) {
        // Only the first text is used. An empty list leaves the previous translation, originalText
        // and banner as they were.
        if (texts.isNotEmpty()) {
            setMarkdown(texts[0])
            originalText = texts[0]
            bannerContainer.visibility = if (bannerView != null) VISIBLE else GONE
            if (bannerView != null) {
                // The banner's ad listener is given this view. Removing all views before adding
                // keeps a reused panel to a single banner.
                bannerView.setAdListener(ResultViewSeparatedHideListener(this))
                bannerContainer.removeAllViews()
                bannerContainer.addView(bannerView)
            }
        }

        // Strips the ": %@" placeholder from the title, so "French: %@" is shown as "French".
        title.text = titleText.replace(": %@", "")
        if (sourceTexts.isNotEmpty()) {
            subtitle = sourceTexts[0]
        }
        closeButton.visibility = VISIBLE
    }

    private fun setMarkdown(markdownText: String) {
        // Builds a new Markwon instance on each call and renders the markdown into translatedText.
        Markwon.create(context).setMarkdown(translatedText, markdownText)
    }
}

/*
 * Feeds a RecyclerView with related-result rows. Each row inflates item_related_title, shows the
 * item's target as the label text and copies its isSelected flag onto the label's selected state.
 * Click handling is attached once for each holder when it is created.
 */
package com.dortevex.lens.widget

import app.databinding.TitleBinding
import app.lens.util.inflateBinding
import app.ui.results.ResultItemClickListener
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dortevex.lens.R

class ResultRelatedAdapter :
    RecyclerView.Adapter<ResultRelatedAdapter.TitleViewHolder>() {
    /**
     * Callers fill and change this list directly. The adapter never notifies itself, so every
     * change needs a notify call before the rows redraw.
     */
    val items = ArrayList<ResultView.ResultRelatedData>()
    var selectedPosition: Int = 0
    var selectionRelay: ((String, String) -> Unit)? = null

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: TitleViewHolder, position: Int) {
        val item = items[position]
        holder.binding.label.apply {
            text = item.target
            isSelected = item.isSelected
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TitleViewHolder {
        return TitleViewHolder(parent.inflateBinding(R.layout.item_related_title) as TitleBinding)
    }

    inner class TitleViewHolder(val binding: TitleBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            // The listener is set in init rather than in onBindViewHolder, so a recycled holder
            // keeps its one listener. The listener receives both this adapter and the holder.
            binding.root.setOnClickListener(ResultItemClickListener(this@ResultRelatedAdapter, this))
        }
    }
}

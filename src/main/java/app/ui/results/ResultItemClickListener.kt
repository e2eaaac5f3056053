package app.ui.results

import android.view.View
import com.dortevex.lens.widget.ResultRelatedAdapter

class ResultItemClickListener(val owner: ResultRelatedAdapter, val holder: ResultRelatedAdapter.TitleViewHolder) : View.OnClickListener {
    override fun onClick(v: View?) {
        val adapter = owner
        val itemViewHolder = holder
        adapter.apply{
            // Exactly one item, the clicked one, ends up selected.
            items.forEachIndexed { index, relatedItem -> relatedItem.isSelected = (index == itemViewHolder.adapterPosition) }
            selectionRelay?.invoke(items[itemViewHolder.adapterPosition].source, items[itemViewHolder.adapterPosition].target)
            val previousIndex = selectedPosition
            // Notifying both the old and new positions makes both rows rebind with their new
            // selected flags.
            adapter.notifyItemChanged(previousIndex)
            adapter.notifyItemChanged(itemViewHolder.adapterPosition)
            // Recorded after notifying, so previousIndex still names the old row.
            selectedPosition = itemViewHolder.adapterPosition
        }
    }
}

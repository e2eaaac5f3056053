/*
 * On a row click, marks only that row selected, passes its source and target to selectionRelay,
 * and redraws the old and new rows.
 */
package app.ui.results

import android.view.View
import com.dortevex.lens.widget.ResultRelatedAdapter

class ResultItemClickListener(val owner: ResultRelatedAdapter, val holder: ResultRelatedAdapter.TitleViewHolder) : View.OnClickListener {
    override fun onClick(v: View?) {
        owner.apply{
            items.forEachIndexed { index, relatedItem -> relatedItem.isSelected = (index == holder.adapterPosition) }
            selectionRelay?.invoke(items[holder.adapterPosition].source, items[holder.adapterPosition].target)
            // This is read before selectedPosition is overwritten, so the old row gets redrawn
            // unselected.
            val previousIndex = selectedPosition
            notifyItemChanged(previousIndex)
            notifyItemChanged(holder.adapterPosition)
            selectedPosition = holder.adapterPosition
        }
    }
}

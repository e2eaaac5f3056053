/*
 * Shows a fixed list of dashboard buttons in a RecyclerView, inflating one button view per holder
 * and filling it with the entry's title, subtitle, new badge and image. Each holder sets its click
 * listener once, when it is created, and clicks go to onFeatureClick. That handler is null until a
 * caller assigns it, and while it is null clicks do nothing.
 */
package app.dashboard.observe

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dortevex.lens.ui.dashboard.DashboardButtonData
import app.databinding.DashboardButtonBindingBase
import app.adjust.LayoutRes
import app.lens.util.inflateBinding

class DashboardAdapter(val buttons: List<DashboardButtonData>) : RecyclerView.Adapter<DashboardAdapter.ButtonViewHolder>() {
    var onFeatureClick: FeatureClickHandler? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DashboardAdapter.ButtonViewHolder {
        // The inflated binding is cast to DashboardButtonBindingBase, so the layout must produce
        // that binding type.
        return ButtonViewHolder(parent.inflateBinding(LayoutRes.item_dashboard_button) as DashboardButtonBindingBase)
    }

    override fun onBindViewHolder(holder: DashboardAdapter.ButtonViewHolder, position: Int) {
        val button = buttons[position]
        val buttonCount = buttons.size
        // A single button always takes a whole row; with three or five buttons only the last one does.
        // A rebound holder takes the flag of its new position.
        val isSingleColumn = buttonCount / 2 == 0 && buttonCount == 1 ||
                (buttonCount / 2 == 1 && buttonCount == 3 ||
                        buttonCount / 2 == 2 && buttonCount == 5) && holder.bindingAdapterPosition == buttonCount - 1
        holder.binding.button.singleColumn = isSingleColumn
        // Invalidating after the flag is set makes the button redraw with its new column width.
        holder.binding.button.invalidate()
        holder.binding.button.setTitle(buttons[position].text)
        holder.binding.button.setIsNew(button.feature.isNew)
        holder.binding.button.setSubTitle(buttons[position].subText)
        // A missing image URL is passed on as an empty string, not as null.
        holder.binding.button.setImageUrl(buttons[position].feature.imageUrl ?: "")
    }

    override fun getItemCount(): Int {
        return buttons.size
    }

    inner class ButtonViewHolder(val binding: DashboardButtonBindingBase) : RecyclerView.ViewHolder(binding.root) {
        init {
            // The listener keeps the holder rather than a position, so a click uses the position
            // the holder has at click time.
            binding.root.setOnClickListener(ButtonClickListener(this@DashboardAdapter, this))
        }

    }
}

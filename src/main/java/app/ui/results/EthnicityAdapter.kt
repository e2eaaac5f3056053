/*
 * Shows up to four ethnicity rows, each with an animated progress bar, a country name, percent
 * text and a rounded flag image; callers fill items directly.
 */
package app.ui.results

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.EthnicityBindingBase
import app.lens.util.inflateBinding
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.Glide
import com.dortevex.lens.ui.camera.data.Ethnicity

class EthnicityAdapter : androidx.recyclerview.widget.RecyclerView.Adapter<EthnicityAdapter.EthnicityViewHolder>() {
    /**
     * Filled by callers; the adapter never calls a notify method itself when this list changes.
     */
    val items = java.util.ArrayList<Ethnicity>()

    /**
     * Shows at most four rows; entries past the fourth are never shown.
     */
    override fun getItemCount() = minOf(4, items.size)

    override fun onBindViewHolder(holder: EthnicityViewHolder, position: Int) {
        val item = items[position]
        // Animates the bar from 0 up to the ratio over one second; for example, ratio 37 ends at
        // progress 37.
        app.ui.results.ProgressAnimation(holder.binding.progress, item.ratio.toFloat()).run {
            duration = 1000L
            holder.binding.progress.startAnimation(this)
        }
        holder.binding.title.text = item.country
        holder.binding.subtitle.text = holder.binding.root.context.resources.getString(app.R.string.ethnicity_percent, item.ratio)
        // The corner radius dimension is truncated to whole pixels before the flag is rounded.
        Glide.with(holder.binding.root).load(item.flag)
                .transform(RoundedCorners(holder.binding.root.context.resources.getDimension(app.R.dimen.space_xx_small).toInt()))
                .into(holder.binding.flagImage)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): app.ui.results.EthnicityAdapter.EthnicityViewHolder {
        // The inflated binding must be an EthnicityBindingBase, or the cast throws.
        return EthnicityViewHolder(parent.inflateBinding(app.R.layout.item_result_ethnicity) as EthnicityBindingBase)
    }

    inner class EthnicityViewHolder(val binding: app.databinding.EthnicityBindingBase) : RecyclerView.ViewHolder(binding.root)
}

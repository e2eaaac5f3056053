/*
 * Shows languages as rows of flag image and name, and reports a tapped row through
 * onLanguageSelected. updateLanguages swaps the whole list and redraws all rows. Each bind stores
 * its Language in the holder, and the holder's one click listener reports whichever item it shows
 * at tap time.
 */
package languages

import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.RecyclerView
import app.adjust.AnimRes
import app.adjust.DimenRes
import app.adjust.LayoutRes
import com.bumptech.glide.Glide
import com.dortevex.lens.ui.languages.Language
import app.databinding.FlagTitleBindingBase as FlagTitleBinding
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import app.lens.util.inflateBinding

class LanguageAdapter : RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder>() {

    /**
     * Read at each tap, so it may be set after holders exist; while it is null, taps do nothing.
     */
    var onLanguageSelected: ((Language) -> Unit)? = null

    private val languages = mutableListOf<Language>()

    inner class LanguageViewHolder(val binding: FlagTitleBinding) : RecyclerView.ViewHolder(binding.root) {
        var language: Language? = null

        init {
            binding.root.setOnClickListener {
                language?.let {
                    onLanguageSelected?.invoke(it)
                }
            }
        }

    }

    override fun getItemCount(): Int = languages.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder {
        val binding: FlagTitleBinding = parent.inflateBinding(LayoutRes.item_language) as FlagTitleBinding
        return LanguageViewHolder(binding)
    }

    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        val language = languages[position]
        holder.language = language
        with(holder.binding) {
            root.animation = AnimationUtils.loadAnimation(root.context, AnimRes.language_anim)
            Glide.with(root)
                .load(language.flag)
                .timeout(30000)
                .transform(RoundedCorners(root.context.resources.getDimension(DimenRes.space_xx_small).toInt()))
                .into(icon)
            title.text = language.name
        }
    }

    fun updateLanguages(languages: List<Language>) {
        // Copies the items, so later changes to the caller's list leave the rows as they are, such
        // as the watcher clearing its filtered list.
        this.languages.clear()
        this.languages.addAll(languages)
        notifyDataSetChanged()
    }

}

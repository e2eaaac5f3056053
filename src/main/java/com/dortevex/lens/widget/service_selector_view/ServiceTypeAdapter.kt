/*
 * Binds each feature to one button in the service carousel and picks its image in one of two ways:
 * a bundled drawable found by matching words in the feature type, or a Glide load of the feature's
 * iconUrl when nothing matches. Clicks report the position the item holds when it is tapped.
 */
package com.dortevex.lens.widget.service_selector_view

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adjust.DrawableRes
import app.adjust.LayoutRes
import app.databinding.LensButtonBindingBase
import app.lens.util.inflateBinding
import com.bumptech.glide.Glide
import com.dortevex.lens.ui.dashboard.data.Feature

/**
 * The carousel's items, one button per feature: the four built-in services show their own
 * icon, any other service the icon the backend names. A tap goes to onItemClick with the position.
 */
class ServiceTypeAdapter(
    private val features: List<Feature>,
    private val onItemClick: (Int) -> Unit
) : RecyclerView.Adapter<ServiceTypeAdapter.ServiceViewHolder>() {

    override fun getItemCount() = features.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ServiceViewHolder(parent.inflateBinding(LayoutRes.item_service_type) as LensButtonBindingBase)

    override fun onBindViewHolder(holder: ServiceViewHolder, position: Int) {
        val button = holder.binding.button
        // orEmpty turns a null type into text that matches no branch, so that feature gets its
        // iconUrl image.
        val type = features[position].type.orEmpty()
        // The branches are checked in order and the first match wins, so a type
        // "object_translation" gets the object icon.
        val icon = when {
            type.contains("object") -> DrawableRes.selector_object
            type.contains("translation") -> DrawableRes.selector_translation
            type.contains("celebrity") -> DrawableRes.selector_celebrity
            type.contains("nation") -> DrawableRes.selector_ethnicity
            else -> 0
        }
        // Zero is the value used for "no bundled icon".
        if (icon != 0) button.setImageResource(icon) else Glide.with(button).load(features[position].iconUrl).into(button)
        // bindingAdapterPosition is read at click time rather than captured at bind time, so an
        // item that has moved since binding reports where it is now.
        button.setOnClickListener { onItemClick(holder.bindingAdapterPosition) }
    }

    class ServiceViewHolder(val binding: LensButtonBindingBase) : RecyclerView.ViewHolder(binding.root)
}

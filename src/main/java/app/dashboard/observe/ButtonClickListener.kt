/*
 * On click, looks up the button at the holder's current position and passes its feature type to
 * the adapter's onFeatureClick.
 */
package app.dashboard.observe

import android.view.View

class ButtonClickListener(private val adapter: DashboardAdapter, private val holder: DashboardAdapter.ButtonViewHolder) : View.OnClickListener {
    override fun onClick(v: View) {
        adapter.onFeatureClick?.invoke(adapter.buttons[holder.bindingAdapterPosition].feature.type)
    }

}

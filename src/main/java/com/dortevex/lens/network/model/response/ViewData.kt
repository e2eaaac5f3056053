/*
 * Bundles seven plain string values into one object, with a companion holding seven dotted key
 * constants under a view. prefix. Nothing in this class ties a key to a property.
 */
package com.dortevex.lens.network.model.response

import androidx.annotation.Keep

@Keep
data class ViewData(
    val done: String,
    val freeTrialAlert: String,
    val adSponsored: String,
    val adRemoved: String,
    val edit: String,
    val delete: String,
    val editSave: String,
) {
    /**
     * These are const values, so each literal is inlined where it is used, and changing one needs
     * those callers recompiled.
     */
    companion object {
        const val VIEW_DONE_KEY = "view.general.done"
        const val VIEW_TRIAL_ALERT_KEY = "view.main.freeTrialAlert"
        const val VIEW_AD_SPONSORED_KEY = "view.ad.sponsored"
        const val VIEW_AD_REMOVED_KEY = "view.ad.removeAd"
        const val VIEW_EDIT_KEY = "view.edit.btnEdit"
        const val VIEW_EDIT_DELETE_KEY = "view.edit.btnDelete"
        const val VIEW_EDIT_BTN_SAVE_KEY = "view.edit.btnSave"
    }
}

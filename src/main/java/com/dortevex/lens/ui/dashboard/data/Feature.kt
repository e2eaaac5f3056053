package com.dortevex.lens.ui.dashboard.data

import androidx.annotation.Keep

import x5.b_2

/**
 * Every field is nullable, and order is a String, not a number.
 */
@Keep
data class Feature(
    @b_2("feature_image_url") val imageUrl: String?,
    @b_2("feature_icon_url") val iconUrl: String?,
    @b_2("title") val title: String?,
    @b_2("type") val type: String?,
    @b_2("order") val order: String?,
    @b_2("is_new") val isNew: Boolean?
)

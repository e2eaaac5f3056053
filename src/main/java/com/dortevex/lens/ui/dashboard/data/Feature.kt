/*
 * A Gson model for a feature entry whose JSON keys differ from the property names. Every field is
 * nullable, and order arrives as a string rather than a number.
 */
package com.dortevex.lens.ui.dashboard.data

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class Feature(
    @SerializedName("feature_image_url") val imageUrl: String?,
    @SerializedName("feature_icon_url") val iconUrl: String?,
    @SerializedName("title") val title: String?,
    @SerializedName("type") val type: String?,
    @SerializedName("order") val order: String?,
    @SerializedName("is_new") val isNew: Boolean?
)

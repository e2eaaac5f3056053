/*
 * Models the registration reply: a token, a localization version, two update flags and
 * AdjustSettings, with Gson mapping snake_case JSON keys onto camelCase properties.
 */
package com.dortevex.lens.network.model.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Kept from shrinking so Gson's reflection still finds these fields by their names.
 */
@Keep
data class RegisterResponse(
    val token: String,
    @SerializedName("localization_version")
    val localizationVersion: Int,
    @SerializedName("force_update")
    val forceUpdate: Boolean,
    @SerializedName("soft_update")
    val softUpdate: Boolean,
    @SerializedName("adjust_settings")
    val adjustSettings: AdjustSettings,
)

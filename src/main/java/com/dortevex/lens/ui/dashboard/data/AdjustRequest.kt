package com.dortevex.lens.ui.dashboard.data

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * idfa and idfv carry no SerializedName, unlike the other fields.
 */
@Keep
data class AdjustRequest(
    @SerializedName("deep_link") val deepLink: String,
    val idfa: String,
    val idfv: String,
    @SerializedName("adjust_id") val adjustId: String,
    @SerializedName("adjust_params") val adjustParams: AdjustRequestParams
)

package com.dortevex.lens.ui.dashboard.data

import androidx.annotation.Keep

import x5.b_2

/**
 * idfa and idfv carry no b_2 name, unlike the other fields.
 */
@Keep
data class AdjustRequest(
    @b_2("deep_link") val deepLink: String,
    val idfa: String,
    val idfv: String,
    @b_2("adjust_id") val adjustId: String,
    @b_2("adjust_params") val adjustParams: AdjustRequestParams
)

package com.dortevex.lens.ui.dashboard.data

import androidx.annotation.Keep

import x5.b_2

/**
 * network, campaign and creative carry no b_2 name; every other field is renamed.
 */
@Keep
data class AdjustRequestParams(
    @b_2("adjust_id") val id: String,
    @b_2("tracker_token") val trackerToken: String,
    @b_2("tracker_name") val trackerName: String,
    val network: String,
    val campaign: String,
    @b_2("ad_group") val adGroup: String,
    val creative: String,
    @b_2("click_label") val clickLabel: String,
    @b_2("ad_id") val adId: String
)

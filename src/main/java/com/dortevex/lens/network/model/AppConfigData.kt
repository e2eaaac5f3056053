/*
 * Holds the app configuration that Gson parses from JSON, with each property mapped to its
 * snake_case key through SerializedName.
 */
package com.dortevex.lens.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * showAds groups lists of ad entries under string keys, and only showPackages is declared
 * nullable.
 */
@Keep
data class AppConfigData (
    @SerializedName("show_packages")
    val showPackages: Map<String, ShowPackageData>?,
    @SerializedName("show_ads")
    val showAds: Map<String, List<ShowAdsData>>,
    @SerializedName("show_rating")
    val showRating: ShowRatingData,
    @SerializedName("app_specific")
    val appSpec: AppSpecData,
    @SerializedName("package_interstitial_after_count")
    var interstitialCount:Int,
)

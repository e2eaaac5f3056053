/*
 * Gson wrapper that maps a JSON "package_list" array to LandingPagePackageData entries.
 */
package com.dortevex.lens.ui.landing.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class LandingPageRemoteData(
    @SerializedName("package_list")
    val packageList: List<LandingPagePackageData>
)

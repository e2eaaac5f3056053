/*
 * Gson wrapper that maps the JSON "package_list" array to InAppPackage entries.
 */
package com.dortevex.lens.ui.landing.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class InAppPackageResponse(
    @SerializedName("package_list")
    val list: List<InAppPackage>
)

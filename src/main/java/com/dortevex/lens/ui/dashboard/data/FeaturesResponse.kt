/*
 * Wraps the JSON "features" array as a list of Feature objects.
 */
package com.dortevex.lens.ui.dashboard.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class FeaturesResponse(
    @SerializedName("features")
    val features: List<Feature>
)

/*
 * Gson model for one purchasable package, where the JSON key package_id fills id and the other
 * keys match property names.
 */
package com.dortevex.lens.ui.landing.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class InAppPackage(
    @SerializedName("package_id")
    val id: String,
    val price: String,
    val period: String
)

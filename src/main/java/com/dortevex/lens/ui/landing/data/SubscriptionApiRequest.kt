/*
 * Wraps Android purchase details under the receipt_android JSON key for Gson.
 */
package com.dortevex.lens.ui.landing.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SubscriptionApiRequest(
    @SerializedName("receipt_android")
    val receipt: SubscriptionData
)

/*
 * Holds the four purchase fields; Gson writes them under their own field names.
 */
package com.dortevex.lens.ui.landing.data

import androidx.annotation.Keep

@Keep
data class SubscriptionData(
    val orderId: String,
    val packageName: String,
    val purchaseToken: String,
    val productId: String,
)

package com.dortevex.lens.ui.landing.data

import androidx.annotation.Keep
import x5.b_2

@Keep
data class SubscriptionApiRequest(
    @b_2("receipt_android")
    val receipt: SubscriptionData
)

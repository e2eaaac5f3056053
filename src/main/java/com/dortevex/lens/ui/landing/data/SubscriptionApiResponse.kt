package com.dortevex.lens.ui.landing.data

import androidx.annotation.Keep
import x5.b_2

@Keep
data class SubscriptionApiResponse(
    @b_2("is_pro")
    val isPro: Boolean,
    @b_2("is_trial_used")
    val isTrialUsed: Boolean,
)

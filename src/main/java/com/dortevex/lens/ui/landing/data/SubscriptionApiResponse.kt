/*
 * Gson-mapped reply telling whether the user is pro and whether the trial was used.
 */
package com.dortevex.lens.ui.landing.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SubscriptionApiResponse(
    @SerializedName("is_pro")
    val isPro: Boolean,
    @SerializedName("is_trial_used")
    val isTrialUsed: Boolean,
)

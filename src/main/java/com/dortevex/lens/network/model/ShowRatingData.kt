package com.dortevex.lens.network.model

import androidx.annotation.Keep

import x5.b_2

@Keep
data class ShowRatingData(
    var main: Boolean,
    var onboarding: Boolean,
    @b_2("last_onboarding") var lastOnboarding: Boolean
)

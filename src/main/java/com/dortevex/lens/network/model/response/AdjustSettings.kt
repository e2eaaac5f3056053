package com.dortevex.lens.network.model.response

import androidx.annotation.Keep

import x5.b_2

@Keep
data class AdjustSettings(
    @b_2("adjust_key") val key: String,
    @b_2("is_adjust_active") val isActive: Boolean
)

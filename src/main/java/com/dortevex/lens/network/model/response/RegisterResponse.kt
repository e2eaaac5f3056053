package com.dortevex.lens.network.model.response

import androidx.annotation.Keep
import x5.b_2

/**
 * Kept from code shrinking so the class and its member names survive release builds.
 */
@Keep
data class RegisterResponse(
    val token: String,
    @b_2("localization_version")
    val localizationVersion: Int,
    @b_2("force_update")
    val forceUpdate: Boolean,
    @b_2("soft_update")
    val softUpdate: Boolean,
    @b_2("adjust_settings")
    val adjustSettings: AdjustSettings,
)

package com.dortevex.lens.network.request

import androidx.annotation.Keep
import x5.b_2

/**
 * Defaults let callers pass only token. authId then falls back to "1" and trialHour to 0.
 */
@Keep
data class FirebaseTokenRequest(
    @b_2("firebase_auth_id")
    val authId: String = "1",
    @b_2("trial_hour")
    val trialHour: Int = 0,
    @b_2("firebase_push_token")
    val token: String,
)

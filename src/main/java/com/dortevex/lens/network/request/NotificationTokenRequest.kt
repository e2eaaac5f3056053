package com.dortevex.lens.network.request

import androidx.annotation.Keep
import x5.b_2

/**
 * Kept from shrinking. The single token field is the whole payload.
 */
@Keep
data class NotificationTokenRequest(
    @b_2("notification_token")
    val token: String,
)

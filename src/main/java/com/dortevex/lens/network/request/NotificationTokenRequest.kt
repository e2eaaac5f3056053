/*
 * Wraps one token string, which Gson writes under the key notification_token.
 */
package com.dortevex.lens.network.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class NotificationTokenRequest(
    @SerializedName("notification_token")
    val token: String,
)

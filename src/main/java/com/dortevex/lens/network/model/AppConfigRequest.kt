/*
 * Request body whose single flag is serialized under the key is_adjust.
 */
package com.dortevex.lens.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AppConfigRequest(
    @SerializedName("is_adjust")
    val isAdjust:Boolean
)

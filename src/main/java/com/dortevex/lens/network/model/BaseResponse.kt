/*
 * Generic envelope that reads status from the meta key and data from the result key, with both
 * defaulting to null.
 */
package com.dortevex.lens.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BaseResponse<T> (
    @SerializedName("meta")
    val status: NetworkStatus? = null,
    @SerializedName("result")
    val data: T? = null
)

/*
 * Without SerializedName, Gson uses the property names nationality and imageBase64 as keys.
 */
package com.dortevex.lens.network.model

import androidx.annotation.Keep

@Keep
data class EthnicityRequest(
    val nationality: String,
    val imageBase64: String
)

/*
 * Holds one mutable string, serialized under its property name, request.
 */
package com.dortevex.lens.network.model

import androidx.annotation.Keep

@Keep
data class EncryptedRequestModel(var request:String)

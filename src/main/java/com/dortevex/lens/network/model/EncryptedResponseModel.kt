/*
 * Holds one mutable string, serialized under its property name, response.
 */
package com.dortevex.lens.network.model

import androidx.annotation.Keep

@Keep
data class EncryptedResponseModel(var response:String)

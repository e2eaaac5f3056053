/*
 * Holds a status flag and the Ethnicity list read from the JSON key nationalities.
 */
package com.dortevex.lens.ui.camera.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class EthnicityResponse(
    val status: Boolean,
    @SerializedName("nationalities")
    val ethnicityList: List<Ethnicity>
) {
}

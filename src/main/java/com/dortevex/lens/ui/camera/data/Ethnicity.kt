/*
 * Gson model of one nationality entry; without SerializedName, JSON keys must match property names
 * exactly.
 */
package com.dortevex.lens.ui.camera.data

import androidx.annotation.Keep

@Keep
data class Ethnicity(
    val country: String,
    val code: String,
    val flag: String,
    val ratio: Int,
) {
}

/*
 * Gson model of one translation; result_text maps to targetText, and target needs no annotation
 * because the names match.
 */
package com.dortevex.lens.ui.camera.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TextDetection(
    @SerializedName("source_text")
    val sourceText: String,

    @SerializedName("result_text")
    val targetText: String,

    val target: String,
) {
}

/*
 * Holds one translation result, with Gson mapping the snake_case JSON keys onto nullable fields,
 * so a missing key leaves null.
 */
package com.dortevex.lens.ui.camera.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class WebDetectorTranslatedData(
    @SerializedName("source_text")
    val sourceText: String?,
    @SerializedName("result_text")
    val resultText: String?,
    val target: String?,
)

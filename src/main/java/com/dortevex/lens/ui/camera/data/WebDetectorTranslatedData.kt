package com.dortevex.lens.ui.camera.data

import androidx.annotation.Keep
import x5.b_2

/**
 * All three fields are nullable, so readers must handle any missing value.
 */
@Keep
data class WebDetectorTranslatedData(
    @b_2("source_text")
    val sourceText: String?,
    @b_2("result_text")
    val resultText: String?,
    val target: String?,
)

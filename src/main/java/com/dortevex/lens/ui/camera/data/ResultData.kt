/*
 * Carries seven display strings for text and nationality results, with seven dotted lookup keys
 * kept in its companion object.
 */
package com.dortevex.lens.ui.camera.data

import androidx.annotation.Keep

@Keep
data class ResultData(
    val translateOriginalText: String,
    val translateTitle: String,
    val nationNoFace: String,
    val nationAnalyzing:String,
    val nationRetake: String,
    val nationTitle: String,
    val copied: String
) {

    /**
     * Keys are const, so they inline as compile-time strings; prefixes view.result,
     * view.resultNation and view.resultText group them.
     */
    companion object {
        const val TRANSLATE_ORIGINAL_TEXT_TITLE = "view.result.originalText"
        const val COPIED_KEY = "view.result.copied"

        const val NATION_FACE_DETECTION_KEY = "view.resultNation.faceNotFound"
        const val NATION_RETAKE_KEY = "view.resultNation.retake"
        const val NATION_TITLE_KEY = "view.resultNation.title"
        const val NATION_ANALYZING_KEY = "view.resultNation.analyzing"

        const val TRANSLATE_TITLE_KEY = "view.resultText.title"
    }
}

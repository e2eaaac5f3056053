/*
 * Request body holding a destination to and a list of text strings.
 */
package com.dortevex.lens.ui.camera.data

import androidx.annotation.Keep

@Keep
data class TextDetectionRequest(
    val to: String,
    val text: List<String>
) {
}

/*
 * Gson model of a batch reply, with a success flag from is_success and TextDetection entries from
 * translated.
 */
package com.dortevex.lens.ui.camera.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TextDetectionResponse(

    @SerializedName("is_success")
    val isSuccess: Boolean,

    @SerializedName("translated")
    val result: List<TextDetection>,

) {
}

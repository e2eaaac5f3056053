/*
 * Gson model of one translated text entry; all three fields are nullable, so absent JSON keys
 * leave null.
 */
package com.dortevex.lens.ui.camera.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DetailedDetectorData(

	@SerializedName("source_text")
	val sourceText: String?,

	@SerializedName("result_text")
	val resultText: String?,

	@SerializedName("target")
	val target: String?
)

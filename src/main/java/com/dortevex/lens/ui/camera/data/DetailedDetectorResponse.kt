/*
 * Wraps one DetailedDetectorData read from the JSON key translated, which may itself be null.
 */
package com.dortevex.lens.ui.camera.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DetailedDetectorResponse(

	@SerializedName("translated")
	val relatedTexts: DetailedDetectorData?
)

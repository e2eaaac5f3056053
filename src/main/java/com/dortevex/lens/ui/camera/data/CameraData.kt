/*
 * Holds four camera texts, one per mode, with a constant dotted key for each, all built on one
 * shared prefix.
 */
package com.dortevex.lens.ui.camera.data

import androidx.annotation.Keep

@Keep
data class CameraData constructor(
    val celebrity : String,
    val ethnicity : String,
    val mObject : String,
    val translation : String
) {
    companion object{
        /**
         * Every key below is built on this prefix, so CELEBRITY_KEY becomes
         * "view.camera.celebrity"; TRANSLATION_KEY ends in ".text", not ".translation".
         */
        const val CAMERA_PREFIX = "view.camera"
        const val CELEBRITY_KEY = "$CAMERA_PREFIX.celebrity"
        const val ETHNICITY_KEY = "$CAMERA_PREFIX.ethnicity"
        const val OBJECT_KEY = "$CAMERA_PREFIX.object"
        const val TRANSLATION_KEY = "$CAMERA_PREFIX.text"
    }
}

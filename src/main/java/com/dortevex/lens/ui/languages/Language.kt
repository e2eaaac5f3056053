/*
 * Serializable language entry holding a display name, flag and language code.
 */
package com.dortevex.lens.ui.languages

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class Language(
    val name: String,
    val flag: String,
    val lang: String
) : Serializable

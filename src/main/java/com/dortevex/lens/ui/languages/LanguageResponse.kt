/*
 * Gson maps the JSON "list" array onto this list of Language entries.
 */
package com.dortevex.lens.ui.languages

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class LanguageResponse(
    @SerializedName("list")
    val languages: List<Language>
)

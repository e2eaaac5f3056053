/*
 * Pairs a title and input text with constant keys built from the view.language prefix.
 */
package com.dortevex.lens.ui.languages.data

import androidx.annotation.Keep

@Keep
data class LanguagesTextData(
    val title: String,
    val inputText: String,
) {
    companion object {
        const val LANGUAGES_PREFIX = "view.language"
        /**
         * Resolves to view.language.title; the input key likewise ends in .txtLanguage.
         */
        const val TITLE_KEY = "$LANGUAGES_PREFIX.title"
        const val TITLE_INPUT_TEXT_KEY = "$LANGUAGES_PREFIX.txtLanguage"
    }
}

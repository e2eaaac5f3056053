/*
 * Holds an optional languages response; null until something assigns it.
 */
package app.languages

import com.dortevex.lens.ui.languages.LanguageResponse

class LanguageResponseHolder {
    var languageResponse: LanguageResponse? = null
}

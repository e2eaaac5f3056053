package app.languages

import app.lens.util.ApiResult
import com.dortevex.lens.ui.languages.data.LanguagesTextData
import kotlinx.coroutines.flow.flow

/**
 * The languages screen's texts, from the cache or the built-in defaults.
 */
class LanguagesRepository {

    fun getLanguagesWithTexts() =
        flow<ApiResult<LanguagesTextData>> { LanguageTextDataFetcher(this@LanguagesRepository)(this) }
}

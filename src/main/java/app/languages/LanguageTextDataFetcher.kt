/*
 * Supplies the languages screen text to a flow as one success result per call, with no loading
 * state emitted first. The default title and input hint are used whenever the cache field is null.
 */
package app.languages

import app.cache.AppCache
import com.dortevex.lens.ui.languages.data.LanguagesTextData
import kotlinx.coroutines.flow.FlowCollector
import app.lens.util.ApiResult

class LanguageTextDataFetcher(val useCase: LanguagesRepository) {
    suspend operator fun invoke(collector: FlowCollector<ApiResult<LanguagesTextData>>) {
        // Cached text when available, built-in defaults otherwise
        collector.emit(
            ApiResult.ApiResultSuccess(
                AppCache.languageTextData ?: LanguagesTextData(
                    "Languages",
                    "Insert a language name"
                )
            )
        )
    }
}

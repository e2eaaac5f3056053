package app.languages

import com.dortevex.lens.api.BackendService
import com.dortevex.lens.network.model.BaseResponse
import com.dortevex.lens.network.model.NetworkStatus
import com.dortevex.lens.ui.languages.LanguageResponse
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.flow.FlowCollector
import app.lens.util.ApiResult
import app.lens.util.safeApiCall

/**
 * The languages data source: the held response when there is one, else the service.
 */
class LanguagesFetcher(val api: BackendService, val holder: LanguageResponseHolder) {
    suspend operator fun invoke(collector: FlowCollector<ApiResult<LanguageResponse>>) {
        // Loading goes out first, so collectors always see it before the result.
        collector.emit(ApiResult.Loading)
        collector.emit(
            safeApiCall {
                // Answer from the held response when there is one, otherwise ask the service
                if (holder.languageResponse != null) {
                    // Wraps the held response with status 200 so callers handle it like an answer
                    // from the service.
                    suspendCoroutine { continuation ->
                        continuation.resume(
                            BaseResponse(
                                NetworkStatus("", 200, "", 0),
                                holder.languageResponse!!
                            )
                        )
                    }
                } else api.getLanguages()
            }
        )
    }
}

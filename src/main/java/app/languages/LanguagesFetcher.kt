package app.languages

import com.google.android.gms.internal.ads.Zs
import com.dortevex.lens.network.model.BaseResponse
import com.dortevex.lens.network.model.NetworkStatus
import com.dortevex.lens.ui.languages.LanguageResponse
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.flow.FlowCollector
import app.lens.util.ApiResult
import util.safeApiCall

class LanguagesFetcher(val dataSource: Zs) {
    suspend operator fun invoke(collector: FlowCollector<ApiResult<BaseResponse<LanguageResponse>>>) {
        // Loading goes out first, so collectors always see it before the result.
        collector.emit(ApiResult.Loading)
        collector.emit(
            safeApiCall {
                // Answer from the held response when there is one, otherwise ask the service
                if (dataSource.a.currentValue.languageResponse != null) {
                    // Wraps the held response with status 200 so callers handle it like an answer
                    // from the service.
                    suspendCoroutine { continuation ->
                        continuation.resume(
                            BaseResponse(
                                NetworkStatus("", 200, "", 0),
                                dataSource.a.currentValue.languageResponse!!
                            )
                        )
                    }
                } else dataSource.a.key.delegate.getLanguages()
            }
        )
    }
}

/*
 * Sends the subscription receipt request given at construction to the backend, emitting Loading
 * and then the safeApiCall result.
 */
package app.landing

import app.lens.util.ApiResult
import app.lens.util.safeApiCall
import com.dortevex.lens.ui.landing.data.SubscriptionApiRequest
import com.dortevex.lens.ui.landing.data.SubscriptionApiResponse
import kotlinx.coroutines.flow.FlowCollector

class SubscriptionReceiptPost(
    private val useCase: SubscriptionReceiptUseCase,
    private val request: SubscriptionApiRequest,
) {
    suspend fun onPostSubscriptionReceipt(collector: FlowCollector<ApiResult<SubscriptionApiResponse>>) {
        collector.emit(ApiResult.Loading)

        val response = safeApiCall {
            useCase.repository.run {
                // The same request object is sent on every call, so posting a different receipt
                // needs a new instance.
                remoteDataSource.api.postSubscriptionReceipt(request)

            }
        }
        collector.emit(response)
    }
}

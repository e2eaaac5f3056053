/*
 * Asks the backend whether a subscription is active, emitting Loading and then the safeApiCall
 * result. No local cache is consulted.
 */
package app.landing

import app.ads.IsSubscriptionActiveUseCase
import app.lens.util.ApiResult
import app.lens.util.safeApiCall
import com.dortevex.lens.network.model.EmptyBody
import kotlinx.coroutines.flow.FlowCollector

class SubscriptionActiveCheck(
    private val useCase: IsSubscriptionActiveUseCase,
) {
    suspend fun isSubscriptionActive(collector: FlowCollector<ApiResult<Any>>) {
        collector.emit(ApiResult.Loading)

        val response = safeApiCall {

            useCase.repository.run {

                // The payload type is not narrowed, so collectors receive ApiResult<Any>.
                remoteDataSource.api.getSubscriptionActive(EmptyBody())
            }
        }

        collector.emit(response)
    }
}

package app.ads

import app.landing.LandingRepository
import app.landing.SubscriptionActiveCheck
import app.lens.util.ApiResult
import com.dortevex.lens.ui.landing.data.SubscriptionApiResponse
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

/**
 * Asks the backend whether the user is subscribed; each collection makes a new request.
 */
class IsSubscriptionActiveUseCase {
    lateinit var repository: LandingRepository

    @Suppress("UNCHECKED_CAST")
    operator fun invoke() = flow<ApiResult<SubscriptionApiResponse>> {
        SubscriptionActiveCheck(this@IsSubscriptionActiveUseCase)
            .isSubscriptionActive(this as FlowCollector<ApiResult<Any>>)
    }
}

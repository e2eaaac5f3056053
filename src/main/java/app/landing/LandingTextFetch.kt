/*
 * Emits one success result carrying landing texts from AppCache, or fixed default texts when none
 * are cached. It emits no Loading step and makes no network call.
 */
package app.landing

import app.cache.AppCache
import app.lens.util.ApiResult
import com.dortevex.lens.ui.landing.data.LandingData
import kotlinx.coroutines.flow.FlowCollector

class LandingTextFetch(
    private val repository: LandingRepository,
) {
    suspend fun onFetchLandingData(collector: FlowCollector<ApiResult<LandingData>>) {

        // The @price and @period tokens are emitted unchanged here.
        val data = AppCache.landingData ?: LandingData(
            "Restore",
            "Free Trial",
            "No Ads, No Limit",
            "3 days free, then @price / @period",
            "3 days free, then @price / @period",
            "Subscribe Now",
            "Subscribe Now",
            "Or continue with limited version",
        )
        collector.emit(ApiResult.ApiResultSuccess(data = data))
    }
}

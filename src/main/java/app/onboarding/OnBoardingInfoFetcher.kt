/*
 * Emits the onboarding footer texts once as a success result. It falls back to built-in button,
 * link and consent strings while the cache field is null.
 */
package app.onboarding

import app.cache.AppCache
import com.dortevex.lens.ui.onboarding.data.OnBoardingInfoData
import app.repository.ScreenRepository
import kotlinx.coroutines.flow.FlowCollector
import app.lens.util.ApiResult

class OnBoardingInfoFetcher(val repository: ScreenRepository) {
    suspend operator fun invoke(collector: FlowCollector<ApiResult<OnBoardingInfoData>>) {
        // There is one emission per call, with no loading or error result.
        collector.emit(
            ApiResult.ApiResultSuccess(
                AppCache.onBoardingInfo ?: OnBoardingInfoData(
                    "Next",
                    "Privacy Policy",
                    "Terms of Service",
                    "By clicking continue you will be accepted \nterms of user and privacy policy."
                )
            )
        )
    }
}

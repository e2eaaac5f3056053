/*
 * Emits the other screen's labels as a single success, preferring cached data over built-in
 * defaults.
 */
package app.other.fetch

import app.cache.AppCache
import app.lens.util.ApiResult
import app.repository.ScreenRepository
import com.dortevex.lens.ui.other.data.OtherData
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<ApiResult<OtherData>>.fetchOtherData(repository: ScreenRepository) {
    // The defaults are six fixed English labels.
    val data = AppCache.otherData ?: OtherData(
        "Subscribe Now!", "Contact Us", "Privacy Policy", "Terms of Service", "About Subscriptions", "Other"
    )
    emit(ApiResult.ApiResultSuccess(data))
}

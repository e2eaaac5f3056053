package app.usecase

import kotlinx.coroutines.flow.FlowCollector
import app.splash.LocalizationUseCase
import app.lens.util.ApiResult
import app.lens.util.safeApiCall
import com.dortevex.lens.network.model.BaseResponse
import com.dortevex.lens.ui.splash.data.LocalizationData

/**
 * The cached list is reused only while the stored localization version and device language both
 * match and the list is non-empty; any mismatch or an empty cache refetches from the service.
 */
class LocalizationSettingsFetch(private val dependencies:LocalizationUseCase, private val version: Int, private val deviceLanguage: String) : suspend (FlowCollector<ApiResult<*>>) -> Unit {

    override suspend fun invoke(scope: FlowCollector<ApiResult<*>>) {
        // Loading is emitted before either path, so collectors see it even when the cache answers.
        scope.emit(ApiResult.Loading)
        val result = safeApiCall {
            val data = if(dependencies.contactUs.holder.appPreferences.localizationVersion == version && deviceLanguage == dependencies.contactUs.holder.appPreferences.deviceLanguage && dependencies.contactUs.holder.appPreferences.localizationList.isNotEmpty()){
                // Cached data is wrapped in the same response shape as a fetch, with -1 as the
                // version.
                BaseResponse(null,LocalizationData(-1,dependencies.contactUs.holder.appPreferences.isRtl(),dependencies.contactUs.holder.appPreferences.localizationList))
            } else {
                dependencies.contactUs.repository.service.fetchLocalization()
            }
            data
        }
        scope.emit(result)
    }
}

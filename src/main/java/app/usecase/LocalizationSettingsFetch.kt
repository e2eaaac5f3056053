/*
 * A flow body that emits Loading, then one ApiResult of localization data, served from stored
 * preferences when they still match or else fetched from the service, with both paths run inside
 * safeApiCall.
 */
package app.usecase

import kotlinx.coroutines.flow.FlowCollector
import app.splash.LocalizationUseCase
import app.lens.util.ApiResult
import app.lens.util.safeApiCall
import com.dortevex.lens.network.model.BaseResponse
import com.dortevex.lens.ui.splash.data.LocalizationData

class LocalizationSettingsFetch(private val localizationUseCase: LocalizationUseCase, private val version: Int, private val deviceLanguage: String) : suspend (FlowCollector<ApiResult<*>>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<ApiResult<*>>) {
        collector.emit(ApiResult.Loading)
        val result = safeApiCall {
            // The stored data is used only when its version equals version, its device language
            // equals deviceLanguage and its list is non-empty; failing any one of these triggers
            // the network fetch.
            if(localizationUseCase.syncRepository.preferencesHolder.appPreferences.localizationVersion == version && deviceLanguage == localizationUseCase.syncRepository.preferencesHolder.appPreferences.deviceLanguage && localizationUseCase.syncRepository.preferencesHolder.appPreferences.localizationList.isNotEmpty()){
                BaseResponse(null,LocalizationData(-1,localizationUseCase.syncRepository.preferencesHolder.appPreferences.isRtl(),localizationUseCase.syncRepository.preferencesHolder.appPreferences.localizationList))
            } else {
                localizationUseCase.syncRepository.serviceHolder.service.fetchLocalization()
            }
        }
        collector.emit(result)
    }
}

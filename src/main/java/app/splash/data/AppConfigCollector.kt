/*
 * Receives each app-config result from the specs flow and mirrors it into the view model's UI
 * state. On success it applies the config to global app state, ad interstitial state, preferences
 * and the in-memory cache, and then requests alert data. A failure result requests alert data with
 * isFailed = true. Any other non-success result only updates the UI state.
 */
package app.splash.data

import app.lens.util.AppState
import app.validation.ValidationEvent
import kotlinx.coroutines.flow.FlowCollector
import app.lens.util.ApiResult
import app.lens.util.toUiState
import com.dortevex.lens.network.model.AppConfigData

class AppConfigCollector(
    private val viewModel: SplashViewModel
) : FlowCollector<ApiResult<AppConfigData>> {

    override suspend fun emit(value: ApiResult<AppConfigData>) {
        handleAppConfig(value)
    }
    suspend fun handleAppConfig(result: ApiResult<AppConfigData>) {
        // Update UI state
        viewModel.appConfigState.value = result.toUiState()
        if (result !is ApiResult.ApiResultSuccess) {
            if (result is ApiResult.ApiResultFailure) {
                viewModel.fetchAlertAppData(isFailed = true)
            }
            return
        }
        val config = result.data
        AppState.interstitialCount = config.interstitialCount
        val previousConfig = viewModel.sharedPref.getAppConfig()
        // Copies each package's limit from the previously saved config into the fetched one, so a
        // new fetch does not reset it. Keys absent from the saved config keep the fetched limit.
        // This mutation must happen before the config is saved and cached below.
        config.showPackages?.forEach { (key, value) ->
            val packageNew = previousConfig?.showPackages?.get(key)
            if (packageNew != null) {
                value.limit = packageNew.limit
            }
        }
        val mainAds = config.showAds["main"]
        if (mainAds != null) {
            // A missing main list or a list with no interstitial entry clears the unit id to null.
            // An interstitial entry whose status is false leaves the previous state unchanged.
            val mainInterstitial = mainAds.firstOrNull { it.type == "interstitial" }
            if (mainInterstitial != null) {
                if (mainInterstitial.status) {
                    viewModel.interstitialState.value =
                        ValidationEvent.Interstitial(mainInterstitial.unitId)
                }
            } else {
                viewModel.interstitialState.value = ValidationEvent.Interstitial(null)
            }
        } else {
            viewModel.interstitialState.value = ValidationEvent.Interstitial(null)
        }
        val packageAds = config.showAds["package"]
        if (packageAds != null) {
            val packageInterstitial = packageAds.firstOrNull { it.type == "interstitial" }
            // Only an enabled package interstitial sets the state. In every other case the
            // previous value is kept, and nothing is cleared.
            if (packageInterstitial != null && packageInterstitial.status) {
                viewModel.packageInterstitialState.value =
                    ValidationEvent.Package(packageInterstitial.unitId)
            }
        }
        viewModel.sharedPref.setAppConfig(config)
        viewModel.appConfigCache.config = config
        // If conversion throws, the count falls back to 0.
        val voiceCount = try {
            config.appSpec.maxAnimVoice.toInt()
        } catch (_: Exception) {
            0
        }


        AppState.maxAnimVoice = voiceCount

        // Alert data is requested only after the config has been stored in preferences and in the
        // cache.
        viewModel.fetchAlertAppData(isFailed = false)
    }
}

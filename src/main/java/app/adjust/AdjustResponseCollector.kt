/*
 * Handles the backend's reply to the Adjust post. A success with deepLinkActive logs an analytics
 * event, puts the Adjust-provided package into the cached landing page, sets
 * AppState.isAdjustDeepLink, requests fresh app specs and collects their state with
 * AppConfigCollector. That collector logs a success event once, and on every success stores the
 * interstitial count, merges the locally stored per-package limits into the new config, caches and
 * persists it, and updates maxAnimVoice. Failures and other results are ignored at both stages.
 */
package app.adjust

import android.os.Bundle
import app.analytics.Analytics
import app.lens.util.ApiResult
import app.lens.util.AppState
import com.dortevex.lens.LensApplication
import com.dortevex.lens.network.model.AppConfigData
import com.dortevex.lens.network.model.AppConfigRequest
import com.dortevex.lens.ui.dashboard.data.AdjustResponse
import com.dortevex.lens.ui.landing.data.LandingPagePackageData
import kotlinx.coroutines.flow.FlowCollector

class AdjustResponseCollector(private val application: LensApplication) : FlowCollector<ApiResult<AdjustResponse>>
{
    override suspend fun emit(data: ApiResult<AdjustResponse>)
    {
        when(data)
        {
            is ApiResult.ApiResultSuccess -> {
                // Only this flag starts the landing-page and config updates. A success with
                // deepLinkActive false does nothing.
                if (data.data.deepLinkActive) {
                    val bundle = Bundle().apply {
                        putString("country", Analytics.countryCode)
                        putString("device_id", Analytics.deviceId)
                        putString("user_type", Analytics.userType)
                        putString("source", "app")
                    }
                    Analytics.analytics.logEvent("adjust_deeplink_success_backend", bundle)

                    val adjustPackage = data.data.adjustConfig
                    if (adjustPackage != null) {
                        // landingPackage is set even when there is no cached landing page to
                        // patch.
                        application.landingPageUpdater.landingLocalDataSource.landingPackage = adjustPackage
                        val landingPage = application.landingPageUpdater.landingLocalDataSource.landingPage
                        landingPage?.let {
                            // Replace the package of the same type with the adjust config
                            val index =
                                landingPage.packageList.indexOfFirst { it.type == adjustPackage.type }
                            // If no package has the same type, the Adjust package is not added at
                            // all. removeAt followed by add moves the replacement to the end of
                            // the list: [A(type1), B(type2)] with an Adjust package X of type1
                            // becomes [B, X]. The casts require packageList to be a mutable list
                            // at runtime.
                            if (index != -1) {
                                (landingPage.packageList as MutableList<LandingPagePackageData>).removeAt(index)
                                (landingPage.packageList as MutableList<LandingPagePackageData>).add(adjustPackage)
                            }
                        }
                    }
                    // This runs even when adjustConfig is null.
                    updateConfigData(application)
                }
            }
            else -> {}
        }
    }

    private suspend fun updateConfigData(application: LensApplication) {
        // The flag is set before the fetch starts, so it is already true when the config request
        // is made.
        AppState.isAdjustDeepLink = true
        val appSpecsUseCase = application.appSpecsUseCase

        appSpecsUseCase.onFetchAppSpecs(
            AppConfigRequest(true), true
        )
        // collect suspends until the state flow completes, so the caller's collection of the
        // Adjust response waits on it as well.
        appSpecsUseCase.state.collect(AppConfigCollector(application))
    }

    /**
     * A new collector is created for each updateConfigData call, so sent is tracked per call and
     * not per app run.
     */
    class AppConfigCollector(private val application: LensApplication) : FlowCollector<ApiResult<AppConfigData>> {
        private var sent = false

        override suspend fun emit(data: ApiResult<AppConfigData>) {
            when(data) {
                is ApiResult.ApiResultSuccess -> {
                    // The state may report success more than once. Only the first success logs the
                    // event, while the config writes below repeat each time.
                    if (!sent) {
                        sent = true
                        val bundle = Bundle().apply {
                            putString("country", Analytics.countryCode)
                            putString("device_id", Analytics.deviceId)
                            putString("user_type", Analytics.userType)
                            putString("source", "app")
                        }
                        Analytics.analytics.logEvent("adjust_config_success", bundle)
                    }
                    AppState.interstitialCount = data.data.interstitialCount
                    // This is read before setAppConfig below, so it still holds the previous
                    // config.
                    val config = application.appPreferences.getAppConfig()
                    // Keep the limits already stored locally
                    data.data.showPackages?.entries?.forEach entries@{ entry->
                        val showPackage = entry.value
                        // Example: the stored "pro" limit is 3 and the new "pro" limit is 5, so 3
                        // is kept. A key with no stored limit, or no stored config at all, keeps
                        // the new value 5.
                        var limit = config?.showPackages?.get(entry.key)?.limit
                        if(limit == null)
                            limit = showPackage.limit
                        showPackage.limit = limit
                    }
                    // Both writes happen after the merge, so the cache and the preferences hold
                    // the merged limits.
                    application.appConfigCache.config = data.data
                    application.appPreferences.setAppConfig(data.data)
                    // If the conversion throws, the count falls back to 0.
                    val voiceCount: Int = try {
                        data.data.appSpec.maxAnimVoice.toInt()
                    } catch (e: Exception) {
                        0
                    }
                    // The fallback 0 is stored as well and replaces any earlier value.
                    AppState.maxAnimVoice = voiceCount
                }
                else -> {}
            }
        }
    }
}

/*
 * Holds the landing screen's state. After a short delay it starts collecting four use-case flows,
 * copying each emitted Resource into its own state flow or shared flow for the UI to observe.
 * isInterstitialAdEnabled reads the app config saved in preferences, while getPackageIdForCategory
 * reads appConfigState together with selectedCategory. The caller must set selectedCategory first,
 * and the package id stays empty until the config flow has produced a Success.
 */
package com.dortevex.lens.ui.landing.data

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dortevex.lens.network.model.AppConfigData
import com.dortevex.lens.network.model.response.AlertAppData
import com.revenuecat.purchases.Package
import app.core.base.common.DebugFlags
import app.core.base.common.Resource
import app.core.base.common.prefs.AppPrefs
import app.core.base.domain.usecase.appspecs.AppSpecsUseCase
import app.core.base.domain.usecase.alert.AlertAppDataUseCase
import app.core.base.domain.usecase.landing.InAppPackageUseCase
import app.core.base.domain.usecase.landing.LandingPageRemoteDataUseCase
import app.core.base.domain.usecase.landing.LandingTextDataUseCase
import app.core.base.domain.usecase.landing.SubscriptionReceiptUseCase
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class LandingViewModel(
    private val landingTextDataUseCase: LandingTextDataUseCase,
    private val appSpecsUseCase: AppSpecsUseCase,
    private val subscriptionReceiptUseCase: SubscriptionReceiptUseCase,
    private val inAppPackageUseCase: InAppPackageUseCase,
    private val landingPageRemoteDataUseCase: LandingPageRemoteDataUseCase,
    private val alertAppDataUseCase: AlertAppDataUseCase,
    val sharedPref: AppPrefs
) : ViewModel() {

    /**
     * Starts as Loading, then mirrors each Resource emitted by the landing text use case, so
     * observers see every step of that flow.
     */
    val landingDataState =
        MutableStateFlow<Resource<LandingData>>(Resource.Loading)

    val loadingState = MutableStateFlow(false)

    /**
     * Key read by getPackageIdForCategory; the empty default and any key not listed there give an
     * empty package id.
     */
    var selectedCategory: String = ""

    val flagState = MutableStateFlow(false)

    val subscriptionResponseState =
        MutableStateFlow<Resource<SubscriptionApiResponse>>(Resource.Loading)

    val inAppPackageResponseState =
        MutableStateFlow<Resource<InAppPackageResponse>>(Resource.Loading)

    /**
     * A shared flow with no replay or buffer: emit waits for current subscribers, and results
     * emitted while nobody collects are dropped, unlike the state flows, which keep their latest
     * value.
     */
    val landingPageRemoteDataEvents = MutableSharedFlow<Resource<LandingPageRemoteData>>()

    val appConfigState = MutableStateFlow<Resource<AppConfigData>>(Resource.Loading)

    val alertAppDataState = MutableStateFlow<Resource<AlertAppData>>(Resource.Loading)

    val packages: MutableList<Package> = mutableListOf()

    init {
        viewModelScope.launch {
            // Each load call launches its own child coroutine and returns at once, so the four
            // flows are collected concurrently after the 500 ms wait rather than one after
            // another.
            delay(500L)
            loadLandingData()
            loadAppConfig()
            loadAlertData()
            loadRemoteData()
        }
    }

    private fun loadLandingData() = viewModelScope.launch {
        landingTextDataUseCase().collect { landingDataState.value = it }
    }

    private fun loadAppConfig() = viewModelScope.launch {
        appSpecsUseCase().collect { appConfigState.value = it }
    }

    private fun loadAlertData() = viewModelScope.launch {
        alertAppDataUseCase().collect { alertAppDataState.value = it }
    }

    private fun loadRemoteData() = viewModelScope.launch {
        // emit suspends this collector until subscribers take the value, so a slow observer holds
        // back the remote-data flow.
        landingPageRemoteDataUseCase().collect { landingPageRemoteDataEvents.emit(it) }
    }


    fun isInterstitialAdEnabled(): Boolean {
        // Ads stay off unless DebugFlags.enabled is true and adsDisabled is false; only then is
        // the config consulted.
        if (!DebugFlags.enabled) {
            return false
        }

        if (DebugFlags.adsDisabled) {
            return false
        }

        // Elvis binds tighter than &&, so this reads as (interstitial status ?: false) && adsMode
        // == 0. A missing config, a missing interstitial entry or a null status gives false, as
        // does any adsMode other than 0.
        return sharedPref.appConfig?.showAds?.mPackage?.find { it.type == "interstitial" }
            ?.status ?: false  && DebugFlags.adsMode == 0
    }

    fun getPackageIdForCategory(): String {
        // Package ids are only known once the app config has loaded
        val isAppConfigLoaded = appConfigState.value is Resource.Success<*>
        if (!isAppConfigLoaded) return ""

        val appConfig = (appConfigState.value as? Resource.Success<AppConfigData>)?.data
        // showPackages may be null; each branch below then falls back to an empty string, as it
        // also does for an entry with a null packageId.
        val showPackages = appConfig?.showPackages

        // Most keys read the same-named config field, but "object" reads mObject and "main_crown"
        // reads camera; for example, selectedCategory = "main_crown" returns
        // showPackages.camera.packageId.
        return when (selectedCategory) {
            "main" -> showPackages?.main?.packageId ?: ""
            "other" -> showPackages?.other?.packageId ?: ""
            "country" -> showPackages?.country?.packageId ?: ""
            "celebrity" -> showPackages?.celebrity?.packageId ?: ""
            "object" -> showPackages?.mObject?.packageId ?: ""
            "main_crown" -> showPackages?.camera?.packageId ?: ""
            "pet_translation" -> showPackages?.petTranslation?.packageId ?: ""
            "pet_translation_mic" -> showPackages?.petTranslationMic?.packageId ?: ""
            "pet_translation_result" -> showPackages?.petTranslationResult?.packageId ?: ""
            "translation" -> showPackages?.translation?.packageId ?: ""
            else -> ""
        }
    }

}

package app.landing.viewmodel

import app.alert.AlertRepository
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.landing.InAppPackageUseCase
import app.landing.LandingRepository
import app.landing.LandingPageUpdater
import app.landing.SubscriptionReceiptUseCase
import app.lens.util.ApiResult
import app.lens.util.AppState
import app.lens.util.UiState
import app.lens.util.toUiState
import app.prefs.AppPreferences
import app.repository.AppSpecsUseCase
import com.dortevex.lens.network.model.AppConfigData
import com.dortevex.lens.network.model.AppConfigRequest
import com.dortevex.lens.ui.landing.data.InAppPackageResponse
import com.dortevex.lens.ui.landing.data.LandingData
import com.dortevex.lens.ui.landing.data.LandingPageRemoteData
import com.dortevex.lens.ui.landing.data.SubscriptionApiResponse
import com.dortevex.lens.network.model.response.AlertAppData
import com.revenuecat.purchases.Package
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class LandingViewModel(
    val landingRepository: LandingRepository,
    private val appSpecsUseCase: AppSpecsUseCase,
    val subscriptionReceiptUseCase: SubscriptionReceiptUseCase,
    val inAppPackageUseCase: InAppPackageUseCase,
    val landingPageRemoteDataUseCase: LandingPageUpdater,
    val alertRepository: AlertRepository,
    private val sharedPref: AppPreferences
) : ViewModel() {
    val landingDataState: MutableStateFlow<UiState<LandingData>> = MutableStateFlow(UiState.Idle)
    val loadingState: MutableStateFlow<Boolean> = MutableStateFlow(false)
    var placement: String = ""
    val animationState: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val subscriptionResponseState: MutableStateFlow<UiState<SubscriptionApiResponse>> = MutableStateFlow(UiState.Idle)
    val inAppPackageResponseState: MutableStateFlow<UiState<InAppPackageResponse>> = MutableStateFlow(UiState.Idle)
    val landingPageRemoteDataEvents: MutableSharedFlow<UiState<LandingPageRemoteData>> = MutableSharedFlow()
    val appConfigState: MutableStateFlow<UiState<AppConfigData>> = MutableStateFlow(UiState.Idle)
    val alertAppDataState: MutableStateFlow<UiState<AlertAppData>> = MutableStateFlow(UiState.Idle)
    val packages: MutableList<Package> = ArrayList()

    init {
        // Waits 500 ms, then starts the four loads as sibling coroutines in viewModelScope. They
        // are cancelled when the view model is cleared.
        viewModelScope.launch {
            delay(500L)
            viewModelScope.launch {
                // AppState.isAdjustActive is read after the delay, not at construction.
                val request = AppConfigRequest(AppState.isAdjustActive)
                appSpecsUseCase.onFetchAppSpecs(request, false)
                appSpecsUseCase.state.collect(AppSpecsCollector(this@LandingViewModel))
            }
            viewModelScope.launch { fetchLandingData() }
            viewModelScope.launch { fetchPackages() }
            viewModelScope.launch { fetchRemoteData() }
        }
    }

    /**
     * Returns false when a prompt is not allowed or something is pending. Otherwise it needs a
     * saved config with an "interstitial" entry under "package", status true, and interstitialCount
     * exactly 0. A missing config also yields false.
     */
    fun shouldShowInterstitial(): Boolean {
        val state = AppState
        if (!state.canShowPrompt) return false
        if (state.hasPending) return false
        val config = sharedPref.getAppConfig()
        val list = config?.showAds?.get("package")
        val packageItem = list?.find { it.type == "interstitial" }
        return packageItem != null && packageItem.status && AppState.interstitialCount == 0
    }

    /** One interstitial-free close less before the package interstitial is due; never below 0. */
    fun decrementRetryCount() {
        if (AppState.interstitialCount > 0) AppState.interstitialCount--
    }

    /**
     * Returns "" until appConfigState holds Success. For example, placement "main_crown"
     * returns showPackages["camera"].packageId. Any other placement is used as the key itself, and
     * a missing entry also gives "".
     */
    fun resolvePackageId(): String {
        val value = appConfigState.value
        if (value !is UiState.Success) return ""
        // The "main_crown" placement uses the camera package.
        return if (placement == "main_crown") {
            (appConfigState.value as? UiState.Success)?.data?.let {
                it.showPackages?.get("camera")?.packageId
            } ?: ""
        } else {
            (appConfigState.value as? UiState.Success)?.data?.let {
                it.showPackages?.get(placement)?.packageId
            } ?: ""
        }
    }

    private class AppSpecsCollector(
        private val viewModel: LandingViewModel
    ) : FlowCollector<ApiResult<AppConfigData>> {
        override suspend fun emit(value: ApiResult<AppConfigData>) {
            // Non-success results are ignored, so appConfigState keeps its previous value, Idle
            // at first.
            if (value is ApiResult.ApiResultSuccess) {
                viewModel.appConfigState.value = value.toUiState()
            }
        }
    }
}

package app.dashboard

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ads.AdConfig
import app.ads.AdState
import app.api.ContactUsApi
import app.cache.CacheStore
import app.lens.util.AppState
import app.lens.util.UiState
import app.pet.PluginRegistry
import app.prefs.AppPreferences
import app.repository.AppSpecsUseCase
import app.repository.FeaturesUseCase
import app.repository.firebaseToken
import app.repository.notificationToken
import com.dortevex.lens.network.model.AppConfigRequest
import com.dortevex.lens.network.request.FirebaseTokenRequest
import com.dortevex.lens.network.request.NotificationTokenRequest
import com.dortevex.lens.ui.splash.data.LocalizationListItem
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import logging.Logger

class DashboardViewModel(
    private val featuresUseCase: FeaturesUseCase,
    private val appPrefs: CacheStore,
    private val appSpecsUseCase: AppSpecsUseCase,
    private val repository: ContactUsApi,
    private val tokenRepository: PluginRegistry,
    private val sharedPref: AppPreferences,
) : ViewModel() {

    private val _error = MutableSharedFlow<Any?>()

    val error = MutableSharedFlow<Any?>()

    private val _userState = MutableStateFlow<UiState>(UiState.Idle)

    private val _progress = MutableSharedFlow<Int>()

    private var _localization: List<LocalizationListItem>? = null

    private var _languageCode: String? = null

    val proState = MutableStateFlow(false)
    var proDefaultChecked: Boolean = false
        private set

    init {
        viewModelScope.launch {
            _progress.emit(1)
            delay(250)
            viewModelScope.launch {
                featuresUseCase.fetchDashboardData(this)
            }
            val deviceInfo = AppConfigRequest(AppState.DEFAULT_CODE)
            viewModelScope.launch {
                appSpecsUseCase.fetchAppSpecs(this, deviceInfo)
            }
        }

        val id = AppState.pendingValue.orEmpty()
        if (id.isNotEmpty()) {
            // Registers the pending token with both the notification and the Firebase back end
            viewModelScope.launch {
                // The Firebase registration starts only after this collect has finished.
                flow { emit(notificationToken(repository, NotificationTokenRequest(id))) }.collect {
                    Logger.forest.log("NOTIFICATION TOKEN $it")
                }
                flow { emit(firebaseToken(tokenRepository, FirebaseTokenRequest(experienceId = id))) }.collect {
                    Logger.forest.log("NOTIFICATION FIREBASE TOKEN $it")
                }
            }
        }
    }

    fun isShowPackageActive(isPet: Boolean): Boolean {
        // Any pending value makes both packages inactive, before the stored config is read.
        if (AppState.hasPending) return false
        val state = sharedPref.appConfig
        val isActive = if (state != null) {
            if (isPet) {
                val petModel = state.showPackages?.get("petTranslation")
                (((petModel?.limit ?: 0) <= 0) && (petModel?.status ?: false))
            } else {
                state.showPackages?.get("main")?.status
            }
        } else false
        // A missing "main" entry or status gives null, which counts as inactive.
        return isActive ?: false
    }

    fun isPro() {
        viewModelScope.launch {
            // With a pending value, the check completes at once, with no landing, no interstitial
            // and no ad-state change.
            if (AppState.hasPending) {
                proDefaultChecked = true
                return@launch
            }
            delay(500)
            val config = isShowPackageActive(false)

            // The landing screen wins, so the interstitial is considered only when the main
            // package is inactive.
            if (config) {
                viewModelScope.launch { featuresUseCase.startLanding(this, "main") }
            } else {
                var isAdActive = false
                if (!AppState.hasPending) {
                    val state = sharedPref.appConfig
                    // Only an "interstitial" entry under "main" whose status is exactly true turns
                    // the ad on.
                    isAdActive = state?.showAds?.get("main")?.find { it.type == "interstitial" }?.status == true
                }
                if (isAdActive) {
                    viewModelScope.launch {
                        featuresUseCase.startInterstitial(this)
                    }
                }
            }
            // This runs whichever branch was taken, and the check is marked done 500 ms later.
            AdConfig.state.value = AdState.Loaded
            delay(500)
            proDefaultChecked = true
        }
    }

}

package app.dashboard

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ads.AdConfig
import app.ads.AdEvent
import app.api.PushTokenApi
import app.lens.util.AppState
import app.lens.util.UiState
import app.prefs.AppPreferences
import app.repository.AppConfigCache
import app.repository.AppSpecsUseCase
import app.repository.FeaturesUseCase
import app.repository.onPostNotificationToken
import app.repository.onPostFirebaseToken
import com.dortevex.lens.network.model.AppConfigData
import com.dortevex.lens.network.model.AppConfigRequest
import com.dortevex.lens.network.request.FirebaseTokenRequest
import com.dortevex.lens.network.request.NotificationTokenRequest
import com.dortevex.lens.ui.splash.data.LocalizationListItem
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import logging.Logger

/**
 * The constructor takes two PushTokenApi instances: repository posts the notification token and
 * tokenRepository posts the Firebase token.
 */
class DashboardViewModel(
    val featuresUseCase: FeaturesUseCase,
    private val appPrefs: AppConfigCache,
    val appSpecsUseCase: AppSpecsUseCase,
    private val repository: PushTokenApi,
    private val tokenRepository: PushTokenApi,
    val sharedPref: AppPreferences,
) : ViewModel() {

    private val _error = MutableSharedFlow<Any?>()

    val error = MutableSharedFlow<Any?>()

    private val _userState = MutableStateFlow<UiState<*>>(UiState.Idle)

    /**
     * With replay = 1, a collector that subscribes after init still gets the latest progress
     * value, such as the initial 1.
     */
    private val _progress = MutableSharedFlow<Int>(replay = 1)
    val progressState: SharedFlow<Int> = _progress

    val splashState = MutableStateFlow<UiState<AppConfigData>>(UiState.Idle)
    val landingState = MutableSharedFlow<UiState<*>>()
    val messageState = MutableSharedFlow<UiState<*>>()

    var dashboardData: List<LocalizationListItem> = emptyList()

    var bannerAdUnitId: String? = null

    val isProState = MutableStateFlow(false)
    /**
     * Becomes true only when the isPro coroutine ends, including its early return on a pending
     * state.
     */
    var proChecked: Boolean = false
        private set

    init {
        // Progress 1 is emitted, then after 250 ms the dashboard and app-spec fetches start in
        // separate coroutines that run in parallel.
        viewModelScope.launch {
            _progress.emit(1)
            delay(250)
            viewModelScope.launch {
                onFetchDashboardData()
            }
            val deviceInfo = AppConfigRequest(AppState.isAdjustActive)
            viewModelScope.launch {
                onFetchAppSpecs(deviceInfo)
            }
        }

        val token = AppState.pushToken.orEmpty()
        if (token.isNotEmpty()) {
            // Registers the pending token with both the notification and the Firebase back end
            viewModelScope.launch {
                onPostNotificationToken(repository, NotificationTokenRequest(token)).collect {
                    Logger.forest.logMessage("NOTIFICATION TOKEN $it")
                }
                // Runs only after the notification token flow completes, because collect suspends
                // until then.
                onPostFirebaseToken(tokenRepository, FirebaseTokenRequest(token = token)).collect {
                    Logger.forest.logMessage("NOTIFICATION FIREBASE TOKEN $it")
                }
            }
        }
    }

    /**
     * Returns false when a pending state exists or no config is cached, and also when the
     * showPackages entry or its status is missing.
     */
    fun isShowPackageActive(isPet: Boolean): Boolean {
        if (AppState.hasPending) return false
        val state = sharedPref.getAppConfig()
        val isActive = if (state != null) {
            if (isPet) {
                // For pets, active means a limit at or below zero with status true. Limit 0 with
                // status true gives true, limit 3 gives false, and a missing entry gives false.
                val petModel = state.showPackages?.get("petTranslation")
                (((petModel?.limit ?: 0) <= 0) && (petModel?.status ?: false))
            } else {
                state.showPackages?.get("main")?.status
            }
        } else false
        return isActive ?: false
    }

    fun isPro() {
        viewModelScope.launch {
            if (AppState.hasPending) {
                proChecked = true
                return@launch
            }
            // After 500 ms, starts the "main" landing if that package is active, or else the
            // interstitial if it is enabled; otherwise it starts neither.
            delay(500)
            val mainPackageActive = isShowPackageActive(false)

            if (mainPackageActive) {
                startLanding("main")
            } else {
                var isAdActive = false
                if (!AppState.hasPending) {
                    val state = sharedPref.getAppConfig()
                    // Uses the first "main" ad entry of type "interstitial"; any null along the
                    // chain leaves this false.
                    isAdActive = state?.showAds?.get("main")?.find { it.type == "interstitial" }?.status == true
                }
                if (isAdActive) {
                    startInterstitial()
                }
            }
            // Reached on every non-pending path; a further 500 ms passes before proChecked is set.
            AdConfig.adEvents.value = AdEvent.Loaded
            delay(500)
            proChecked = true
        }
    }

}

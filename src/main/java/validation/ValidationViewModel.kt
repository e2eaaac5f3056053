/*
 * Decides when validation may proceed by combining the subscription result, the stored app config
 * and ad validation events into validationState. The init block starts three collectors. One
 * caches alert data. One turns subscription results into the pro state, global AppState flags and
 * the user type, then calls checkInit. The third calls checkInit on each validation event.
 * validationState only ever moves to Success(true).
 */
package validation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ads.IsSubscriptionActiveUseCase
import app.alert.AlertRepository
import app.ads.AdConfig
import app.validation.ValidationEvent
import app.lens.util.ApiResult
import app.lens.util.AppState
import app.lens.util.UiState
import app.lens.util.toUiState
import app.prefs.AppPreferences
import com.dortevex.lens.network.model.response.AlertAppData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

internal class ValidationViewModel(
    internal val sharedPref: AppPreferences,
    private val subscriptionRepository: IsSubscriptionActiveUseCase,
    private val alertRepository: AlertRepository,
) : ViewModel() {

    internal val userTypeState = MutableStateFlow<UiState<*>>(UiState.Idle)
    private val _proState = MutableStateFlow<UiState<*>>(UiState.Idle)

    val validationState = MutableStateFlow<UiState<*>>(UiState.Idle)
    var alertData: AlertAppData? = null

    init {
        viewModelScope.launch {
            alertRepository.fetchAlertAppData()
                .collect { alertApp -> alertData = alertApp }
        }

        viewModelScope.launch {
            subscriptionRepository()
                .collect { result ->
                    _proState.value = result.toUiState()
                    // On failure both flags are reset and the user counts as "free", but checkInit
                    // is not called, and _proState then holds a non-success state that blocks it.
                    if (result is ApiResult.ApiResultSuccess) {
                        AppState.hasPending = result.data.isPro
                        AppState.isPaused = result.data.isTrialUsed

                        userTypeState.value = UiState.Success(
                            if (result.data.isPro) "payer" else "free"
                        )
                        // This runs after AppState.hasPending is set, so checkInit reads this
                        // result's isPro.
                        checkInit()
                    } else if (result is ApiResult.ApiResultFailure) {
                        AppState.hasPending = false
                        AppState.isPaused = false
                        userTypeState.value = UiState.Success("free")
                    }
                }
        }

        viewModelScope.launch {
            // validationEvents exposes a value, so collection can fire immediately. If that
            // happens before a subscription success, checkInit does nothing because isProSuccess
            // is false.
            AdConfig.validationEvents.collect {
                checkInit()
            }
        }

    }

    // Without a main package and without pro, init also waits for the validation event.
    private fun checkInit() {
        // This is true whenever the "main" entry is absent, including when the config or
        // showPackages is null.
        val originalKy = sharedPref.getAppConfig()?.showPackages?.get("main") == null
        val shouldShow = !AppState.hasPending && originalKy
        val isProSuccess = _proState.value is UiState.Success<*>
        val validation = AdConfig.validationEvents.value
        if (shouldShow) {
            if (isProSuccess && validation is ValidationEvent.ValidationEventChanged) {
                viewModelScope.launch { validationState.value = UiState.Success(true) }
            }
        } else {
            // For example, with isPro true, shouldShow is false, so a Success pro state alone
            // releases validation.
            if (isProSuccess) {
                viewModelScope.launch { validationState.value = UiState.Success(true) }
            }
        }
    }
}

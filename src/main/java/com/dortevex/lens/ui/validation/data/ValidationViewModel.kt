/*
 * Decides whether the validation screen's user is active and publishes the answer in activeState.
 * Creation launches three coroutines: one loads alert app data, one mirrors subscription responses
 * into subscriptionState, and one reacts to each ViewStateStore change. Each of these ends by
 * calling validate, which acts only once the subscription result is Success.
 */
package com.dortevex.lens.ui.validation.data

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.shared.core.common.DebugFlags
import app.shared.core.common.Resource
import app.shared.core.common.prefs.AppPrefs
import app.shared.core.common.state.ViewState
import app.shared.core.common.state.ViewStateStore
import app.shared.core.domain.usecase.appdata.AlertAppDataUseCase
import app.shared.core.domain.usecase.subscription.IsSubscriptionActiveUseCase
import com.dortevex.lens.network.model.response.AlertAppData
import com.dortevex.lens.ui.landing.data.SubscriptionApiResponse
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class ValidationViewModel(
    val sharedPref: AppPrefs,
    val isSubscriptionActiveUseCase: IsSubscriptionActiveUseCase,
    val appDataUseCase: AlertAppDataUseCase,
) : ViewModel() {

    /**
     * Stays null until loadConfig finishes, and also when the fetch result holds no value.
     */
    var alertAppData: AlertAppData? = null

    val messageState = MutableStateFlow<Resource<String>>(Resource.Loading)
    val subscriptionState = MutableStateFlow<Resource<SubscriptionApiResponse>>(Resource.Loading)
    /**
     * Stays Loading until validate sees a successful subscription or loadConfig takes its skip
     * path.
     */
    val activeState = MutableStateFlow<Resource<Boolean>>(Resource.Loading)

    init {
        viewModelScope.launch { loadConfig() }
        viewModelScope.launch { observeSubscription() }
        viewModelScope.launch {
            ViewStateStore.state.collect {
                validate()
            }
        }
    }

    private fun observeSubscription() {
        // The collection runs in its own coroutine, so the caller's launch at init returns at
        // once.
        viewModelScope.launch {
            isSubscriptionActiveUseCase.subscriptionResponse.collect {
                subscriptionState.value = it
                validate()
            }
        }
    }

    // Without a main package (outside developer mode) the check also waits for the view state to be ready.
    fun validate() {
        val showPackage = sharedPref.appConfig?.showPackages?.main
        // Example: no main package, developer mode off, subscription Success and view state Ready
        // gives Success(false). If the view state is anything else, nothing changes until a later
        // state emission.
        if ((showPackage == null) && !DebugFlags.DEVELOPER_MODE) {
            when (subscriptionState.value) {
                is Resource.Success -> {
                    when (ViewStateStore.state.value) {
                        is ViewState.Ready -> {
                            viewModelScope.launch { onPackageMissing() }
                        }
                    }
                }
            }
        } else {
            // A subscription still Loading or failed leaves activeState untouched here.
            when (subscriptionState.value) {
                is Resource.Success -> {
                    viewModelScope.launch { onSubscriptionChecked() }
                }
            }
        }
    }

    private fun onPackageMissing() {
        activeState.value = Resource.Success(false)
    }

    private fun onSubscriptionChecked() {
        activeState.value = Resource.Success(true)
    }

    private suspend fun loadConfig() {
        messageState.value = Resource.Loading
        alertAppData = (appDataUseCase.getAlertAppData()).getOrNull()
        // Either flag marks the user active before any subscription result arrives.
        if (DebugFlags.DEVELOPER_MODE || alertAppData?.shouldSkipLandingPage == true) {
            activeState.value = Resource.Success(true)
        }
        validate()
    }
}

/*
 * Holds the dashboard screen's state as flows and starts background work when created.
 * Construction emits a replayed startup signal, waits 250 ms, then launches syncNotifications and
 * fetchAppConfig concurrently. Separately, it registers any non-empty debug token with the
 * notification and Firebase token use cases in turn. isPackageEnabled decides package visibility
 * from the app config cached in AppPrefs, and startLanding forwards a source string to
 * landingChannel subscribers.
 */
package com.dortevex.lens.ui.dashboard.data

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.shared.common.DebugFlags
import app.core.shared.common.Resource
import app.core.shared.common.prefs.AppPrefs
import app.core.shared.domain.usecase.dashboard.DashboardUseCase
import app.core.shared.domain.usecase.settings.AppSpecsUseCase
import app.core.shared.domain.usecase.settings.FirebaseTokenUseCase
import app.core.shared.domain.usecase.settings.NotificationTokenUseCase
import app.core.shared.presentation.screens.dashboard.fetchAppConfig
import app.core.shared.presentation.screens.dashboard.syncNotifications
import com.dortevex.lens.network.model.AppConfigData
import com.dortevex.lens.network.model.AppConfigRequest
import com.dortevex.lens.network.request.FirebaseTokenRequest
import com.dortevex.lens.network.request.NotificationTokenRequest
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class DashboardViewModel(private val dashboardUseCase: DashboardUseCase,
                         private val appSpecsUseCase: AppSpecsUseCase,
                         private val notificationTokenUseCase: NotificationTokenUseCase,
                         private val firebaseTokenUseCase: FirebaseTokenUseCase,
                         private val sharedPref: AppPrefs): ViewModel() {


    /**
     * Starts as Loading, so a new observer immediately receives a value.
     */
    val dashboardState = MutableStateFlow<Resource<DashboardData>>(Resource.Loading)

    /**
     * Has no replay or buffer: a value emitted while nobody collects is dropped, not delivered
     * later.
     */
    val landingChannel = MutableSharedFlow<Resource<String>>()

    val messageChannel = MutableSharedFlow<Resource<String>>()

    val appConfigState = MutableStateFlow<Resource<AppConfigData>>(Resource.Loading)

    val startupSignal = MutableSharedFlow<Any>(replay = 1)

    var lastSource: String? = null

    val loadingState = MutableStateFlow<Boolean>(false)


    var ready = false

    /**
     * Returns false when DebugFlags.isDisabled is set or no showPackages config is cached.
     * Otherwise it reads the pet translation or main entry, and a null status also yields false.
     * Example: a pet limit of 2 gives false, while a null limit with status true gives true.
     */
    fun isPackageEnabled(isPetTranslation: Boolean): Boolean {
        val result = when {
            DebugFlags.isDisabled -> {
                false
            }
            else -> {
                sharedPref.appConfig()?.showPackages?.let {
                    when (isPetTranslation) {
                        true -> {
                            // A pet translation package with a positive limit is never shown
                            when (it.petTranslation?.limit ?: 0 > 0) {
                                true -> {
                                    false
                                }
                                else -> {
                                    it.petTranslation?.status ?: false
                                }
                            }

                        }
                        else -> {
                            it.main?.status

                        }
                    }
                } ?: false
            }


        }


        return result
    }

    /**
     * emit suspends, so it runs in viewModelScope; a collector that subscribes after this emission
     * misses the value.
     */
    fun startLanding(source: String) {

        viewModelScope.launch {
            landingChannel.emit(Resource.Success(source))
        }
    }



    init {


           viewModelScope.launch {
                // Emitted before the delay and replayed, so a collector subscribing later still gets it.
                startupSignal.emit(1)
               // Sync and config fetch start only after this pause, never before the startup
               // signal.
               delay(250L)

               // Separate child launches let sync and config fetch run in parallel, so a slow one
               // does not hold up the other.
               viewModelScope.launch {
                   syncNotifications()
               }
               val isDebugValue = DebugFlags.isDebug
               val requestBody = AppConfigRequest(isDebug = isDebugValue)
               viewModelScope.launch {
                   fetchAppConfig(requestBody)
               }
           }

        // Registers a stored, non-empty token with both services, one after the other
        DebugFlags.debugToken?.takeIf { it.isNotEmpty() }?.let {


            // Both collects share one coroutine, so Firebase registration starts only after the
            // notification token flow completes; a flow that never completes blocks it.
            viewModelScope.launch {
                notificationTokenUseCase(NotificationTokenRequest(it))
                    .collect(NotificationTokenCollector())

                firebaseTokenUseCase(FirebaseTokenRequest(token = it))
                    .collect(FirebaseTokenCollector())
            }
        }



    }
}

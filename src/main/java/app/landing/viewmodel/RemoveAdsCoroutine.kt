package app.landing.viewmodel

import app.ads.AdConfig
import app.ads.AdEvent
import app.lens.util.AppState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Emits the flag before launching; the main-thread launch, which drops the dashboard's and Other's
 * banners, is not awaited.
 */
suspend fun notifyRemoveAds() {
    AppState.stateFlow.emit(true)
    CoroutineScope(Dispatchers.Main).launch { AdConfig.adEvents.value = AdEvent.Hidden }
}

package app.landing.viewmodel

import app.landing.viewmodel.RemoveAdsCoroutine
import app.lens.util.AppState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Emits the flag before launching; the main-thread launch is not awaited.
 */
suspend fun notifyRemoveAds() {
    AppState.adRemovalEnabled.emit(true)
    CoroutineScope(Dispatchers.Main).launch(block = RemoveAdsCoroutine(null))
}

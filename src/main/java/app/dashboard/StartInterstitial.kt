/*
 * Asks the dashboard UI to show an interstitial by emitting on messageState.
 */
package app.dashboard

import androidx.lifecycle.viewModelScope
import app.lens.util.UiState
import kotlinx.coroutines.launch

/**
 * Emits [UiState.ShowInterstitial] on [messageState].
 */
internal fun DashboardViewModel.startInterstitial() {
    // Launched because emit suspends and this function does not.
    viewModelScope.launch {
        messageState.emit(UiState.ShowInterstitial)
    }
}

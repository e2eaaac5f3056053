package app.dashboard

import androidx.lifecycle.viewModelScope
import app.lens.util.UiState
import kotlinx.coroutines.launch

/**
 * Emits [UiState.Landing] with the given route on [landingState].
 *
 * @param route The route identifier to pass through.
 */
internal fun DashboardViewModel.startLanding(route: String) {
    // The suspending emit runs in viewModelScope, so callers return immediately.
    viewModelScope.launch {
        landingState.emit(UiState.Landing(route))
    }
}

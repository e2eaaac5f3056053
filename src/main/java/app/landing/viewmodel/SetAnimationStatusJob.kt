package app.landing.viewmodel

import androidx.lifecycle.viewModelScope
import app.lens.util.UiState
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Sets [animationState]. When the subscription config is loaded, also sets
 * [loadingState] after the placement's close interval (in seconds).
 */
internal suspend fun LandingViewModel.setAnimationStatus(animate: Boolean) {
    // Without a loaded config, loadingState is never set here.
    if (appConfigState.value !is UiState.Success) {
        animationState.value = animate
        return
    }
    // 0 if the state changed since the check above, -1 if no interval is configured
    val interval = (appConfigState.value as? UiState.Success)?.let { state ->
        state.data
            .showPackages
            ?.let {
                // The "main_crown" placement uses the "camera" entry's interval.
                if (placement == "main_crown") it["camera"]
                else it[placement]
            }
            ?.closeInterval
            ?: -1
    } ?: 0
    animationState.value = animate
    // Launched so the caller does not wait for the delay.
    viewModelScope.launch {
        // Seconds to milliseconds, e.g. 3 gives 3000; -1 or 0 does not wait.
        delay(interval * 1000L)
        loadingState.value = true
    }
}

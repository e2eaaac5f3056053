package ui.languages

import androidx.lifecycle.ViewModel
import app.flow.StateFlowFactory
import app.scope.viewModelScope
import app.coroutine.startCoroutine
import app.ads.LanguagesRepository
import app.lens.util.UiState
import app.lens.util.toUiState

class LanguagesViewModel(
    val repository: LanguagesRepository
) : ViewModel() {

    val uiState = StateFlowFactory.create<UiState<*>>(
        UiState.Idle
    )

    init {
        // Each response from the repository replaces uiState; until the first arrives, observers
        // see Idle.
        viewModelScope.startCoroutine {
            repository.getLanguagesWithTexts().collect { response ->
                uiState.value = response.toUiState()
            }
        }
    }

}

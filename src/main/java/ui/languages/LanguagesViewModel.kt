/*
 * Exposes languages as UI state: the flow starts at Idle, and a coroutine launched on creation
 * collects getLanguagesWithTexts for the view model's lifetime, storing each response converted
 * with toUiState.
 */
package ui.languages

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.languages.LanguagesRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.lens.util.UiState
import app.lens.util.toUiState

class LanguagesViewModel(
    val repository: LanguagesRepository
) : ViewModel() {

    val uiState = MutableStateFlow<UiState<*>>(
        UiState.Idle
    )

    init {
        viewModelScope.launch {
            repository.getLanguagesWithTexts().collect { response ->
                uiState.value = response.toUiState()
            }
        }
    }

}

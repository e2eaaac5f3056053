/*
 * Collects the language text flow from the use case and emits each value, passed through n9.g0,
 * into languagesState, which shows Resource.Loading until the first value arrives.
 */
package com.dortevex.lens.ui.languages.data

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import f.d.b.d.i.a.n9
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import lens.common.core.domain.usecase.languages.LanguageTextDataUseCase
import lens.common.core.util.Resource

class LanguagesViewModel(
    private val languageTextDataUseCase: LanguageTextDataUseCase
) : ViewModel() {

    val languagesState: MutableStateFlow<Resource<LanguagesTextData>> = MutableStateFlow(Resource.Loading)

    init {
        viewModelScope.launch {
            // collect suspends for as long as the flow runs, so this coroutine lives until the
            // flow completes or viewModelScope is cancelled.
            languageTextDataUseCase.getLanguageTextData().collect {
                // map the use case result to a UI resource
                languagesState.emit(n9.g0(it))
            }
        }
    }
}

package com.dortevex.lens.ui.contact_us.data

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.contactus.contactUsFetchSuspend
import app.contactus.contactUsPostSuspend
import app.lens.util.ApiResult
import app.lens.util.UiState
import app.lens.util.toUiState
import app.repository.ScreenRepository

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

class ContactUsViewModel(
    private val repository: ScreenRepository
): ViewModel(){

    /**
     * The texts start as Loading, so observers see Loading until a result is emitted. The send
     * starts Idle, so the loader shows only while a message is on its way.
     */
    val states = MutableStateFlow<UiState<ContactUsData>>(UiState.Loading)
    val responses = MutableStateFlow<UiState<ContactUsResponse>>(UiState.Idle)

    init {
        // Collection starts once per instance and stops when viewModelScope is cancelled as the
        // ViewModel is cleared.
        viewModelScope.launch {
                flow<ApiResult<ContactUsData>> { contactUsFetchSuspend(repository) }
                    .collect(ContactUsCollector(this@ContactUsViewModel))
        }
    }

    suspend fun sendContactUs(request: ContactUsRequest) {
        flow<ApiResult<ContactUsResponse>> { contactUsPostSuspend(repository, request) }
            .collect { responses.emit(it.toUiState()) }
    }
}

package com.dortevex.lens.ui.contact_us.data

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.base.core.common.Resource
import app.base.core.domain.usecase.contactus.ContactUsPostUseCase
import app.base.core.domain.usecase.contactus.ContactUsUseCase

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class ContactUsViewModel(
    private val contactUsUseCase: ContactUsUseCase,
    private val contactUsePostUseCase: ContactUsPostUseCase
): ViewModel(){

    /**
     * Both states start as Loading, so observers see Loading until a result is emitted.
     */
    val contactUsDataState = MutableStateFlow<Resource<ContactUsData>>(Resource.Loading)
    val contactUsResponseState = MutableStateFlow<Resource<ContactUsResponse>>(Resource.Loading)

    init {
        // Collection starts once per instance and stops when viewModelScope is cancelled as the
        // ViewModel is cleared.
        viewModelScope.launch {
                contactUsUseCase().collect(ContactUsCollector(this@ContactUsViewModel))
        }
    }
}

/*
 * Turns each API result it collects into a UI state with toUiState and pushes it into the view
 * model's states flow.
 */
package com.dortevex.lens.ui.contact_us.data

import app.lens.util.ApiResult
import app.lens.util.toUiState

import kotlinx.coroutines.flow.FlowCollector

class ContactUsCollector(
    private val model: ContactUsViewModel,
) : FlowCollector<ApiResult<ContactUsData>>{
    override suspend fun emit(value: ApiResult<ContactUsData>) {
        model.states.emit(value.toUiState())
    }
}

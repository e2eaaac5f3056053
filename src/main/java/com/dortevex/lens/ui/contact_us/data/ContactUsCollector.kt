package com.dortevex.lens.ui.contact_us.data

import f.d.b.d.i.a.n9
import app.base.core.common.UseCaseResult

import kotlinx.coroutines.flow.FlowCollector

class ContactUsCollector(
    private val model: ContactUsViewModel,
) : FlowCollector<Any?>{
    override suspend fun emit(value: Any?) {
        // A value that isn't a UseCaseResult, including null, throws on this cast.
        model.contactUsDataState.emit(n9.g0(value as UseCaseResult))
    }
}

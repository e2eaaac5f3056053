package com.dortevex.lens.ui.other.data

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dortevex.lens.network.model.AppConfigRequest
import f.d.b.d.i.a.n9
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import lens.common.core.domain.usecase.appspecs.AppSpecsUseCase
import lens.common.core.domain.usecase.other.OtherTextDataUseCase
import lens.common.core.util.DebugFlags
import lens.common.core.util.Resource

class OtherViewModel(
    private val otherTextDataUseCase: OtherTextDataUseCase,
    private val appSpecsUseCase: AppSpecsUseCase
) : ViewModel() {

    val otherState: MutableStateFlow<Resource<OtherData>> = MutableStateFlow(Resource.Loading)
    var lastAppVersion: String? = null

    init {
        viewModelScope.launch {
            otherTextDataUseCase.getOtherTextData().collect {
                otherState.emit(n9.g0(it))
            }
        }
        // The request is built once, so later changes to DebugFlags.appConfigFlag don't reach this
        // ViewModel.
        val appSpecsRequest = AppConfigRequest(DebugFlags.appConfigFlag)
        // Runs in its own coroutine so it never waits on the text flow above; its result is not
        // kept here.
        viewModelScope.launch {
            appSpecsUseCase.getAppSpecs(appSpecsRequest)
        }
    }
}

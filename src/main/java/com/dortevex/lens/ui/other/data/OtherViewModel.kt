package com.dortevex.lens.ui.other.data

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.lens.util.ApiResult
import app.lens.util.AppState
import app.lens.util.UiState
import app.lens.util.toUiState
import app.other.fetch.fetchOtherData
import app.repository.AppSpecsUseCase
import app.repository.ScreenRepository
import com.dortevex.lens.network.model.AppConfigRequest
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

class OtherViewModel(
    private val repository: ScreenRepository,
    private val appSpecsUseCase: AppSpecsUseCase
) : ViewModel() {

    val uiState: MutableStateFlow<UiState<OtherData>> = MutableStateFlow(UiState.Loading)
    var lastAppVersion: String? = null

    /**
     * The unit id of the enabled banner in the "other" slot of the app config; null shows no banner.
     */
    var adUnitId: String? = null

    init {
        viewModelScope.launch {
            flow<ApiResult<OtherData>> { fetchOtherData(repository) }.collect {
                uiState.emit(it.toUiState())
            }
        }
        // The request is built once, so later changes to AppState.isAdjustActive don't reach this
        // ViewModel.
        val appSpecsRequest = AppConfigRequest(AppState.isAdjustActive)
        // Runs in its own coroutine so it never waits on the text flow above; the cached config is
        // used when there is one. Started at once, so a cached config sets adUnitId before the
        // screen reads it on an AdEvent.Loaded that is already there.
        viewModelScope.launch(start = CoroutineStart.UNDISPATCHED) {
            appSpecsUseCase.onFetchAppSpecs(appSpecsRequest, false)
            val config = (appSpecsUseCase.state.value as? ApiResult.ApiResultSuccess)?.data
            adUnitId = config?.showAds?.get("other")?.firstOrNull { it.type == "banner" }
                ?.let { if (it.status) it.unitId else null }
        }
    }
}

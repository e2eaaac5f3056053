/*
 * Keeps onboarding screen state in two StateFlows, each starting as Idle and set to Success when
 * its repository flow emits a successful result. Construction starts the info fetch and the page-0
 * fetch in viewModelScope, and fetchByPosition requests other pages later. Results that are not
 * successes are ignored, so the state keeps its previous value rather than showing an error.
 */
package app.onboarding

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.lens.util.ApiResult
import app.lens.util.UiState
import com.dortevex.lens.ui.onboarding.data.OnBoardingData
import com.dortevex.lens.ui.onboarding.data.OnBoardingInfoData
import app.repository.ScreenRepository
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class OnBoardingViewModel(private val repository: ScreenRepository): ViewModel() {

    private val _positionState = MutableStateFlow<UiState<OnBoardingData>>(UiState.Idle)
    val positionState: StateFlow<UiState<OnBoardingData>> = _positionState

    private val _infoState = MutableStateFlow<UiState<OnBoardingInfoData>>(UiState.Idle)
    val infoState: StateFlow<UiState<OnBoardingInfoData>> = _infoState
    /**
     * Both fetches run concurrently, so infoState and positionState can reach Success in either
     * order.
     */
    init {
        onFetchOnBoardingInfoData()
        fetchByPosition(0)
    }

    private fun onFetchOnBoardingInfoData() {
        viewModelScope.launch {
                val fetchInfoFlow = repository.getOnBoardingInfoData()
                fetchInfoFlow.collect(OnFetchInfoDataCollector(this@OnBoardingViewModel))
        }
    }

    /**
     * Each call starts its own collection and earlier ones keep running, so whichever flow emits
     * last sets positionState.
     */
    fun fetchByPosition(position: Int) {
        viewModelScope.launch {
                val fetchPositionFlow = repository.getOnBoardingDataByPosition(position)
                fetchPositionFlow.collect(OnFetchByPositionCollector(this@OnBoardingViewModel))
            }
    }

    /**
     * The nested collector can write the outer class's private _infoState because Kotlin lets
     * nested classes reach private members of their outer class.
     */
    private class OnFetchInfoDataCollector(private val viewModel: OnBoardingViewModel) :
        FlowCollector<ApiResult<*>> {
        override suspend fun emit(value: ApiResult<*>) {
            when(value){
                is ApiResult.ApiResultSuccess -> {
                    // The cast expects OnBoardingInfoData; any other payload throws
                    // ClassCastException inside the coroutine.
                    viewModel._infoState.value = UiState.Success(data = value.data as OnBoardingInfoData)
                }
                else -> {}
            }
        }
    }

    private class OnFetchByPositionCollector(private val viewModel: OnBoardingViewModel) :
        FlowCollector<ApiResult<*>> {
        override suspend fun emit(value: ApiResult<*>) {
            when(value){
                is ApiResult.ApiResultSuccess -> {
                    // The cast expects OnBoardingData; a different payload type throws
                    // ClassCastException here.
                    viewModel._positionState.value = UiState.Success(data = value.data as OnBoardingData)
                }
                else -> {}
            }
        }
    }
}

/*
 * Loads the result-view texts and then the alert texts, pushing each emission into view model
 * state that ImageValidationTask later reads for its error messages.
 */
package app.camera.coroutines

import app.lens.camera.getResultViewData
import com.dortevex.lens.ui.camera.data.ResultData
import app.lens.util.ApiResult
import app.lens.util.UiState
import app.lens.util.toUiState
import com.dortevex.lens.network.model.response.AlertAppData
import kotlinx.coroutines.flow.FlowCollector

class FetchResultViewTextJob(val viewModel: CameraViewModel) {

    suspend operator fun invoke() {
        val resultFlow = viewModel.repository.getResultViewData()
        resultFlow.collect(
            object : FlowCollector<ApiResult<ResultData>> {
                override suspend fun emit(value: ApiResult<ResultData>) {
                    val converted = toUiState(value)
                    // Every result replaces resultTextsState; ImageValidationTask reads it for the
                    // tab 3 error message.
                    viewModel.resultTextsState.value = converted
                }
            },
        )
        // The alert fetch starts only after the result-view flow completes, because collect
        // suspends until that flow finishes.
        val alertStateFlow = viewModel.alertRepository.fetchAlertAppData()
        alertStateFlow.collect(
            object : FlowCollector<AlertAppData> {
                override suspend fun emit(value: AlertAppData) {
                    // Alert data is always wrapped as Success, so this collector never sets a
                    // loading or error state on contentState.
                    val success = UiState.Success(value)
                    viewModel.contentState.value = success
                }
            },
        )
    }
}

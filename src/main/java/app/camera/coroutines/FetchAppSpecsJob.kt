/*
 * Requests the app config, then collects the use case's state flow. Each successful config is
 * stored on the view model, and isProcessingState is derived from the camera package flag.
 * Non-success results are ignored, and collection lasts as long as the flow keeps emitting.
 */
package app.camera.coroutines

import app.lens.util.ApiResult
import app.lens.util.AppState
import com.dortevex.lens.network.model.AppConfigData
import com.dortevex.lens.network.model.AppConfigRequest
import kotlinx.coroutines.flow.FlowCollector

class FetchAppSpecsJob(val viewModel: CameraViewModel) {

    suspend operator fun invoke() {
        viewModel.appSpecsUseCase.onFetchAppSpecs(
            AppConfigRequest(AppState.isAdjustActive),
            false,
        )
        viewModel.appSpecsUseCase.state.collect(
            object : FlowCollector<ApiResult<AppConfigData>> {
                override suspend fun emit(value: ApiResult<AppConfigData>) {
                    if (value is ApiResult.ApiResultSuccess) {
                        val config = value.data
                        viewModel.appConfig = config
                        val cameraFlag = config?.showPackages
                            ?.get("camera")
                            ?.status
                            ?: false
                        // This is true only when the camera package is enabled and nothing is
                        // pending; a missing config or camera entry counts as false.
                        val status = if (cameraFlag && !AppState.hasPending) true else false
                        viewModel.isProcessingState.value = status
                    }
                }
            },
        )
    }
}

/*
 * Stores the feature list from a successful features result in the features use case, then runs
 * the caller's callback. Any other result is ignored, and the callback is not run.
 */
package app.splash.data

import kotlinx.coroutines.flow.FlowCollector
import app.lens.util.ApiResult
import com.dortevex.lens.ui.dashboard.data.FeaturesResponse

class FeaturesCollector(
    private val viewModel: SplashViewModel,
    private val onDone: () -> Unit
) : FlowCollector<ApiResult<FeaturesResponse>> {

    override suspend fun emit(value: ApiResult<FeaturesResponse>) {
        if (value !is ApiResult.ApiResultSuccess) return

        val featureList = value.data.features

        viewModel.featuresUseCase.features = featureList

        onDone()
    }
}

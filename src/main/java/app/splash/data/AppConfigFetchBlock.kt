package app.splash.data

import com.dortevex.lens.network.model.AppConfigRequest

/**
 * The fetch starts first, then collection suspends on the state. Every emitted result goes to
 * AppConfigCollector.
 */
suspend fun onFetchAppSpecs(viewModel: SplashViewModel, body: AppConfigRequest) {
    val useCase = viewModel.appSpecsUseCase

    // Start the fetch
    useCase.onFetchAppSpecs(body, shouldRequest = false)

    // Collect the flow of ApiResult<AppConfigData>
    useCase.state.collect(AppConfigCollector(viewModel))
}

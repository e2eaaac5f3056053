package app.dashboard

import com.dortevex.lens.network.model.AppConfigRequest

/**
 * Requests the app configuration without retry, then collects the resulting [ApiResult]
 * state with an [AppSpecsCollector].
 *
 * @param request Request sent to the app configuration use case.
 */
internal suspend fun DashboardViewModel.onFetchAppSpecs(
    request: AppConfigRequest,
) {
    appSpecsUseCase.onFetchAppSpecs(requestBody = request, shouldRequest = false)
    // collect suspends until the flow completes, so nothing placed after this line runs before
    // then.
    appSpecsUseCase.state.collect(AppSpecsCollector(this))
}

package app.dashboard

import app.lens.util.ApiResult
import app.lens.util.AppState
import app.lens.util.toUiState
import com.dortevex.lens.network.model.AppConfigData
import com.dortevex.lens.network.model.ShowAdsData
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

/**
 * Applies a successful app configuration to the dashboard state:
 * - sets the splash state after a short delay,
 * - stores the unit id of the enabled `banner` ad in the `main` slot,
 * - sets the PRO state from `showPackages["camera"]?.status`, false while [AppState.hasPending],
 * - runs the PRO check once if it has not been done yet.
 */
internal class AppSpecsCollector(
    /** The view model whose state this collector updates. */
    private val viewModel: DashboardViewModel
) : FlowCollector<ApiResult<AppConfigData>> {

    /**
     * Any result other than success is ignored and leaves the dashboard state unchanged.
     */
    override suspend fun emit(value: ApiResult<AppConfigData>) {
        when (value) {
            is ApiResult.ApiResultSuccess -> {
                // Runs before the splash state is set, so observers see success 200 ms after it
                // arrives.
                delay(200L)
                viewModel.splashState.value = value.toUiState()
                // Null when `main` has no banner entry or the first banner is disabled; later
                // banners are not checked.
                value.data.let { config ->
                    viewModel.bannerAdUnitId = config.showAds["main"]
                        ?.firstOrNull { data: ShowAdsData -> data.type == "banner" }
                        ?.let { ads ->
                            if (ads.status) ads.unitId else null
                        }
                    // A missing `camera` entry or null status gives false, and a pending AppState
                    // overrides a true status.
                    viewModel.isProState.value = (config.showPackages?.get("camera")
                        ?.status == true)
                            && !AppState.hasPending
                }
                if (!viewModel.proChecked) {
                    viewModel.isPro()
                }
            }
            else -> {}
        }
    }
}

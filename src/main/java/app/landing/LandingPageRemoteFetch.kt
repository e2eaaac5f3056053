/*
 * Follows the same flow as the in-app package fetch, but for landing page data. It emits Loading,
 * then one ApiResult, and prefers the page held in the local data source, which LandingPageUpdater
 * fills, over a backend request.
 */
package app.landing

import app.lens.util.ApiResult
import app.lens.util.safeApiCall
import com.dortevex.lens.network.model.BaseResponse
import com.dortevex.lens.network.model.EmptyBody
import com.dortevex.lens.network.model.NetworkStatus
import com.dortevex.lens.ui.landing.data.LandingPageRemoteData
import kotlinx.coroutines.flow.FlowCollector

class LandingPageRemoteFetch(
    private val updater: LandingPageUpdater,
) {
    suspend fun onFetchLandingPageRemoteData(
        collector: FlowCollector<ApiResult<LandingPageRemoteData>>,
    ) {

        collector.emit(ApiResult.Loading)


        val landingPageDataResponse = safeApiCall {

            updater.repository.run {

                when {
                    // The cached page may already carry the package override applied by
                    // LandingPageUpdater, while a remote reply does not pass through that updater
                    // in this method.
                    localDataSource.landingPage != null -> {
                        BaseResponse(
                            status = NetworkStatus("", 200, "", 0),
                            data = localDataSource.landingPage!!,
                        )
                    }

                    else -> {
                        remoteDataSource.api.getLandingPage(EmptyBody())
                    }
                }
            }
        }

        collector.emit(landingPageDataResponse)
    }
}

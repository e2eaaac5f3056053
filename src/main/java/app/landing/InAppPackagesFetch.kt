/*
 * Supplies the in-app package list to a flow collector. It emits Loading, then one ApiResult built
 * by safeApiCall. The packages come from the local data source when they are cached there, and
 * from a backend call otherwise.
 */
package app.landing

import app.lens.util.ApiResult
import app.lens.util.safeApiCall
import com.dortevex.lens.network.model.BaseResponse
import com.dortevex.lens.network.model.EmptyBody
import com.dortevex.lens.network.model.NetworkStatus
import com.dortevex.lens.ui.landing.data.InAppPackageResponse
import kotlinx.coroutines.flow.FlowCollector

class InAppPackagesFetch(
    private val useCase: InAppPackageUseCase,
) {
    suspend fun onFetchPackages(
        collector: FlowCollector<ApiResult<InAppPackageResponse>>,
    ) {

        collector.emit(ApiResult.Loading)


        val packagesResponse = safeApiCall {

            useCase.repository.run {
                when {
                    // A cached value is wrapped in a BaseResponse with a fixed status, so it
                    // passes through safeApiCall the same way a network reply does.
                    localDataSource.inAppPackages != null -> {
                        BaseResponse(
                            status = NetworkStatus("", 200, "", 0),
                            data = localDataSource.inAppPackages!!,
                        )
                    }

                    else -> {
                        remoteDataSource.api.getInAppPackages(EmptyBody())
                    }
                }
            }
        }

        collector.emit(packagesResponse)
    }
}

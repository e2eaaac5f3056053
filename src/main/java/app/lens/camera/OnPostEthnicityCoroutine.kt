/*
 * Returns a flow that emits Loading, then one safeApiCall result for an unencrypted ethnicity
 * request built from the two arguments.
 */
package app.lens.camera

import com.dortevex.lens.network.model.EthnicityRequest
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import app.repository.AppRepository
import app.lens.util.ApiResult
import app.lens.util.safeApiCall

fun AppRepository.onPostEthnicity(
    originalTextSettings: String, selectedEthnicity: String
) = flow {
    emit(ApiResult.Loading)
    // Holds Loading for 1.5 seconds before the request starts.
    delay(1500)
    val response = safeApiCall {
        remoteDataSource.api.postEthnicity(
            EthnicityRequest(originalTextSettings, selectedEthnicity)
        )
    }
    emit(response)
}

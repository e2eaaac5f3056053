package app.lens.camera

import com.dortevex.lens.network.model.EthnicityRequest
import di.InstanceHolder
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import settings.SettingsHolder
import app.lens.util.ApiResult
import util.safeApiCall

suspend fun SettingsHolder.onPostEthnicity(
    originalTextSettings: String, selectedEthnicity: String
) = flow {
    emit(ApiResult.Loading)
    // Holds the request back 1.5 seconds after Loading is emitted, before the call starts.
    delay(1500)
    val response = safeApiCall {
        ((holder as InstanceHolder).instance as ApiHolder).api.postEthnicity(
            EthnicityRequest(originalTextSettings, selectedEthnicity)
        )
    }
    emit(response)
}

package app.repository

import app.lens.util.ApiResult
import app.lens.util.safeApiCall
import app.pet.PluginRegistry
import com.dortevex.lens.network.request.FirebaseTokenRequest
import kotlinx.coroutines.flow.flow

/**
 * registry.holder must be an AppRepository; the cast runs inside safeApiCall, after Loading is
 * emitted.
 */
fun onPostNotificationToken(registry: PluginRegistry, requestBody: FirebaseTokenRequest) = flow {
    emit(ApiResult.Loading)
    emit(
        safeApiCall {
            (registry.holder as AppRepository)
                .remoteDataSource
                .api
                .postFirebaseToken(requestBody)
        }
    )
}

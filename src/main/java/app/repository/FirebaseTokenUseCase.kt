package app.repository

import app.lens.util.ApiResult
import app.lens.util.safeApiCall
import app.api.ContactUsApi
import com.dortevex.lens.network.request.FirebaseTokenRequest
import kotlinx.coroutines.flow.flow

/**
 * registry.holder is the AppRepository whose service takes the post, after Loading is emitted.
 */
fun onPostNotificationToken(registry: ContactUsApi, requestBody: FirebaseTokenRequest) = flow {
    emit(ApiResult.Loading)
    emit(
        safeApiCall {
            registry.holder
                .remoteDataSource
                .api
                .postFirebaseToken(requestBody)
        }
    )
}

package app.repository

import app.lens.util.ApiResult
import app.lens.util.safeApiCall
import app.api.PushTokenApi
import com.dortevex.lens.network.request.FirebaseTokenRequest
import kotlinx.coroutines.flow.flow

/**
 * api.repository is the AppRepository whose service takes the post, after Loading is emitted.
 */
fun onPostFirebaseToken(api: PushTokenApi, requestBody: FirebaseTokenRequest) = flow {
    emit(ApiResult.Loading)
    emit(
        safeApiCall {
            api.repository
                .remoteDataSource
                .api
                .postFirebaseToken(requestBody)
        }
    )
}

/*
 * Nothing is posted until the flow is collected, and each collection posts again.
 */
package app.repository

import app.lens.util.ApiResult
import app.lens.util.safeApiCall
import app.api.PushTokenApi
import com.dortevex.lens.network.request.NotificationTokenRequest
import kotlinx.coroutines.flow.flow

/**
 * Posts the notification token; api.repository takes the post after
 * Loading.
 */
fun onPostNotificationToken(api: PushTokenApi, requestBody: NotificationTokenRequest) =
    flow {
        emit(ApiResult.Loading)
        emit(
            safeApiCall {
                // The call goes through the repository's remote data source to its backend
                // service.
                api.repository
                    .remoteDataSource
                    .api
                    .postNotificationToken(requestBody)
            }
        )
    }

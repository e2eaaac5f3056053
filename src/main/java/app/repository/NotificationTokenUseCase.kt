package app.repository

import app.lens.util.ApiResult
import app.lens.util.safeApiCall
import app.api.ContactUsApi
import com.dortevex.lens.network.request.NotificationTokenRequest
import kotlinx.coroutines.flow.flow

/**
 * Overloads the Firebase variant by parameter types; contactUsApi.holder takes the post after
 * Loading.
 */
fun onPostNotificationToken(contactUsApi: ContactUsApi, requestBody: NotificationTokenRequest) =
    flow {
        emit(ApiResult.Loading)
        emit(
            safeApiCall {
                contactUsApi.holder
                    .remoteDataSource
                    .api
                    .postNotificationToken(requestBody)
            }
        )
    }

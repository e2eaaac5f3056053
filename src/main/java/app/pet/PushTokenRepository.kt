package app.pet

import app.api.PushTokenApi
import app.repository.AppRepository
import app.repository.onPostFirebaseToken
import com.dortevex.lens.network.request.FirebaseTokenRequest

/**
 * The push-token repository of the message service.
 */
class PushTokenRepository(val repository: AppRepository) {

    /**
     * Posts a new FCM token; the auth token itself travels in the request header, which the
     * network layer adds from the stored preferences.
     */
    suspend fun registerToken(authToken: String, token: String) {
        onPostFirebaseToken(PushTokenApi(repository), FirebaseTokenRequest(token = token)).collect { }
    }
}

package com.dortevex.lens.base

import app.api.PushTokenApi
import app.base.MessageServiceInjector
import app.pet.PushTokenRepository
import app.prefs.AppPreferences
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.managers.ServiceComponentManager
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

@AndroidEntryPoint
class DortevexMessageService : FirebaseMessagingService() {

    @Inject
    lateinit var tokenApi: PushTokenApi

    @Inject
    lateinit var tokenRepository: PushTokenRepository

    @Inject
    lateinit var sharedPref: AppPreferences

    // Job tied to the service lifetime; completed in onDestroy, so an upload in flight still finishes
    private val serviceJob = SupervisorJob()

    /** The fields are injected through the application's service component before first use. */
    override fun onCreate() {
        (ServiceComponentManager(this).generatedComponent() as MessageServiceInjector).injectService(this)
        super.onCreate()
    }

    override fun onDestroy() {
        serviceJob.complete()
        super.onDestroy()
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)

        // Only send token to server if we have an auth token saved
        if (sharedPref.token.isNotEmpty()) {
            // Launched on serviceJob, which onDestroy completes without cancelling an upload still
            // in flight. SupervisorJob keeps one failed launch from cancelling later ones.
            CoroutineScope(serviceJob).launch {
                // A failed registration is only printed, so it never crashes the service. The new
                // token is not stored or resent here.
                try {
                    sendTokenToServer(token)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    private suspend fun sendTokenToServer(token: String) {
        // The auth token is read again at send time, after the launch.
        val authToken = sharedPref.token

        tokenRepository.registerToken(
            authToken, token
        )
    }
}

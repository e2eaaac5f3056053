/*
 * Drives the app's injected API client against the stub backend. It registers, then fetches with
 * and without the stored token and checks the ApiResult each call returns. It also checks that
 * OkHttp's log never shows the token, that RequestCrypto accepts an answer only with a matching
 * mac, and that a different app-side key makes the backend refuse requests.
 */
package com.dortevex.lens

import app.adjust.AppComponent
import app.codec.Base64Codec
import app.lens.util.ApiResult
import app.lens.util.RequestCrypto
import app.lens.util.safeApiCall
import backend.BackendServer
import com.dortevex.lens.network.request.RegisterRequest
import java.util.logging.Handler
import java.util.logging.LogRecord
import java.util.logging.Logger
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The app's own client (AppComponent: interceptors, Retrofit) against the stub backend. */
@RunWith(RobolectricTestRunner::class)
class BackendTest {
    companion object {
        @BeforeClass @JvmStatic
        fun backend() {
            TestBackend.start()
        }
    }

    /**
     * This wraps a payload in the Base64 form that decryptResponse expects under "response".
     */
    private fun envelope(payload: JSONObject) = String(Base64Codec.encode(payload.toString().toByteArray()))

    @Test
    fun appClientGetsTypedResultsAndFailuresBecomeApiResultFailure() = runBlocking {
        // This collects every message sent to the logger named after OkHttpClient, so the token
        // check below can search them.
        val logged = mutableListOf<String>()
        Logger.getLogger(OkHttpClient::class.java.name).addHandler(object : Handler() {
            override fun publish(record: LogRecord) { logged += record.message }
            override fun flush() {}
            override fun close() {}
        })
        val app = RuntimeEnvironment.getApplication() as LensApplication
        // The API comes from the app's own generated component, so requests pass through its
        // interceptors and Retrofit setup.
        val api = (app.generatedComponent() as AppComponent).apiProvider.get()
        val body = RegisterRequest("Europe/Berlin", osVersion = "15", deviceName = "Robo-Phone", deviceType = "phone",
            appVersion = "201", clientDeviceCode = "device-1", languageCode = "en", countryCode = "GB", idfa = "a", idfv = "a")
        // If registration fails, data is null and the test stops here.
        val registered = api.register(body).data!!
        assertTrue(registered.token.isNotEmpty())

        // AuthInterceptor sends the stored token; without one the backend's error message comes through.
        app.appPreferences.token = ""
        // safeApiCall turns the refused request into ApiResultFailure, and the backend's error
        // text comes through as the exception message.
        assertEquals("Unknown or missing token",
            (safeApiCall { api.fetchLocalization() } as ApiResult.ApiResultFailure).exception.message)
        app.appPreferences.token = registered.token
        val localization = (safeApiCall { api.fetchLocalization() } as ApiResult.ApiResultSuccess).data
        // The localization fetched matches the version that registration announced.
        assertEquals(registered.localizationVersion, localization.id)
        assertTrue(localization.list.isNotEmpty())

        // No request is logged with its token in a build that isn't debuggable.
        assertTrue(logged.none { it.contains(registered.token) })

        // An answer is decrypted only when its mac matches: a wrong mac is refused.
        val answer = JSONObject(String(Base64Codec.decode(RequestCrypto.encryptRequest("hi").request)))
        // This is the round trip: the encrypted request is decoded to JSON, wrapped again and
        // decrypted, which gives back the plain text.
        assertEquals("hi", RequestCrypto.decryptResponse(JSONObject().put("response", envelope(answer)).toString()))
        // The mac is overwritten with a different value of the same length.
        answer.put("mac", "0".repeat(64))
        assertThrows(SecurityException::class.java) { RequestCrypto.decryptResponse(JSONObject().put("response", envelope(answer)).toString()) }

        // Another valid key on the app's side: the backend refuses the MAC.
        System.setProperty("lens.backend.key", "MDEyMzQ1Njc4OWFiY2RlZg==")
        try {
            assertTrue(safeApiCall { api.register(body) } is ApiResult.ApiResultFailure)
        } finally {
            // The finally block restores the backend's default key even if the assertion fails, so
            // later requests in this JVM are signed as the backend expects.
            System.setProperty("lens.backend.key", BackendServer.DEFAULT_KEY)
        }
    }
}

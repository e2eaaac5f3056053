package app.network.interceptor

import okhttp3.Interceptor
import okhttp3.Response
import app.prefs.AppPreferences
import app.lens.util.AppState

class AuthInterceptor (private val sharedPref: AppPreferences) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val newRequest =  chain.run {
            // Every request gets "Encryption: true". The bearer Authorization header is added only
            // while a token is stored.
            if (sharedPref.token.isNotEmpty()) {
                val newRequest = chain.request().newBuilder()
                val value = AppState.pendingValue
                newRequest.addHeader("Encryption", true.toString())
                newRequest.addHeader("Authorization","Bearer ".plus(sharedPref.token))
                newRequest.build()
            } else {
                val newRequest = chain.request().newBuilder()
                val value = AppState.pendingValue
                newRequest.addHeader("Encryption", true.toString())
                newRequest.build()
            }
        }
        return chain.proceed(newRequest)
    }
}

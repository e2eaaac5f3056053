/*
 * Adds headers to each outgoing request before passing it on. An Encryption header set to "true"
 * is always added, and a bearer Authorization header only when a token is stored.
 */
package app.network.interceptor

import okhttp3.Interceptor
import okhttp3.Response
import app.prefs.AppPreferences

class AuthInterceptor (private val sharedPref: AppPreferences) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val newRequest =  chain.run {
            // An empty token means no Authorization header at all, not an empty bearer value.
            if (sharedPref.token.isNotEmpty()) {
                val builder = chain.request().newBuilder()
                builder.addHeader("Encryption", true.toString())
                builder.addHeader("Authorization","Bearer ".plus(sharedPref.token))
                builder.build()
            } else {
                val builder = chain.request().newBuilder()
                builder.addHeader("Encryption", true.toString())
                builder.build()
            }
        }
        return chain.proceed(newRequest)
    }
}

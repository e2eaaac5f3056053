package app.network.interceptor

import P7.B_2
import P7.r_2
import U7.f_2
import app.prefs.AppPreferences
import app.lens.util.AppState

class AuthInterceptor (private val sharedPref: AppPreferences) : r_2 {
    override fun a(chain: f_2): B_2 {
        val newRequest =  chain.run {
            // Every request gets "Encryption: true". The bearer Authorization header is added only
            // while a token is stored.
            if (sharedPref.token.isNotEmpty()) {
                val newRequest = chain. e.a()
                val value = AppState.pendingValue
                newRequest.c.a("Encryption", true.toString())
                newRequest.c.a("Authorization","Bearer ".plus(sharedPref.token))
                newRequest.a()
            } else {
                val newRequest = chain. e.a()
                val value = AppState.pendingValue
                newRequest.c.a("Encryption", true.toString())
                newRequest.a()
            }
        }
        return chain.b(newRequest)
    }
}

package app.network.interceptor

import P7.B_2
import P7.C_2
import P7.r_2
import P7.s_2
import U7.f_2
import app.lens.util.AppState
import app.lens.util.RequestCrypto

class ContentTypeInterceptor : r_2 {
    override fun a(chain: f_2): B_2 {
        val response = chain.b(chain.e)
        val pendingValue = AppState.pendingValue
        val contentType = B_2.b(response, "Content-Type")
        val builder = response.k()
        val encryptedString = response.t?.l()
        try {
            val decryptedResponse =
                RequestCrypto.decryptResponse(encryptedString ?: "")
            // The body is replaced only when the response declares a Content-Type.
            if (contentType != null) {
                builder.g = C_2.b_2.a(decryptedResponse, s_2.a_2.a(contentType))
            }
            builder.a()
        } catch (e: Exception) {
        }
        return builder.a()
    }
}

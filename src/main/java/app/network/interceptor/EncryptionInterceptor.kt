package app.network.interceptor

import P7.A_2
import P7.B_2
import P7.r_2
import P7.t_2
import P7.z_2
import U7.f_2
import c8.d_2
import com.google.gson.Gson
import app.lens.util.AppState
import app.lens.util.RequestCrypto

class EncryptionInterceptor (private val gson: Gson) : r_2 {
    override fun a(chain: f_2): B_2 {
        val request = chain.e
        val pendingValue = AppState.pendingValue
        val body = request.d
        val bodyBuffer = d_2()
        // A null body leaves the buffer empty, and that empty content is still encrypted.
        body?.c(bodyBuffer)
        val json = RequestCrypto.encryptRequest(bodyBuffer.M())
        val jsonPayload = gson.toJson(json)
        // The request is rebuilt only for a non-empty payload, a method other than GET, and a body
        // that is not t_2. Anything else goes out unchanged.
        if (jsonPayload.isNotEmpty() && request.b != "GET" && body !is t_2) {
            val mediaType = body?.b()
            // Reuses the original body's media type, which is null when there was no body.
            val requestBody: z_2 = A_2.a_2.a(jsonPayload, mediaType)
            val newRequest = request.a()
            newRequest.c(request.b, requestBody)
            return chain.b(newRequest.a())
        }
        return chain.b(request)
    }
}

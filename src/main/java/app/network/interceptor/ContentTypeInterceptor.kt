package app.network.interceptor

import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import app.lens.util.AppState
import app.lens.util.RequestCrypto

class ContentTypeInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        val pendingValue = AppState.pendingValue
        val contentType = response.header("Content-Type")
        val builder = response.newBuilder()
        val encryptedString = response.body?.string()
        try {
            val decryptedResponse =
                RequestCrypto.decryptResponse(encryptedString ?: "")
            // The body is replaced only when the response declares a Content-Type.
            if (contentType != null) {
                builder.body(decryptedResponse.toResponseBody(contentType.toMediaTypeOrNull()))
            }
            builder.build()
        } catch (e: Exception) {
        }
        return builder.build()
    }
}

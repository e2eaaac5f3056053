package app.network.interceptor

import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import app.lens.util.RequestCrypto
import java.io.IOException

class DecryptionInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        val contentType = response.header("Content-Type")
        val builder = response.newBuilder()
        val encryptedString = response.body?.string()
        try {
            val decryptedResponse =
                RequestCrypto.decryptResponse(encryptedString ?: "")
            // The read body is always replaced, with the response's Content-Type when it declares one.
            builder.body(decryptedResponse.toResponseBody(contentType?.toMediaTypeOrNull()))
        } catch (e: Exception) {
            // The call fails as a network error: the body is read and could not be decrypted.
            throw IOException("Response could not be decrypted", e)
        }
        return builder.build()
    }
}

package app.network.interceptor

import okhttp3.Interceptor
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okio.Buffer
import com.google.gson.Gson
import app.lens.util.RequestCrypto

class EncryptionInterceptor (private val gson: Gson) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val body = request.body
        val bodyBuffer = Buffer()
        // A null body leaves the buffer empty, and that empty content is still encrypted.
        body?.writeTo(bodyBuffer)
        val json = RequestCrypto.encryptRequest(bodyBuffer.readUtf8())
        val jsonPayload = gson.toJson(json)
        // The request is rebuilt only for a non-empty payload, a method other than GET, and a body
        // that is not multipart. Anything else goes out unchanged.
        if (jsonPayload.isNotEmpty() && request.method != "GET" && body !is MultipartBody) {
            val mediaType = body?.contentType()
            // Reuses the original body's media type, which is null when there was no body.
            val requestBody: RequestBody = jsonPayload.toRequestBody(mediaType)
            val newRequest = request.newBuilder()
            newRequest.method(request.method, requestBody)
            return chain.proceed(newRequest.build())
        }
        return chain.proceed(request)
    }
}

/*
 * Returns a cold flow for a celebrity lookup: it emits Loading, then one result from safeApiCall
 * wrapping a multipart upload.
 */
package app.lens.camera

import app.repository.AppRepository
import kotlinx.coroutines.flow.flow
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import app.lens.util.ApiResult
import app.lens.util.RequestCrypto
import app.lens.util.safeApiCall
import java.io.File
import org.json.JSONObject

fun AppRepository.onPostCelebrity(
    name: String, file: File
) = flow {
    emit(ApiResult.Loading)
    // The JSON body is encrypted and sent as a text/plain part, with type fixed to celebrity.
    val body = JSONObject().put("target", name).put("type", "celebrity").toString()
    val response = safeApiCall {
        remoteDataSource.api.postCelebrity(
            RequestCrypto.encryptRequest(body).request.toRequestBody("text/plain".toMediaTypeOrNull()),
            file.asRequestBody("image/*".toMediaTypeOrNull()).let {
                // The file name serves as both the form field name and the uploaded filename.
                MultipartBody.Part.createFormData(file.name, file.name, it)
            })
    }
    emit(response)
}

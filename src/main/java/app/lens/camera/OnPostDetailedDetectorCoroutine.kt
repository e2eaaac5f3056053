/*
 * Returns a cold flow for a feature-specific detection: it emits Loading, then one safeApiCall
 * result for an upload that pairs an encrypted text/plain JSON body with the image as a multipart
 * part.
 */
package app.lens.camera

import com.dortevex.lens.ui.dashboard.data.Feature
import kotlinx.coroutines.flow.flow
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import app.repository.AppRepository
import app.lens.util.ApiResult
import app.lens.util.RequestCrypto
import app.lens.util.safeApiCall
import java.io.File
import org.json.JSONObject

fun AppRepository.onPostDetailedDetector(
    name: String, file: File, feature: Feature
) = flow {
    emit(ApiResult.Loading)
    // feature.type is interpolated into a string, so the JSON field is always a string; a type of
    // 3 is sent as "3".
    val body = JSONObject().put("target", name).put("feature", "${feature.type}").toString()
    val response = safeApiCall {
        remoteDataSource.api.postDetailedDetector(
            RequestCrypto.encryptRequest(body).request.toRequestBody("text/plain".toMediaTypeOrNull()),
            file.asRequestBody("image/*".toMediaTypeOrNull()).let {
                MultipartBody.Part.createFormData(file.name, file.name, it)
            }
        )
    }
    emit(response)
}

/*
 * Uploads a photo and an encrypted target to the web detector, emitting Loading and then the
 * result that safeApiCall returns. Inside the call, the given string becomes the target field of a
 * small JSON object, which is passed to RequestCrypto.encryptRequest. The request text that comes
 * back is what gets sent.
 */
package app.lens.camera

import app.lens.usecase.WebDetectorPostUseCase
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import com.dortevex.lens.ui.camera.data.WebDetectorResponse
import app.lens.util.ApiResult
import app.lens.util.RequestCrypto
import app.lens.util.safeApiCall
import java.io.File

suspend fun FlowCollector<ApiResult<WebDetectorResponse>>.webDetectorPostSuspend(
    webDetectorPostUseCase: WebDetectorPostUseCase,
    encryptedRequestBody: String,
    photo: File
) {
    emit(ApiResult.Loading)

    val response = safeApiCall {
        val dataSource = webDetectorPostUseCase.repository.remoteDataSource
        // The target goes as a text part next to the photo part
        val request = RequestCrypto.encryptRequest("{\"target\": \"" + encryptedRequestBody + "\"}").request
        val textBody = request.toRequestBody("text/plain".toMediaType())
        val imageBody = photo.asRequestBody("image/*".toMediaType())
        // The file name serves as both the form field name and the uploaded filename.
        val photoPart = MultipartBody.Part.createFormData(photo.name, photo.name, imageBody)
        dataSource.api.postWebDetector(textBody, photoPart)
    }
    emit(response)
}

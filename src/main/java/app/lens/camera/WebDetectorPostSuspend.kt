package app.lens.camera

import H7.c_2
import P7.A_2
import P7.s_2
import P7.t_2
import P7.x_2
import app.lens.data.RemoteRepository
import app.lens.usecase.WebDetectorPostUseCase
import app.lens.util.ApiConfig
import app.lens.util.ApiResult
import app.lens.util.RequestCrypto
import app.lens.util.safeApiCall
import java.io.File

suspend fun c_2<ApiResult>.webDetectorPostSuspend(
    webDetectorPostUseCase: WebDetectorPostUseCase,
    encryptedRequestBody: String,
    photo: File
) {
    // Loading goes out before any request work, so it always precedes the final result.
    b(ApiResult.Loading)

    // Building the body and the casts run inside the wrapped call together with the request.
    val response = safeApiCall {
        val repository = webDetectorPostUseCase.repository as RemoteRepository
        ApiConfig.value
        val dataSource = repository.dataSource as WebDetectorDataSource
        // The target goes as a text part next to the photo part
        val request = RequestCrypto.encrypt("{\"target\": \"" + encryptedRequestBody + "\"}").request
        // The encrypted request travels as a plain-text part.
        val textBody = A_2.a_2.a(request, s_2.a_2.a("text/plain"))
        val imageBody = x_2(s_2.a_2.a("image/*"), photo)
        val photoPart = t_2.c_2.a_2.a(photo.name, photo.name, imageBody)
        dataSource.api.postWebDetector(textBody, photoPart)
    }
    // Sent once, after the request completes.
    b(response)
}

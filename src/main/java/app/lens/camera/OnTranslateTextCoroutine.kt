/*
 * Returns a flow that emits Loading, then the safeApiCall result of sending the text request
 * unchanged to translateText.
 */
package app.lens.camera

import com.dortevex.lens.ui.camera.data.TextDetectionRequest
import kotlinx.coroutines.flow.flow
import app.repository.AppRepository
import app.lens.util.ApiResult
import app.lens.util.safeApiCall

fun AppRepository.onTranslateText(request: TextDetectionRequest) = flow {
    emit(ApiResult.Loading)
    val response = safeApiCall {
        remoteDataSource.api.translateText(request)
    }
    emit(response)
}

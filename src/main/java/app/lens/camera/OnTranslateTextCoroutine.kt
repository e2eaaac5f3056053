package app.lens.camera

import com.dortevex.lens.ui.camera.data.TextDetectionRequest
import di.InstanceHolder
import kotlinx.coroutines.flow.flow
import translator.PetTranslatorRepository
import app.lens.util.ApiResult
import util.safeApiCall

suspend fun PetTranslatorRepository.onTranslateText(request: TextDetectionRequest) = flow {
    emit(ApiResult.Loading)
    // The request is passed through unchanged, and its result is emitted after Loading.
    val response = safeApiCall {
        ((holder as InstanceHolder).instance as ApiHolder).api.translateText(request)
    }
    emit(response)
}

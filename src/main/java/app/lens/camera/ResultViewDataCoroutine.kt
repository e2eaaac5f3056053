package app.lens.camera

import cache.AppCache
import com.dortevex.lens.ui.camera.data.ResultData
import kotlinx.coroutines.flow.flow
import splash.SplashUseCase
import app.lens.util.ApiResult

suspend fun SplashUseCase.getResultViewData() = flow {
    // These defaults apply only when nothing is cached. The %@ placeholder is not formatted here.
    val data = AppCache.cachedResultData ?: ResultData(
        originalTextString = "Original Text: %@",
        translateString = "TRANSLATE",
        faceNotFoundString = "Face not found, please try again.",
        analyzingString = "Analyzing...",
        retakingString = "RETAKE",
        revealEthnicityString = "Reveal Your Ethnicity",
        copiedString = "Copied!"
    )

    // There is no Loading state here; the only value emitted is Success.
    emit(ApiResult.Success(data))
}

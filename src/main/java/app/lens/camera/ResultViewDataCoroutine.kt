/*
 * Returns a flow of display strings for the result screen, emitting one Success without any
 * network call.
 */
package app.lens.camera

import app.cache.AppCache
import com.dortevex.lens.ui.camera.data.ResultData
import kotlinx.coroutines.flow.flow
import app.repository.AppRepository
import app.lens.util.ApiResult

fun AppRepository.getResultViewData() = flow {
    // Built-in text is used only when AppCache holds no cached ResultData.
    val data = AppCache.cachedResultData ?: ResultData(
        translateOriginalText = "Original Text: %@",
        translateTitle = "TRANSLATE",
        nationNoFace = "Face not found, please try again.",
        nationAnalyzing = "Analyzing...",
        nationRetake = "RETAKE",
        nationTitle = "Reveal Your Ethnicity",
        copied = "Copied!"
    )

    emit(ApiResult.Success(data))
}

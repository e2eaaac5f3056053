package app.adjust

import app.lens.util.AppState
import com.dortevex.lens.LensApplication
import com.dortevex.lens.ui.dashboard.data.AdjustRequest
import com.dortevex.lens.ui.dashboard.data.AdjustRequestParams

suspend fun postAdjust(
    adjustRequestParams: AdjustRequestParams,
    application: LensApplication
) {
    // idfa and idfv both take AppState.advertisingId, and the adid is sent both at the top level
    // and inside adjustParams.
    val requestBody = AdjustRequest(
        deepLink = "",
        idfa = AppState.advertisingId,
        idfv = AppState.advertisingId,
        adjustId = adjustRequestParams.adId,
        adjustParams = adjustRequestParams
    )

    // Suspends until the use case flow stops emitting, and each result goes to the collector.
    application.adjustUseCase.onPostAdjust(requestBody).collect(AdjustResponseCollector(application))
}

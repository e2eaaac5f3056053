package app.adjust

import app.lens.util.AppState
import com.dortevex.lens.LensApplication
import com.dortevex.lens.ui.dashboard.data.AdjustRequest
import com.dortevex.lens.ui.dashboard.data.AdjustRequestParams

suspend fun PostAdjustCoroutine(
    adjustRequestParams: AdjustRequestParams,
    application: LensApplication
) {
    val appState = AppState
    // merchantId and vendorUuid both take AppState.defaultCode, and the adid is sent both at the
    // top level and inside adjustData.
    val requestBody = AdjustRequest(
        encryptedData = "",
        merchantId = appState.defaultCode,
        vendorUuid = appState.defaultCode,
        adid = adjustRequestParams.adId,
        adjustData = adjustRequestParams
    )

    // Suspends until the use case flow stops emitting, and each result goes to the collector.
    application.adjustUseCase.onPostAdjustCoroutine(requestBody).collect(AdjustResponseCollector(application))
}

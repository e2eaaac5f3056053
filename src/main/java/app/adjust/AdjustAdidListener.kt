/*
 * When Adjust reports the device's adid, the listener pairs it with the attribution it was built
 * with, saves that pair in app preferences and reads it back. If AppState.isAdjustActive is set,
 * it posts the pair to the backend through postAdjust on a main-thread coroutine. It then hands
 * the adid and the raw attribution fields to the shared RevenueCat Purchases instance as
 * subscriber attributes.
 */
package app.adjust

import app.lens.util.AppState
import com.adjust.sdk.AdjustAttribution
import com.adjust.sdk.OnAdidReadListener
import com.dortevex.lens.LensApplication
import com.dortevex.lens.ui.dashboard.data.AdjustRequestParams
import com.dortevex.lens.ui.validation.data.AdjustRequestData
import com.revenuecat.purchases.Purchases
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The attribution is fixed at construction, so each listener reports that attribution together
 * with whatever adid Adjust passes later.
 */
class AdjustAdidListener(val application: LensApplication, val attribution: AdjustAttribution): OnAdidReadListener {

    override fun onAdidRead(adId: String?)
    {
        // Organic installs leave the attribution fields null; they are stored as empty strings.
        application.appPreferences.setAdjustAttribution(AdjustRequestData(
            attribution.trackerToken ?: "",
            attribution.trackerName ?: "",
            attribution.network ?: "",
            attribution.campaign ?: "",
            attribution.adgroup ?: "",
            attribution.creative ?: "",
            attribution.clickLabel ?: "",
            adId ?: ""
        ))
        val adjustInfo = application.appPreferences.getAdjustAttribution()
        val purchase = Purchases.sharedInstance
        // The backend post only happens while AppState.isAdjustActive is set and the attribution just
        // stored can be read back.
        if (AppState.isAdjustActive && adjustInfo != null) {
            // The first argument is left empty. The other fields come from the stored copy, so any
            // null attribution field arrives here as an empty string.
            val adjustRequestParams = AdjustRequestParams(
                "",
                adjustInfo.trackerToken,
                adjustInfo.trackerName,
                adjustInfo.network,
                adjustInfo.campaign,
                adjustInfo.adgroup,
                adjustInfo.creative,
                adjustInfo.clickLabel,
                adjustInfo.adid
            )
            // launch returns at once, so the RevenueCat calls below never wait for the network
            // post or the handling of its response.
            CoroutineScope(Dispatchers.Main).launch {
                postAdjust(
                    adjustRequestParams,
                    application
                )
            }
        }
        // Unlike the request built above, this map takes the raw attribution values, so missing
        // fields stay null here instead of becoming empty strings.
        val attributes = mapOf(
            "adGroup" to (attribution.adgroup),
            "adId" to adId,
            "campaign" to (attribution.campaign),
            "creative" to (attribution.creative),
            "clickLabel" to (attribution.clickLabel),
            "trackerName" to (attribution.trackerName),
            "trackerToken" to (attribution.trackerToken),
            "network" to (attribution.network)
        )

        // This runs whether or not the backend post was started.
        purchase.setAdjustID(adId)
        purchase.setAttributes(attributes)
    }
}

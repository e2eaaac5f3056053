/*
 * Handles Play Billing purchase updates for the LandingFragment passed as target. A failed update
 * logs a purchase_fail analytics event, with the fragment's placement mapped to an engagement
 * screen. A successful update marks the fragment and asks it to acknowledge new purchases.
 */
package app.camera

import android.os.Bundle
import app.analytics.Analytics
import app.landing.observe.LandingFragment
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import java.util.Locale

/**
 * The paywall's Play Billing listener: purchase updates of the LandingFragment's own client.
 */
class LandingPurchasesListener(
    private val target: Any,
) : PurchasesUpdatedListener {

    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        list: MutableList<Purchase>?,
    ) {
        val screen = target as LandingFragment
        val responseCode = billingResult.responseCode
        // Any non-zero code or a null list ends the call. Code 1 ends it without an event, and
        // every other failure code logs purchase_fail.
        if (responseCode != 0 || list == null) {
            if (responseCode != 1) {
                val bundle = Bundle()
                val viewModel = screen.viewModel
                // The country, object and celebrity placements all report as recognition, and
                // translation reports as itself; any other placement passes through unchanged,
                // e.g. a placement of text is logged as text.
                bundle.putString("engagement_screen",
                    when (viewModel.placement) {
                        "country" -> "recognition"
                        "object" -> "recognition"
                        "celebrity" -> "recognition"
                        "translation" -> "translation"
                        else -> viewModel.placement
                    }
                )
                bundle.putString(
                    "store_country",
                    Locale.getDefault().country
                )
                bundle.putString("country", Analytics.countryCode)
                bundle.putString("device_id", Analytics.deviceId)
                bundle.putString("user_type", Analytics.userType)
                bundle.putString("source", "app")
                Analytics.analytics.logEvent("purchase_fail", bundle)
            }
            return
        }
        for (purchase in list) {
            // hasLoaded is set for every entry, so the next resume does not query them again. Only
            // PURCHASED entries not yet acknowledged are acknowledged, and pending ones are left.
            screen.hasLoaded = true
            if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED && !purchase.isAcknowledged) {
                screen.acknowledgePurchase(purchase, false)
            }
        }
    }
}

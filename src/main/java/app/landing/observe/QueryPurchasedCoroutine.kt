package app.landing.observe

import app.billing.BillingSetupListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.queryPurchasesAsync
import kotlin.coroutines.suspendCoroutine

suspend fun LandingFragment.queryPurchased() {
    // Any exception from connecting, querying or acknowledging silently ends the whole pass, and
    // later purchases are skipped.
    try {
        // Connect first when the client is not ready; the listener resumes with the client.
        val client = if (billingClient.isReady) billingClient else suspendCoroutine<BillingClient> { continuation ->
            billingClient.startConnection(BillingSetupListener(continuation, this@queryPurchased))
        }
        // The paywall sells subscriptions, so those are the purchases queried.
        val params = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build()
        val result = client.queryPurchasesAsync(params)
        for (purchase in result.purchasesList) {
            val acknowledged = purchase.isAcknowledged
            if (!acknowledged) {
                // Each unacknowledged purchase is acknowledged as a restore, one at a time in
                // result order.
                acknowledgePurchase(purchase, user = true)
            }
        }
    } catch (_: Exception) { }
}

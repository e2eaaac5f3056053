package app.landing.observe

import app.billing.BillingSetupListener
import app.billing2.DeferredPurchasesListener
import app.billing2.PurchaseQueryResult
import com.android.billingclient.api.BillingClient
import kotlinx.coroutines.CompletableDeferred
import kotlin.coroutines.suspendCoroutine

suspend fun LandingFragment.queryPurchased() {
    // Any exception from connecting, querying or acknowledging silently ends the whole pass, and
    // later purchases are skipped.
    try {
        // Connect first when the client is not ready; the listener resumes with the client.
        val client = if (billingClient.isReady) billingClient else suspendCoroutine<BillingClient> { continuation ->
            billingClient.startConnection(BillingSetupListener(continuation, this@queryPurchased))
        }
        // Awaited below with no timeout, so this suspends until the listener completes it.
        val deferred = CompletableDeferred<PurchaseQueryResult>()
        client.i(DeferredPurchasesListener(deferred))
        val result = deferred.await()
        for (purchase in result.purchases) {
            // Parsed purchase JSON; a missing flag counts as acknowledged.
            val json = purchase.c
            val acknowledged = json.optBoolean("acknowledged", true)
            if (!acknowledged) {
                // Each unacknowledged purchase is acknowledged as consumable, one at a time in
                // result order.
                acknowledgePurchase(purchase, consumable = true)
            }
        }
    } catch (_: Exception) { }
}

/*
 * Turns a purchases callback into one awaitable value that holds both the billing result and the
 * purchase list.
 */
package app.billing

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.CompletableDeferred

// Completes [deferred] with the billing result and the purchases it reports.
class DeferredPurchasesListener : PurchasesCallback {
    /**
     * Assign this before the callback fires, because reading it unset throws.
     */
    lateinit var deferred: CompletableDeferred<PurchasesResult>
    override fun onPurchasesResult(billingResult: BillingResult, purchases: List<Purchase>) {
        // Only the first completion takes effect; later ones are ignored.
        deferred.complete(
            PurchasesResult(
                billingResult = billingResult,
                purchasesList = purchases
            )
        )
    }
}

/*
 * Turns a billing-result callback into a value a coroutine can await.
 */
package app.billing

import com.android.billingclient.api.BillingResult
import kotlinx.coroutines.CompletableDeferred

// Completes [deferred] with the reported billing result.
class DeferredBillingListener : BillingResultCallback {
    /**
     * Assign this before the callback fires, because reading it unset throws; only the first
     * result is kept.
     */
    lateinit var deferred: CompletableDeferred<BillingResult>
    override fun onBillingResult(billingResult: BillingResult) {
        deferred.complete(billingResult)
    }
}

/*
 * Bridges the billing client's setup callback into a suspended coroutine: the listener holds the
 * caller's continuation and resumes it when setup finishes, with the fragment's billingClient on
 * success or an IllegalStateException carrying the debug message otherwise.
 */
package app.billing

import app.landing.observe.LandingFragment
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class BillingSetupListener(
    private val continuation: Continuation<BillingClient>,
    private val fragment: LandingFragment,
) : BillingClientStateListener {

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        // An OK response resumes with the connected client; any other code ends the query pass.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            continuation.resume(fragment.billingClient)
        } else {
            continuation.resumeWithException(IllegalStateException(billingResult.debugMessage))
        }
    }

    /**
     * A disconnect leaves the continuation untouched, so a caller waiting on setup keeps waiting
     * until onBillingSetupFinished runs.
     */
    override fun onBillingServiceDisconnected() {
        // No-op
    }
}

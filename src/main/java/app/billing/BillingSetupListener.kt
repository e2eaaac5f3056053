package app.billing

import app.billing2.BillingStateListener
import app.landing.observe.LandingFragment
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class BillingSetupListener : BillingStateListener {
    lateinit var continuation: Continuation<BillingClient>
    lateinit var client: LandingFragment

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        // Only an OK response resumes the continuation; any other code leaves the awaiting
        // coroutine suspended.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            // Both lateinit fields must be set before setup finishes, or access throws.
            val c = client.getBillingClient()
            continuation.resume(c)
        }
    }

    override fun onBillingServiceDisconnected() {
        // No-op
    }
}

/*
 * Logs a RevenueCat error's message with a LANDING prefix.
 */
package app.landing.observe

import com.revenuecat.purchases.PurchasesError
import logging.Logger

object PurchaseErrorLogger : (PurchasesError) -> Unit {
    override fun invoke(error: PurchasesError) {
        Logger.forest.log("LANDING " + error.message)
    }
}

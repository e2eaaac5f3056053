/*
 * Logs each PurchasesError's toString text through Logger.forest.
 */
package app.landing.observe

import com.revenuecat.purchases.PurchasesError
import logging.Logger

object PurchasesErrorLogger : (PurchasesError) -> Unit {
    override fun invoke(e: PurchasesError) {
        Logger.forest.log(e.toString())
    }
}

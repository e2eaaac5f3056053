package app.landing.observe

import com.revenuecat.purchases.PurchasesError
import logging.Logger

object PurchaseErrorHandler : (PurchasesError, Boolean) -> Unit {
    /**
     * The Boolean is ignored, so every failure is only logged.
     */
    override fun invoke(error: PurchasesError, user: Boolean) {
        Logger.forest.log("error $error")
    }
}

package app.landing.observe

import com.revenuecat.purchases.PurchasesError
import logging.Logger

object PurchaseErrorHandler : (PurchasesError, Boolean) -> Unit {
    /**
     * userCancelled is ignored, so every failure is only logged.
     */
    override fun invoke(error: PurchasesError, userCancelled: Boolean) {
        Logger.forest.log("error $error")
    }
}

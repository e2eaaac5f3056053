/*
 * Purchase callback that looks up the entitlement keyed by the view model's resolved package id.
 * It logs "unlock" only when that entitlement exists and is active.
 */
package app.landing.observe

import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.models.StoreTransaction
import logging.Logger

class PurchaseUnlockLambda(
    private val fragment: LandingFragment
) : (StoreTransaction?, CustomerInfo) -> Unit {
    override fun invoke(transaction: StoreTransaction?, customerInfo: CustomerInfo) {
        val entitlement = customerInfo.entitlements.get(fragment.viewModel.resolvePackageId())
        if (entitlement != null && entitlement.isActive) {
            Logger.forest.log("unlock")
        }
    }
}

/*
 * Handles a tap by kind. Kind 0 buys, through RevenueCat, the loaded package whose SKU matches the
 * view model's selected id. Any other kind goes back from a LanguagesFragment. Each branch casts
 * owner, so it must be the matching fragment type.
 */
package app.landing.observe

import android.view.View
import androidx.fragment.app.Fragment
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.revenuecat.purchases.PurchaseParams
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.purchaseWith
import languages.LanguagesFragment

class PurchaseClickListener(private val kind: Int, private val owner: Fragment) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val f = owner as LandingFragment
                // Nothing happens when no loaded package matches, or when the fragment is detached
                // and activity is null.
                val item = f.viewModel.packages.firstOrNull {
                    it.product.sku == f.viewModel.resolvePackageId()
                }
                if (item != null) {
                    // The tracking event is sent only when the billing client is ready; the
                    // purchase goes ahead either way.
                    if (f.billingClient.isReady) {
                        Adjust.trackEvent(AdjustEvent("1lebvr"))
                    }
                    val act = f.activity
                    if (act != null) {
                        val paramsB = PurchaseParams.Builder(act, item)
                        Purchases.sharedInstance.purchaseWith(
                            paramsB.build(),
                            PurchaseErrorHandler,
                            PurchaseUnlockLambda(f)
                        )
                    }
                }
            }
            else -> {
                val f = owner as LanguagesFragment
                f.requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }
    }
}

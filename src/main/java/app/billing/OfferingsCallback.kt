package app.billing

import app.landing.observe.LandingFragment
import com.revenuecat.purchases.Offerings

/**
 * Keeps the current offering's packages, which the subscribe button searches by product id.
 */
class OfferingsCallback(private val landing: LandingFragment) : (Offerings) -> Unit {
    override fun invoke(offerings: Offerings) {
        val packages = offerings.current?.availablePackages ?: return
        landing.viewModel.packages.clear()
        landing.viewModel.packages.addAll(packages)
    }
}

/*
 * Passes each CustomerInfo to Logger.forest.log as its toString text.
 */
package app.landing.observe

import com.revenuecat.purchases.CustomerInfo
import logging.Logger

object CustomerInfoLogger : (CustomerInfo) -> Unit {
    override fun invoke(info: CustomerInfo) {
        Logger.forest.log(info.toString())
    }
}

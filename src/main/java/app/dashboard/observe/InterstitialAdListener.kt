/*
 * Reacts to interstitial ad events on the main screen with analytics events and log messages. When
 * the ad fails to show, it logs "interstitial_fail" with screen, network, country, device id, user
 * type and source. When the ad shows, it clears AdConfig.interstitialAd, starts loading a new ad
 * at once, and logs "interstitial_success" with the same fields. When the ad is dismissed, it only
 * writes a log message.
 */
package app.dashboard.observe

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import app.ads.AdConfig
import android.os.Bundle
import com.dortevex.lens.ui.dashboard.MainActivity
import app.analytics.Analytics
import logging.Logger

class InterstitialAdListener(val activity: MainActivity) : FullScreenContentCallback() {
    override fun onAdFailedToShowFullScreenContent(error: AdError) {
        Analytics.analytics.logEvent(
            "interstitial_fail",
            Bundle().apply {
                putString("engagement_screen", "main")
                putString("ad_network", "admob")
                putString("country", Analytics.countryCode)
                putString("device_id", Analytics.deviceId)
                putString("user_type", Analytics.userType)
                putString("source", "app")
            }
        )
        Logger.forest.logMessage("ad fail $error")
    }


    override fun onAdShowedFullScreenContent() {
        AdConfig.interstitialAd = null
        // The replacement ad is requested with the application context and the same
        // AdConfig.adUnitId.
        AdConfig.load(AdRequest.Builder().build(), AdConfig.adUnitId, activity.applicationContext)

        Analytics.analytics.logEvent("interstitial_success", Bundle().apply {
            putString("engagement_screen", "main")
            putString("ad_network", "admob")
            putString("country", Analytics.countryCode)
            putString("device_id", Analytics.deviceId)
            putString("user_type", Analytics.userType)
            putString("source", "app")
        })

    }

    override fun onAdDismissedFullScreenContent() {
        Logger.forest.logMessage("ad dismissed")
    }
}

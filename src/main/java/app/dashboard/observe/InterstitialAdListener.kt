package app.dashboard.observe

import A4.b_2
import ads.AdConfig
import android.os.Bundle
import com.dortevex.lens.ui.dashboard.MainActivity
import app.gif.GifFrameEncoder
import logging.Logger

/**
 * Logs interstitial outcomes for the main screen.
 */
class InterstitialAdListener(val activity: MainActivity) : b_2(2) {
    override fun r(error: N2.b_2) {
        // The failure event carries the same parameters as the success event, so the two can be
        // compared.
        GifFrameEncoder.analytics.logEvent(
            "interstitial_fail",
            Bundle().apply {
                putString("engagement_screen", "main")
                putString("ad_network", "admob")
                putString("country", GifFrameEncoder.countryCode)
                putString("device_id", GifFrameEncoder.deviceId)
                putString("user_type", GifFrameEncoder.userType)
                putString("source", "app")
            }
        )
        Logger.forest.d("ad fail $error")
    }


    override fun s() {
        // The current interstitial is dropped and another starts loading before success is logged.
        AdConfig.interstitialAd = null
        AdConfig.load(N2.e_2(N2.e_2.a_2()), AdConfig.adUnitId, activity.applicationContext)

        GifFrameEncoder.analytics.logEvent("interstitial_success", Bundle().apply {
            putString("engagement_screen", "main")
            putString("ad_network", "admob")
            putString("country", GifFrameEncoder.countryCode)
            putString("device_id", GifFrameEncoder.deviceId)
            putString("user_type", GifFrameEncoder.userType)
            putString("source", "app")
        })

    }

    /**
     * Dismissal is only logged here.
     */
    override fun q() {
        Logger.forest.d("ad dismissed")
    }
}

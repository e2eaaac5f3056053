/*
 * Finishes the interstitial shown from the landing back paths. Dismissal replays the held-back
 * back press, and a failure to show is only logged. A successful show consumes the cached ad,
 * starts loading the next one and may start the shared flag reset timer. Both outcomes log events
 * with the same country, device, user type and source fields.
 */
package app.landing.observe

import android.os.Bundle
import app.ads.AdConfig
import app.ads.AdLoadCallback
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.interstitial.InterstitialAd
import app.analytics.Analytics
import app.lens.util.AppState
import app.lens.util.FlagResetTimer
import logging.Logger

class LandingAdListener(private val landing: LandingFragment) : FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() {
        // The back press was skipped when the ad was shown, so it is replayed here once the ad
        // closes.
        landing.requireActivity().onBackPressedDispatcher.onBackPressed()
        Logger.forest.log("ad dismissed")
    }

    override fun onAdFailedToShowFullScreenContent(error: AdError) {
        Bundle().apply {
            putString("engagement_screen", "package")
            putString("ad_network", "admob")
        }.also {
            it.putString("country", Analytics.countryCode)
            it.putString("device_id", Analytics.deviceId)
            it.putString("user_type", Analytics.userType)
            it.putString("source", "app")
            Analytics.analytics.logEvent("interstitial_fail", it)
        }
        Logger.forest.log("ad fail $error")
    }

    override fun onAdShowedFullScreenContent() {
        // Cleared at once so the back paths, which show only a non-null ad, fall through to plain
        // navigation until another ad is stored; with no ad unit id nothing is loaded.
        AdConfig.interstitialAd = null
        val ctx = landing.requireContext().applicationContext
        val req = AdRequest.Builder().build()
        val unit = AdConfig.adUnitId
        unit?.let { InterstitialAd.load(ctx, it, req, AdLoadCallback()) }
        // Only a show with no timer running sets canShowPrompt to false and starts a
        // FlagResetTimer(15_000, 1_000); shows while a timer exists leave it alone.
        if (AppState.resetTimer == null) {
            AppState.canShowPrompt = false
            val t = FlagResetTimer(15_000, 1_000)
            AppState.resetTimer = t
            t.start()
        }
        Bundle().apply {
            putString("engagement_screen", "package")
            putString("ad_network", "admob")
        }.also {
            it.putString("country", Analytics.countryCode)
            it.putString("device_id", Analytics.deviceId)
            it.putString("user_type", Analytics.userType)
            it.putString("source", "app")
            Analytics.analytics.logEvent("interstitial_success", it)
        }
    }
}

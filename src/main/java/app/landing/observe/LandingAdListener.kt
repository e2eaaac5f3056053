package app.landing.observe

import android.os.Bundle
import app.ads.AdConfig
import app.ads.AdLoadCallback
import app.ads.callback.FullScreenAdCallback
import app.ads.interstitial.InterstitialAd
import app.ads.request.AdError
import app.ads.request.AdRequest
import app.gif.GifFrameEncoder
import app.lens.util.AppState
import app.lens.util.FlagResetTimer
import logging.Logger

class LandingAdListener(private val landing: LandingFragment) : FullScreenAdCallback(2) {
    override fun onAdDismissed() {
        // Completes the back press that the click and back handlers skipped when they showed the
        // ad instead.
        landing.requireActivity().onBackPressedDispatcher.onBackPressed()
        Logger.forest.log("ad dismissed")
    }

    override fun onAdFailed(error: AdError) {
        Bundle().apply {
            putString("engagement_screen", "package")
            putString("ad_network", "admob")
        }.also {
            it.putString("country", GifFrameEncoder.countryCode)
            it.putString("device_id", GifFrameEncoder.deviceId)
            it.putString("user_type", GifFrameEncoder.userType)
            it.putString("source", "app")
            GifFrameEncoder.analytics.logEvent("interstitial_fail", it)
        }
        Logger.forest.log("ad fail $error")
    }

    override fun onAdShown() {
        val cfg = AdConfig
        // A shown interstitial is cleared so it is not shown twice, then a fresh one is requested.
        cfg.interstitialAd = null
        val ctx = landing.requireContext().applicationContext
        val req = AdRequest(AdRequest.Builder())
        val unit = cfg.adUnitId
        cfg.adUnitId = unit
        // With no ad unit id, nothing loads and interstitialAd stays null.
        unit?.let { InterstitialAd.load(ctx, it, req, AdLoadCallback()) }
        // Only the first shown ad clears canShowPrompt and starts a FlagResetTimer(15_000, 1_000);
        // a timer already stored is left running.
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
            it.putString("country", GifFrameEncoder.countryCode)
            it.putString("device_id", GifFrameEncoder.deviceId)
            it.putString("user_type", GifFrameEncoder.userType)
            it.putString("source", "app")
            GifFrameEncoder.analytics.logEvent("interstitial_success", it)
        }
    }
}

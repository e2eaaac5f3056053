package app.ads

import app.validation.ValidationEvent
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import logging.Logger

/**
 * Keeps the loaded interstitial in AdConfig, or clears it when loading failed; either way the
 * load has ended, which validation waits for.
 */
class AdLoadCallback : InterstitialAdLoadCallback() {
    override fun onAdLoaded(interstitialAd: InterstitialAd) {
        AdConfig.interstitialAd = interstitialAd
        AdConfig.validationEvents.value = ValidationEvent.ValidationEventChanged
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        AdConfig.interstitialAd = null
        Logger.forest.log("interstitial load failed: $loadAdError")
        AdConfig.validationEvents.value = ValidationEvent.ValidationEventChanged
    }
}

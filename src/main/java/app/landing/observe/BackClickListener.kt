package app.landing.observe

import android.view.View
import app.ads.AdConfig

class BackClickListener(private val landing: LandingFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        if (landing.viewModel.shouldShowInterstitial()) {
            AdConfig.interstitialAd?.let {
                // The callback is attached only to the ad shown here, so dismissing it finishes
                // the back navigation in LandingAdListener; an ad not shown keeps its own.
                it.setFullScreenContentCallback(LandingAdListener(landing))
                it.show(landing.requireActivity())
                return
            }
        }
        // Reached only when no ad was shown: the retry count is decremented and back runs
        // directly.
        landing.viewModel.decrementRetryCount()
        landing.requireActivity().onBackPressedDispatcher.onBackPressed()
    }
}

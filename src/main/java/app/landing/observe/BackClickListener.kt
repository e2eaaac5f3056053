package app.landing.observe

import android.view.View
import app.ads.AdConfig

class BackClickListener(private val landing: LandingFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        val f = landing
        // The callback is attached before showing, so dismissing the ad finishes the back
        // navigation in LandingAdListener.
        AdConfig.interstitialAd?.setFullScreenContentCallback(LandingAdListener(f))
        if (f.viewModel.shouldShowInterstitial()) {
            AdConfig.interstitialAd?.let {
                it.show(f.requireActivity())
                return
            }
        }
        // Reached only when no ad was shown: the retry count is decremented and back runs
        // directly.
        f.viewModel.decrementRetryCount()
        f.requireActivity().onBackPressedDispatcher.onBackPressed()
    }
}

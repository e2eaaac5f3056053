/*
 * Extension on OtherActivity that runs three collectors side by side while the activity is at
 * least CREATED. One copies text from a successful UI state into views, one adds or clears a
 * banner ad on ad events, and one shows or hides the subscribe button and divider.
 * repeatOnLifecycle cancels all three when the lifecycle drops below CREATED.
 */
package app.other.observe

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.ads.AdConfig
import app.ads.AdEvent
import app.lens.util.AppState
import app.lens.util.UiState
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.dortevex.lens.ui.other.OtherActivity
import kotlinx.coroutines.launch

fun OtherActivity.onObserve() {
    lifecycleScope.launch {
        // CREATED rather than STARTED keeps the collectors running while the activity is stopped
        // but not destroyed.
        repeatOnLifecycle(Lifecycle.State.CREATED) {
            launch {
                viewModel.uiState.collect { state ->
                    when (state) {
                        is UiState.Success -> {
                            // Only Success changes the text; other states keep whatever text was
                            // set before.
                            val data = state.data
                            binding.subscribe.text = data.subsNow
                            binding.contact.text = data.contactUs
                            binding.privacy.text = data.privacyPolicy
                            binding.terms.text = data.termsOfService
                            binding.title.text = data.aboutSubs
                        }

                        else -> {}
                    }

                }
            }

            launch {
                AdConfig.adEvents.collect { event ->
                    when (event) {
                        is AdEvent.Loaded -> {
                            val adRequest = AdRequest.Builder().build()
                            // No banner while AppState.hasPending is set
                            if (!AppState.hasPending) viewModel.adUnitId?.let {
                                // Clearing first means repeated Loaded events replace the banner
                                // instead of stacking it; a null adUnitId skips the banner.
                                binding.banner.removeAllViews()
                                val adView = AdView(this@onObserve)
                                adView.adUnitId = it
                                // Fixed size of 320 by 80 density-independent pixels.
                                adView.setAdSize(AdSize(320, 80))
                                adView.loadAd(adRequest)
                                binding.banner.addView(adView)
                            }
                        }

                        is AdEvent.Hidden -> {
                            binding.banner.removeAllViews()
                        }

                        else -> {}
                    }
                }
            }

            launch {
                AppState.stateFlow.collect { state ->
                    if (state) {
                        // A false emission changes nothing, and hasPending is read only when
                        // stateFlow emits, so a later hasPending change alone does not update
                        // these views.
                        binding.subscribe.visibility =
                            if (AppState.hasPending) View.GONE else View.VISIBLE
                        binding.divider.visibility =
                            if (AppState.hasPending) View.GONE else View.VISIBLE
                    }
                }
            }
        }
    }
}

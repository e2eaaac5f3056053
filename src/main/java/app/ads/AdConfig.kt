package app.ads

import android.content.Context
import app.validation.ValidationEvent
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The app's ad state, shared by every screen.
 */
object AdConfig {
    /** Unit id of the interstitial to load next; null when the config has none. */
    var adUnitId: String? = null

    /** The loaded interstitial, set by AdLoadCallback; null until one has loaded. */
    var interstitialAd: InterstitialAd? = null

    /** Banners of the dashboard and Other: Loaded shows them, Hidden (after ads are removed) drops them. */
    val adEvents = MutableStateFlow<AdEvent>(AdEvent.Hidden)

    /** Validation waits here for ValidationEventChanged once the interstitial load has ended. */
    val validationEvents = MutableStateFlow<ValidationEvent>(ValidationEvent.Empty)

    /**
     * Loads the interstitial with the given unit id; AdLoadCallback receives the outcome. Without
     * a unit id there is nothing to wait for, so validation is told at once.
     */
    fun load(adRequest: AdRequest, adKey: String?, context: Context) {
        if (adKey != null) {
            InterstitialAd.load(context, adKey, adRequest, AdLoadCallback())
        } else {
            validationEvents.value = ValidationEvent.ValidationEventChanged
        }
    }
}

sealed class AdEvent {
    object Loaded : AdEvent()
    object Hidden : AdEvent()
}

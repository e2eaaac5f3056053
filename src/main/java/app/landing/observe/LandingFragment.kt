/*
 * Hosts the subscription paywall. onCreateView stores the placement in the view model, and
 * onViewCreated wires the buttons, starts an observe job, logs the show and requests offerings.
 * Back navigation goes through handleBackPress or BackClickListener, either of which may show a
 * cached interstitial whose LandingAdListener finishes the navigation after dismissal. Purchases
 * reported to acknowledgePurchase are logged, may trigger a restore, have a receipt posted through
 * the view model and are acknowledged with the billing client. The handler, billing client and
 * flags are shared with the listener classes that take this fragment.
 */
package app.landing.observe

import android.animation.ValueAnimator
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.ads.AdConfig
import app.camera.LandingPurchasesListener
import app.camera.LandingPulseRunnable
import app.coroutine.CoroutineUtils
import app.databinding.LandingBaseBinding
import app.analytics.Analytics
import app.landing.viewmodel.LandingViewModel
import app.landing.viewmodel.postSubscriptionReceipt
import app.base.BaseInjectFragment as BaseFragment
import app.lens.util.AppState
import app.billing.OfferingsCallback
import app.other.observe.MenuClickListener
import app.other.observe.PaywallClickListener
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.acknowledgePurchase
import com.dortevex.lens.ui.landing.data.SubscriptionApiRequest
import com.dortevex.lens.ui.landing.data.SubscriptionData
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.getOfferingsWith
import com.revenuecat.purchases.restorePurchasesWith
import java.util.Locale
import kotlinx.coroutines.launch

class LandingFragment : BaseFragment() {

    companion object {
        /** The paywall for one placement; only "source" is read back, in onCreateView. */
        fun newInstance(fromMain: Boolean, source: String) = LandingFragment().apply {
            arguments = Bundle().apply {
                putBoolean("from_main", fromMain)
                putString("source", source)
            }
        }
    }

    lateinit var binding: LandingBaseBinding
    val viewModel: LandingViewModel by viewModels()
    var hasLoaded = false
    var animator: ValueAnimator? = null
    var subsInfoTextSize = -1
    val handler = Handler(Looper.getMainLooper())

    // Purchases
    var deferredSub: Boolean = false
    val billingListener = LandingPurchasesListener(this)
    /**
     * Built on first use, so it needs an attached context then; billingListener receives its
     * purchase updates.
     */
    val billingClient: BillingClient by lazy {
        BillingClient.newBuilder(requireContext())
            .setListener(billingListener)
            .enablePendingPurchases()
            .build()
    }
    /**
     * Decides both the result of handleBackPress and whether a close is logged and counted.
     */
    var closeEnabled: Boolean = false
    val pulseRunnable = LandingPulseRunnable(2, this)

    override fun onPause() {
        super.onPause()
        if (AppState.isAdjustDeepLink) {
            Bundle().apply { putString("country", Analytics.countryCode); putString("device_id", Analytics.deviceId); putString("user_type", Analytics.userType); putString("source", "app") }
                .also { Analytics.analytics.logEvent("adjust_deeplink_package_close", it) }
        }
    }

    override fun onResume() {
        super.onResume()
        // Queries purchases on each resume until hasLoaded is true.
        if (!hasLoaded) CoroutineUtils.startCoroutine(lifecycleScope, null) { queryPurchased() }
        // Cleared on each resume; acknowledgePurchase reads it to decide whether to restore
        // purchases.
        deferredSub = false
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops a pending pulseRunnable from running after the fragment is destroyed.
        handler.removeCallbacks(pulseRunnable)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Close and the skip text share the same back handling, which may show an interstitial
        // first.
        binding.closeButton.setOnClickListener(BackClickListener(this))
        binding.withoutText.setOnClickListener(BackClickListener(this))
        // Kind 0 is the PurchaseClickListener branch that buys the selected package for this
        // fragment.
        binding.subscribeNowButton.setOnClickListener(PurchaseClickListener(0, this))
        binding.restoreText.setOnClickListener(PaywallClickListener(2, this))
        binding.rightIcon.setOnClickListener(MenuClickListener(3, this))

        // Runs in lifecycleScope, so the observe job is cancelled with the fragment's lifecycle.
        CoroutineUtils.startCoroutine(lifecycleScope, null) { LandingObserveJob(this@LandingFragment).run() }

        var engagementScreen = viewModel.placement
        // Placement "celebrity" or "object" is reported as "recognition"; unlike
        // acknowledgePurchase, "country" is kept as is here.
        if (engagementScreen == "celebrity" || engagementScreen == "object") engagementScreen = "recognition"
        Bundle().apply { putString("engagement_screen", engagementScreen) }
            .also { Analytics.logEvent("package_show", it, true) }

        // Offering failures are only logged; OfferingsCallback gets this fragment to apply the
        // result.
        Purchases.sharedInstance.getOfferingsWith(
            PurchaseErrorLogger,
            OfferingsCallback(this)
        )

        if (AppState.isAdjustDeepLink) {
            Analytics.logEvent("adjust_deeplink_package_show", Bundle(), true)
        }
    }

    /**
     * Returns closeEnabled, except false when an interstitial was shown instead.
     */
    fun handleBackPress(): Boolean {
        // An interstitial is tried only when closing is enabled and the view model allows one;
        // with no cached ad it falls through to the normal close.
        if (closeEnabled && viewModel.shouldShowInterstitial()) {
            AdConfig.interstitialAd?.let {
                it.setFullScreenContentCallback(LandingAdListener(this))
                it.show(requireActivity())
                return false
            }
        }
        if (closeEnabled) {
            Bundle().apply { putString("country", Analytics.countryCode); putString("device_id", Analytics.deviceId); putString("user_type", Analytics.userType); putString("source", "app") }
                .also { Analytics.analytics.logEvent("package_close", it) }
            // The retry count drops only on a close that showed no ad.
            viewModel.decrementRetryCount()
        }
        // With closeEnabled false this logs nothing, keeps the retry count and returns false.
        return closeEnabled
    }

    fun acknowledgePurchase(purchase: Purchase, user: Boolean) {
        // Only purchased, not yet acknowledged purchases go on, so a repeat report for an
        // acknowledged purchase does nothing.
        if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED || purchase.isAcknowledged) return

        if (AppState.isAdjustDeepLink) {
            Bundle().apply { putString("country", Analytics.countryCode); putString("device_id", Analytics.deviceId); putString("user_type", Analytics.userType); putString("source", "app") }
                .also { Analytics.analytics.logEvent("adjust_deeplink_purchase_success", it) }
        }
        // target_lang falls back to the device language when no target is set, e.g. an empty code
        // on an "en" locale gives "en".
        Bundle().apply {
            val engagementScreen = when (viewModel.placement) {
                "translation" -> "translation"
                "object", "country", "celebrity" -> "recognition"
                else -> viewModel.placement
            }
            putString("engagement_screen", engagementScreen)
            putString("store_country", Locale.getDefault().country)
            putString("package_name", purchase.packageName)
            putString("package_type", "subscription")
            putString("source_lang", Locale.getDefault().language)
            putString(
                "target_lang",
                AppState.targetLanguageCode.ifEmpty { Locale.getDefault().language }
            )
        }.also { Analytics.logEvent("purchase_success", it, true) }
        Adjust.trackEvent(AdjustEvent("fn9zdv"))

        // Restore runs only for a user-started or deferred purchase, and only when the selected
        // package id matches a loaded package.
        if (user || deferredSub) {
            val hit = viewModel.packages.firstOrNull {
                it.product.sku == viewModel.resolvePackageId()
            }
            if (hit != null) Purchases.sharedInstance.restorePurchasesWith(
                PurchasesErrorLogger,
                CustomerInfoLogger
            )
        }

        // A missing order id is sent as an empty string.
        val orderId = purchase.orderId ?: ""
        val payload = SubscriptionData(
            orderId,
            purchase.packageName,
            purchase.purchaseToken,
            viewModel.resolvePackageId()
        )
        val req = SubscriptionApiRequest(payload)
        // The receipt post runs in viewModelScope, which outlives view recreation, while the
        // acknowledgement below uses lifecycleScope and is cancelled with the fragment.
        viewModel.viewModelScope.launch { viewModel.postSubscriptionReceipt(req) }
        CoroutineUtils.startCoroutine(lifecycleScope, null) {
            val params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken)
            billingClient.acknowledgePurchase(params.build())
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The cast needs a String "source" argument, so the fragment must come from newInstance;
        // the placement must be set before onViewCreated reads it.
        viewModel.placement = requireArguments()["source"] as String
        binding = LandingBaseBinding.inflate(inflater, container, false)
        return binding.root
    }
}

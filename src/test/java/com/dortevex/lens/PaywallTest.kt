/*
 * Exercises the subscription paywall and the ads around it on the dashboard, with its own shared
 * steps in PaywallSteps instead of ScreenTest. Each test reaches the dashboard through
 * startDashboard, which follows the real launch chain, opens the paywall with the premium button,
 * and feeds billing results directly into the fragment's billingListener. Config edits go to the
 * live stub config: reset() snapshots it and clears static state before each test, and restore()
 * writes the snapshot back after it. Analytics checks start from an index taken just before the
 * step under test, so only that step's events count.
 */
package com.dortevex.lens

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.os.Looper
import android.view.View
import app.ads.AdConfig
import app.ads.AdEvent
import app.landing.observe.LandingFragment
import app.lens.util.AppState
import app.validation.ValidationEvent
import backend.BackendServer
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.dortevex.lens.PaywallSteps.analytics
import com.dortevex.lens.PaywallSteps.logged
import com.dortevex.lens.PaywallSteps.startDashboard
import com.dortevex.lens.PaywallSteps.waitFor
import com.dortevex.lens.ui.dashboard.MainActivity
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.JsonObject
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/** The paywall and ads tests' shared steps. */
internal object PaywallSteps {
    /** The stub's config, live: tests edit it and [restore] puts it back. */
    val config: JsonObject get() = TestBackend.server.data("app_config").asJsonObject
    /**
     * Snapshot taken in reset(); while it is still null, restore() does nothing.
     */
    private var saved: JsonObject? = null

    /**
     * Returns the live entry from the slot's array, so addProperty on the result edits the config
     * itself; first() throws when no entry has that type.
     */
    fun ad(slot: String, type: String) =
        config.getAsJsonObject("show_ads").getAsJsonArray(slot).map { it.asJsonObject }.first { it["type"].asString == type }

    /** Parameters of each event [name] logged since the [from]-th event. */
    fun logged(name: String, from: Int = 0): List<Bundle> =
        analytics().loggedEvents.drop(from).filter { it.first == name }.map { it.second }

    /**
     * Analytics instance of the Robolectric application, whose loggedEvents the tests read.
     */
    fun analytics(): FirebaseAnalytics = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication())

    /** Runs the main looper (network calls run on IO threads) until [done] holds; fails after 20 s. */
    fun waitFor(what: String, done: () -> Boolean) {
        // Deadline of 20 s in real time, checked before each step.
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            // check throws IllegalStateException carrying the waited-for description.
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            // idleFor advances the main looper's clock by 20 ms and runs what falls due, while the
            // sleep gives IO threads real time to answer.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
    }

    /** Saves the config and clears the state a sandbox keeps between tests. */
    fun reset() {
        // A deep copy, so edits made during the test cannot reach the snapshot.
        saved = config.deepCopy()
        AppState.apply {
            // Puts the process-wide flags back to a fresh start's values, because static objects
            // outlive a single test.
            hasPending = false; isPaused = false; isAdjustActive = false; isAdjustDeepLink = false; canShowPrompt = true
            resetTimer = null; interstitialCount = 0; pushToken = null; stateFlow.value = false
        }
        AdConfig.apply { interstitialAd = null; adUnitId = null; adEvents.value = AdEvent.Hidden; validationEvents.value = ValidationEvent.Empty }
        // Ads fill only when a test turns the fills on.
        InterstitialAd.testFill = false
        AdView.testFill = false
        // Clears the stub's static state: the key, and the receipt answers tests set per token.
        BackendServer.adjustKey = ""
        BackendServer.verifiedReceipts.clear()
    }

    fun restore() {
        // Puts each saved top-level key back onto the live config with its snapshot value.
        saved?.entrySet()?.forEach { config.add(it.key, it.value) }
    }

    /** Lets posted work and short delays run. */
    fun settle() = repeat(10) {
        // Ten rounds of 50 ms make about 500 ms of looper time, with real sleeps in between.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(20)
    }

    /** Splash, Validation and the dashboard as the app runs them (onboarding already seen), up to the pro check. */
    @Suppress("UNCHECKED_CAST")
    fun startDashboard(): MainActivity {
        // With the choreographer paused, frame callbacks run only as waitFor advances the looper
        // clock.
        ShadowChoreographer.setPaused(true)
        val application = RuntimeEnvironment.getApplication() as LensApplication
        // With onboarding marked as seen, validation leads to the dashboard rather than
        // onboarding.
        application.appPreferences.markOnboardingShown()
        // The launch intent names the app's entry activity, the first link of the chain.
        var intent = application.packageManager.getLaunchIntentForPackage(application.packageName)!!
        while (true) {
            // setup() drives the activity through create, start and resume, as a real launch
            // would.
            val activity = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
            if (activity is MainActivity) {
                waitFor("the pro check") { activity.viewModel.proChecked }
                return activity
            }
            waitFor("the screen after ${activity.javaClass.simpleName}") {
                // nextStartedActivity removes the intent it returns, and also() stores it as the
                // next one to build.
                shadowOf(application).nextStartedActivity?.also { intent = it } != null
            }
        }
    }
}

@RunWith(RobolectricTestRunner::class)
class PaywallTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startBackend() {
            // Started once per class, before any test runs.
            TestBackend.start()
        }
    }

    @Before fun reset() = PaywallSteps.reset()

    @After fun restore() = PaywallSteps.restore()

    private fun openPaywall(main: MainActivity): LandingFragment {
        main.binding.premiumButton.performClick()
        var paywall: LandingFragment? = null
        // Waits for a resumed fragment, not just an added one, so its binding and listener are in
        // use.
        waitFor("the paywall") {
            paywall = main.supportFragmentManager.findFragmentByTag("FragmentLanding") as? LandingFragment
            paywall?.isResumed == true
        }
        // The loop ends only once paywall is non-null and resumed.
        return paywall!!
    }

    private fun result(code: Int) = BillingResult.newBuilder().setResponseCode(code).build()

    /**
     * The purchase token is the key the stub's verifiedReceipts is looked up by; the signature is
     * empty.
     */
    private fun purchase(token: String) = Purchase(
        """{"orderId":"GPA.1","packageName":"com.dortevex.lens","productId":"weekly_pro","purchaseTime":1,""" +
            """"purchaseState":0,"purchaseToken":"$token","acknowledged":false}""", ""
    )

    @Test
    fun crownShowsPlacementPaywall_unpaidBuyAndRestoreLeaveUserFree() {
        val main = startDashboard()
        // Only events logged after this index count toward this test's checks.
        val from = analytics().loggedEvents.size
        val paywall = openPaywall(main)
        val b = paywall.binding
        // "main_crown" reads the "camera" placement: landing type "logo", package weekly_pro.
        waitFor("the price line") { b.subsInfoText.text.toString() == "Only $4.99 per week" }
        waitFor("the design") { b.subscribeNowButton.visibility == View.VISIBLE }
        assertEquals(Color.rgb(255, 152, 0), b.subscribeNowButton.backgroundTintList!!.defaultColor)
        assertEquals(listOf("Restore", "Try it free", "Subscribe"), listOf(b.restoreText, b.freeTrialText, b.subscribeNowText).map { it.text.toString() })
        assertEquals("main_crown", logged("package_show", from).single().getString("engagement_screen"))

        // Buy: offline RevenueCat has no package, Play answers unavailable; a cancel is silent.
        b.subscribeNowButton.performClick()
        // A cancel logs no failure, while an unavailable result logs exactly one, tagged with the
        // screen that opened the paywall.
        paywall.billingListener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED), null)
        assertTrue(logged("purchase_fail", from).isEmpty())
        paywall.billingListener.onPurchasesUpdated(result(BillingResponseCode.BILLING_UNAVAILABLE), null)
        assertEquals("main_crown", logged("purchase_fail", from).single().getString("engagement_screen"))
        assertFalse(AppState.hasPending)
        assertTrue(paywall.isAdded)

        // Restore opens the store's subscriptions page for the placement's package.
        shadowOf(main.application).clearNextStartedActivities()
        b.restoreText.performClick()
        assertEquals(
            "https://play.google.com/store/account/subscriptions?sku=weekly_pro&package=com.dortevex.lens",
            shadowOf(main.application).nextStartedActivity.dataString
        )
        // Lets late work run before checking that the user is still free and the paywall still
        // open.
        PaywallSteps.settle()
        assertFalse(AppState.hasPending)
        assertTrue(paywall.isAdded)
    }

    @Test
    fun paidPurchasePostsReceipt_premiumAndAdRemovalOnlyWhenBackendAnswersPro() {
        // Turns on the dashboard banner, so removing ads can be seen.
        PaywallSteps.ad("main", "banner").addProperty("status", true)
        // The stub answers "expired-token" as not pro and "pro-token" as pro.
        BackendServer.verifiedReceipts["expired-token"] = false
        BackendServer.verifiedReceipts["pro-token"] = true
        val main = startDashboard()
        waitFor("the banner") { main.binding.banner.getChildAt(0) is AdView }
        for ((token, pro) in listOf("expired-token" to false, "pro-token" to true)) {
            val paywall = openPaywall(main)
            // The purchase is fed only after loadingState turns true.
            waitFor("the close control") { paywall.viewModel.loadingState.value }
            paywall.billingListener.onPurchasesUpdated(result(BillingResponseCode.OK), mutableListOf(purchase(token)))
            // The paywall closes after either receipt; only the backend's answer decides
            // hasPending, false for the first token and true for the second.
            waitFor("the paywall to close after the receipt of $token") { !paywall.isAdded }
            assertEquals(pro, AppState.hasPending)
            if (!pro) {
                PaywallSteps.settle()
                assertTrue("a free user keeps the banner", main.binding.banner.getChildAt(0) is AdView)
                assertTrue(main.binding.premiumButton.visibility == View.VISIBLE)
            }
        }
        // After the pro receipt the banner goes, ad events are hidden, the state flow turns true
        // and the premium button hides.
        waitFor("the banner to go") { main.binding.banner.childCount == 0 }
        assertEquals(AdEvent.Hidden, AdConfig.adEvents.value)
        assertTrue(AppState.stateFlow.value)
        assertTrue(main.binding.premiumButton.visibility != View.VISIBLE)
    }

    @Test
    fun backBeforeIntervalSwallowed_closeShowsDuePackageInterstitialElseCloses() {
        PaywallSteps.ad("package", "interstitial").addProperty("status", true)
        // With an after-count of 1, the first close just closes and the second shows the
        // interstitial.
        PaywallSteps.config.addProperty("package_interstitial_after_count", 1)
        InterstitialAd.testFill = true
        val main = startDashboard()
        val from = analytics().loggedEvents.size
        var paywall = openPaywall(main)
        // This back arrives before the close control shows and does not close the paywall.
        main.onBackPressed()
        PaywallSteps.settle()
        assertTrue("back before close_interval is swallowed", paywall.isAdded)
        waitFor("the close control") { paywall.binding.withoutText.visibility == View.VISIBLE }
        // One close is still due before the interstitial: this one just closes.
        main.onBackPressed()
        waitFor("the paywall to close") { !paywall.isAdded }
        assertTrue(logged("interstitial_success", from).isEmpty())

        paywall = openPaywall(main)
        waitFor("the close control") { paywall.binding.withoutText.visibility == View.VISIBLE }
        paywall.binding.withoutText.performClick()
        waitFor("the paywall to close after the interstitial") { !paywall.isAdded }
        // The interstitial's success event is tagged with the "package" slot.
        assertEquals("package", logged("interstitial_success", from).single().getString("engagement_screen"))
    }
}

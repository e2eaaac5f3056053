/*
 * Robolectric tests of the dashboard against the stub backend, which is started once for the
 * class. The first test follows Adjust from the register answer to the attribution post and the
 * push-token post. The second shows ads and the rating prompt to an unpaid user and then checks
 * that a paid user's start shows none. PaywallSteps brackets every test.
 */
package com.dortevex.lens

import android.view.View
import app.adjust.AdjustAdidListener
import app.ads.AdConfig
import app.ads.AdEvent
import app.camera.AttributionListener
import app.lens.util.AppState
import backend.BackendServer
import com.adjust.sdk.AdjustAttribution
import com.dortevex.lens.PaywallSteps.analytics
import com.dortevex.lens.PaywallSteps.logged
import com.dortevex.lens.PaywallSteps.startDashboard
import com.dortevex.lens.PaywallSteps.waitFor
import com.dortevex.lens.base.DortevexMessageService
import com.dortevex.lens.ui.dashboard.MainActivity
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.interstitial.InterstitialAd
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

@RunWith(RobolectricTestRunner::class)
class AdsAttributionTest {
    companion object {
        /**
         * BeforeClass needs a static method, hence JvmStatic inside the companion.
         */
        @BeforeClass @JvmStatic
        fun startBackend() {
            TestBackend.start()
        }
    }

    @Before fun reset() = PaywallSteps.reset()

    @After fun restore() = PaywallSteps.restore()

    @Test
    fun adjustFromRegisterAnswerPostsAttribution_newPushTokenIsPosted() {
        // This is set before the dashboard starts; the asserts below expect it back as
        // AppState.adjustAppToken.
        BackendServer.adjustKey = "adjustkey01"
        // This marks how many events were already logged; logged gets it as its starting point, so
        // events from earlier starts are not counted.
        val from = analytics().loggedEvents.size
        val app = startDashboard().application as LensApplication
        assertTrue(AppState.isAdjustActive)
        assertEquals("adjustkey01", AppState.adjustAppToken)
        assertEquals(1, logged("adjust_deeplink_init", from).size)
        // An organic install's attribution has only nulls.
        AttributionListener(app).onAttributionChanged(AdjustAttribution())
        assertEquals(1, logged("adjust_deeplink_fail", from).size)

        val attribution = AdjustAttribution().apply { trackerToken = "trk1"; network = "Ads"; campaign = "spring" }
        // Reading the adid is what sends the attribution. The post happens asynchronously, so it
        // is checked inside a waitFor condition keyed by the stored token.
        AdjustAdidListener(app, attribution).onAdidRead("adid-1")
        val token = app.appPreferences.token
        waitFor("the attribution post") { TestBackend.server.saved(token, "adjust") != null }
        val posted = TestBackend.server.saved(token, "adjust").asJsonObject
        assertEquals("adid-1", posted["adjust_id"].asString)
        assertEquals("spring", posted["adjust_params"].asJsonObject["campaign"].asString)
        // The attribution is also kept in preferences, not only posted.
        assertEquals("trk1", app.appPreferences.getAdjustAttribution()!!.trackerToken)

        // The service is built by Robolectric, and onNewToken is called directly, as the messaging
        // library would call it.
        Robolectric.buildService(DortevexMessageService::class.java).create().get().onNewToken("push-1")
        waitFor("the push token post") { TestBackend.server.saved(token, "firebase_push_token")?.asString == "push-1" }
    }

    @Test
    fun unpaidDashboardShowsBannerInterstitialAndReview_paidUserGetsNoAds() {
        // The ad and rating switches are set before startDashboard so the dashboard sees them when
        // it starts.
        PaywallSteps.ad("main", "banner").addProperty("status", true)
        PaywallSteps.ad("main", "interstitial").addProperty("status", true)
        PaywallSteps.config.getAsJsonObject("show_rating").addProperty("main", true)
        InterstitialAd.testFill = true
        val from = analytics().loggedEvents.size
        val main = startDashboard()
        // The banner counts only when its first child is an AdView whose unit id matches the
        // configured one.
        waitFor("the banner") { (main.binding.banner.getChildAt(0) as? AdView)?.adUnitId == PaywallSteps.ad("main", "banner")["unit_id"].asString }
        waitFor("the main interstitial") { logged("interstitial_success", from).any { it.getString("engagement_screen") == "main" } }
        waitFor("the review flow") { logged("rating_show", from).isNotEmpty() }
        // After the review flow has shown once, the stored config turns the main prompt off.
        assertFalse("the rating prompt is used up", main.viewModel.sharedPref.getAppConfig()!!.showRating.main)

        // A paid user's next start: validation found is_pro, and no banner event is pending.
        AppState.hasPending = true
        AdConfig.adEvents.value = AdEvent.Hidden
        // A fresh mark keeps the unpaid run's interstitial events out of the paid checks.
        val paidFrom = analytics().loggedEvents.size
        val paid = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor("the pro check") { paid.viewModel.proChecked }
        // The checks below are about things that never appear and so cannot be waited for, so
        // pending work is run first.
        PaywallSteps.settle()
        assertEquals(0, paid.binding.banner.childCount)
        assertTrue(logged("interstitial_success", paidFrom).isEmpty())
        assertTrue(paid.binding.premiumButton.visibility != View.VISIBLE)
    }
}

/*
 * Robolectric screen tests for the dashboard activity, built on the ScreenTest helpers. Each test
 * may first rewrite a backend JSON fixture through withData. It then opens the screen through
 * dashboard(), acts on views, and checks one of three things: the next started intent, the paywall
 * fragment found by tag, or values the test backend stored. dashboard() and holder() both wait for
 * asynchronous UI work before returning, so the assertions run against a bound list.
 */
package com.dortevex.lens

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import app.ads.AdConfig
import app.ads.AdEvent
import app.dashboard.observe.DashboardAdapter
import app.landing.observe.LandingFragment
import app.lens.util.AppState
import com.dortevex.lens.ui.camera.CameraActivity
import com.dortevex.lens.ui.dashboard.MainActivity
import com.dortevex.lens.ui.other.OtherActivity
import com.dortevex.lens.ui.pet_translator.ObnoLixActivity
import com.dortevex.lens.ui.splash.SplashActivity
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.interstitial.InterstitialAd
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class DashboardTest : ScreenTest() {
    /**
     * The token is assigned between boot() and start, so the activity reads this value when it
     * launches; null means no stored token. The wait needs both an attached adapter and
     * viewModel.proChecked.
     */
    private fun dashboard(pushToken: String? = null): MainActivity {
        boot()
        AppState.pushToken = pushToken
        return start(MainActivity::class.java).also { main ->
            waitFor("feature list and pro check") { main.binding.list.adapter != null && main.viewModel.proChecked }
        }
    }

    /**
     * Scrolling comes first because findViewHolderForAdapterPosition returns null for positions
     * that are not laid out. The cast throws if that position uses another holder type.
     */
    private fun MainActivity.holder(position: Int): DashboardAdapter.ButtonViewHolder {
        binding.list.scrollToPosition(position)
        waitFor("item $position") { binding.list.findViewHolderForAdapterPosition(position) != null }
        return binding.list.findViewHolderForAdapterPosition(position) as DashboardAdapter.ButtonViewHolder
    }

    /**
     * Null when no fragment is attached under the "FragmentLanding" tag; the tests read null as
     * "no paywall shown".
     */
    private fun MainActivity.landing() = supportFragmentManager.findFragmentByTag("FragmentLanding") as LandingFragment?

    /** Titles sorted by order as numbers, an odd last item spanning the grid's row; a feature starts the
     * camera with its type; voice starts the translator and spends a use, or opens its package's paywall once
     * the uses are gone. A stored push token is posted as notification and Firebase token. */
    @Test
    fun featureListClicksAndPushTokens() = withData("features", {
        // Removing the fifth feature leaves five, an odd count. The first feature gets order "10"
        // as a string: a text sort would put it before "2", a numeric sort after, and the expected
        // title order checks which happened.
        it.getAsJsonArray("features").run { remove(4); get(0).asJsonObject.addProperty("order", "10") }
    }) {
        val main = dashboard("push-token-1")
        assertEquals("Lens", main.binding.label.text)
        val titles = (main.binding.list.adapter as DashboardAdapter).buttons.map { it.text }
        assertEquals(listOf("Text", "Celebrity", "Nationality", "Pet Translator", "Object"), titles)
        val grid = main.binding.list.layoutManager as GridLayoutManager
        // Expected: spanCount 2, items 0–3 span 1 column each, and item 4, the odd last one, spans
        // 2.
        assertEquals(listOf(2, 1, 1, 1, 1, 2), listOf(grid.spanCount) + (0..4).map { grid.spanSizeLookup.getSpanSize(it) })
        assertTrue(main.holder(4).binding.button.singleColumn)
        main.holder(0).itemView.performClick()
        val camera = next("camera")
        // Comparing the class and the service_type extra as one pair makes a failure show both
        // values.
        assertEquals(CameraActivity::class.java.name to "translation", camera.target() to camera.getStringExtra("service_type"))
        main.holder(3).itemView.performClick()
        assertEquals(ObnoLixActivity::class.java.name, next("translator").target())
        // The fixture's pet package limit starts at 2. After one translator launch it is set to 0
        // in the stored config, so the next click on position 3 must open the paywall instead. The
        // same config object is reused below to look up the paywall's source.
        val config = prefs.getAppConfig()!!
        assertEquals(2, config.showPackages!!["petTranslation"]!!.limit)
        config.showPackages!!["petTranslation"]!!.limit = 0
        prefs.setAppConfig(config)
        main.holder(3).itemView.performClick()
        waitFor("pet paywall") { main.landing() != null }
        // The exhausted click must start no activity.
        assertNull(shadowOf(app).nextStartedActivity)
        assertNotNull("source names a package", config.showPackages!![main.landing()!!.requireArguments().getString("source")])

        val s = TestBackend.server
        // Both tokens are read under the user key prefs.token. The test waits because they may
        // arrive after the screen is up.
        waitFor("tokens posted") { s.saved(prefs.token, "notification_token") != null && s.saved(prefs.token, "firebase_push_token") != null }
        assertEquals(listOf("push-token-1", "push-token-1"), listOf("notification_token", "firebase_push_token").map { s.saved(prefs.token, it)!!.asString })
    }

    /** Hamburger, crown, back and restore. */
    @Test
    fun toolbarBackAndRestore() {
        val main = dashboard()
        main.binding.menuButton.performClick()
        assertEquals(OtherActivity::class.java.name, next("other").target())
        // With the default fixture the crown is visible to an unpaid user.
        assertEquals(View.VISIBLE, main.binding.premiumButton.visibility)
        main.binding.premiumButton.performClick()
        waitFor("crown paywall") { main.landing()?.isAdded == true }
        val args = main.landing()!!.requireArguments()
        // The fragment's id equals the container's id, which shows the paywall was added into that
        // container.
        assertEquals(Triple("main_crown", true, main.binding.container.id), Triple(args.getString("source"), args.getBoolean("from_main"), main.landing()!!.id))
        // Back is pressed only after closeEnabled turns true. It must pop the paywall without
        // finishing the activity.
        waitFor("paywall closable") { main.landing()!!.closeEnabled }
        main.onBackPressed()
        waitFor("paywall closed") { main.supportFragmentManager.backStackEntryCount == 0 }
        assertTrue(!main.isFinishing)

        // Passing a non-null Bundle starts the activity as if from saved state. It must then route
        // to the splash screen with FLAG_ACTIVITY_CLEAR_TASK set.
        start<MainActivity>(Intent(app, MainActivity::class.java), Bundle())
        val splash = next("splash after restore")
        assertEquals(SplashActivity::class.java.name, splash.target())
        assertTrue(splash.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
    }

    /** The main package shown to an unpaid user opens the paywall by itself (source main). */
    @Test
    fun autoPaywall() = withData("app_config", {
        // Setting status true on the main package makes it shown; the source "main" tells this
        // paywall apart from the crown's "main_crown".
        it.getAsJsonObject("show_packages").getAsJsonObject("main").addProperty("status", true)
    }) {
        val main = dashboard()
        waitFor("auto paywall") { main.landing() != null }
        assertEquals("main", main.landing()!!.requireArguments().getString("source"))
    }

    /** No paywall, so the main interstitial shows; the banner has the configured unit and
     * goes when ads are removed. */
    @Test
    fun interstitialAndBanner() = withData("app_config", { config ->
        config.getAsJsonObject("show_ads").getAsJsonArray("main").forEach { it.asJsonObject.addProperty("status", true) }
    }) {
        InterstitialAd.testFill = true
        // Counting events before start means only a newly logged interstitial_success satisfies
        // the wait.
        val shown = events("interstitial_success")
        val main = dashboard()
        waitFor("interstitial") { events("interstitial_success") > shown }
        assertNull(main.landing())
        waitFor("banner") { main.binding.banner.childCount == 1 }
        // The banner's single child must be an AdView carrying the unit id configured in the
        // fixture.
        assertEquals("ca-app-pub-3940256099942544/6300978111", (main.binding.banner.getChildAt(0) as AdView).adUnitId)
        // Emitting AdEvent.Hidden on the shared adEvents flow must remove the banner view.
        AdConfig.adEvents.value = AdEvent.Hidden
        waitFor("banner removed") { main.binding.banner.childCount == 0 }
    }
}

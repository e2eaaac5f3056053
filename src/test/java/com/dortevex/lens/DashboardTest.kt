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
import com.dortevex.lens.Screens.app
import com.dortevex.lens.Screens.boot
import com.dortevex.lens.Screens.events
import com.dortevex.lens.Screens.next
import com.dortevex.lens.Screens.prefs
import com.dortevex.lens.Screens.start
import com.dortevex.lens.Screens.waitFor
import com.dortevex.lens.Screens.withData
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
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class DashboardTest {
    companion object {
        @BeforeClass @JvmStatic
        fun backend() {
            TestBackend.start()
        }
    }

    private fun dashboard(): MainActivity {
        boot()
        return start<MainActivity>(Intent(app, MainActivity::class.java)).also { main ->
            waitFor("feature list and pro check") { main.binding.list.adapter != null && main.viewModel.proChecked }
        }
    }

    private fun MainActivity.holder(position: Int): DashboardAdapter.ButtonViewHolder {
        binding.list.scrollToPosition(position)
        waitFor("item $position") { binding.list.findViewHolderForAdapterPosition(position) != null }
        return binding.list.findViewHolderForAdapterPosition(position) as DashboardAdapter.ButtonViewHolder
    }

    private fun MainActivity.landing() = supportFragmentManager.findFragmentByTag("FragmentLanding") as LandingFragment?

    /** J5: localized titles in order; a feature starts the camera with its type; voice starts the translator
     * and spends one use, or opens the paywall of its package once the uses are gone. */
    @Test
    fun featureListAndClicks() {
        val main = dashboard()
        assertEquals("Lens", main.binding.label.text)
        val adapter = main.binding.list.adapter as DashboardAdapter
        assertEquals(listOf("Object", "Text", "Celebrity", "Nationality", "Plant", "Pet Translator"), adapter.buttons.map { it.text })
        main.holder(0).itemView.performClick()
        val camera = next("camera")
        assertEquals(CameraActivity::class.java.name to "object", camera.component!!.className to camera.getStringExtra("service_type"))

        main.holder(5).itemView.performClick()
        assertEquals(ObnoLixActivity::class.java.name, next("translator").component!!.className)
        val config = prefs.getAppConfig()!!
        assertEquals(2, config.showPackages!!["petTranslation"]!!.limit)
        config.showPackages!!["petTranslation"]!!.limit = 0
        prefs.setAppConfig(config)
        main.holder(5).itemView.performClick()
        waitFor("pet paywall") { main.landing() != null }
        assertNull(shadowOf(app).nextStartedActivity)
        assertNotNull("the paywall's source names a package", config.showPackages!![main.landing()!!.requireArguments().getString("source")])
    }

    /** Rules: features sort by order as numbers; in the 2-column grid an odd last item spans the row. */
    @Test
    fun featureOrderAndOddLastItem() = withData("features", {
        val list = it.getAsJsonArray("features")
        list.remove(4)
        list[0].asJsonObject.addProperty("order", "10")
    }) {
        val main = dashboard()
        val adapter = main.binding.list.adapter as DashboardAdapter
        assertEquals(listOf("translation", "celebrity", "nation", "voice", "object"), adapter.buttons.map { it.feature.type })
        val grid = main.binding.list.layoutManager as GridLayoutManager
        assertEquals(2, grid.spanCount)
        assertEquals(listOf(1, 1, 1, 1, 2), (0..4).map { grid.spanSizeLookup.getSpanSize(it) })
        assertTrue(main.holder(4).binding.button.singleColumn)
    }

    /** J6 hamburger, J7 crown, J12 back and restore. */
    @Test
    fun toolbarBackAndRestore() {
        val main = dashboard()
        main.binding.primaryButton.performClick()
        assertEquals(OtherActivity::class.java.name, next("other").component!!.className)
        assertEquals(View.VISIBLE, main.binding.secondaryButton.visibility)
        main.binding.secondaryButton.performClick()
        waitFor("crown paywall") { main.landing()?.isAdded == true }
        val args = main.landing()!!.requireArguments()
        assertEquals("main_crown" to true, args.getString("source") to args.getBoolean("from_main"))
        assertEquals(main.binding.footer.id, main.landing()!!.id)
        waitFor("paywall closable") { main.landing()!!.fromDeepLink }
        main.onBackPressed()
        waitFor("paywall closed") { main.supportFragmentManager.backStackEntryCount == 0 }
        assertTrue(!main.isFinishing)

        start<MainActivity>(Intent(app, MainActivity::class.java), Bundle())
        val splash = next("splash after restore")
        assertEquals(SplashActivity::class.java.name, splash.component!!.className)
        assertTrue(splash.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
    }

    /** J8: the main package shown to an unpaid user opens the paywall by itself (source main). */
    @Test
    fun autoPaywall() = withData("app_config", {
        it.getAsJsonObject("show_packages").getAsJsonObject("main").addProperty("status", true)
    }) {
        val main = dashboard()
        waitFor("auto paywall") { main.landing() != null }
        assertEquals("main", main.landing()!!.requireArguments().getString("source"))
    }

    /** J8 else-branch and J9: without the paywall the main interstitial shows; the banner carries the
     * configured unit and is dropped when ads are removed. */
    @Test
    fun interstitialAndBanner() = withData("app_config", { config ->
        config.getAsJsonObject("show_ads").getAsJsonArray("main").forEach { it.asJsonObject.addProperty("status", true) }
    }) {
        InterstitialAd.testFill = true
        val shown = events("interstitial_success")
        val main = dashboard()
        waitFor("interstitial") { events("interstitial_success") > shown }
        assertNull(main.landing())
        waitFor("banner") { main.binding.content.childCount == 1 }
        assertEquals("ca-app-pub-3940256099942544/6300978111", (main.binding.content.getChildAt(0) as AdView).adUnitId)
        AdConfig.adEvents.value = AdEvent.Hidden
        waitFor("banner removed") { main.binding.content.childCount == 0 }
    }

    /** J10: a stored push token is posted as the notification token and the Firebase token. */
    @Test
    fun pushTokens() {
        boot()
        AppState.pendingValue = "push-token-1"
        start<MainActivity>(Intent(app, MainActivity::class.java))
        val token = prefs.token
        waitFor("tokens posted") {
            TestBackend.server.saved(token, "notification_token") != null && TestBackend.server.saved(token, "firebase_push_token") != null
        }
        assertEquals("push-token-1", TestBackend.server.saved(token, "notification_token")!!.asString)
        assertEquals("push-token-1", TestBackend.server.saved(token, "firebase_push_token")!!.asString)
    }
}

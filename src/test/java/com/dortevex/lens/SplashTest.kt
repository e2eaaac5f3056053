/*
 * Robolectric tests that launch the app's launcher activity against the backend server from
 * TestBackend, then follow the screens it opens and the dialogs it shows. The helpers here advance
 * the main looper in 20 ms steps until a condition holds, so network answers, dialogs and activity
 * starts that arrive later can be awaited. prepareSplash runs before every launch. SplashTest
 * shares one server per sandbox and reads the server's per-path call counts as changes from a
 * baseline. SplashBackendDownTest points the backend URL at an unused port before the application
 * is created.
 */
package com.dortevex.lens

import android.content.DialogInterface.BUTTON_NEGATIVE
import android.content.DialogInterface.BUTTON_POSITIVE
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.adjust.AppComponent
import app.cache.AppCache
import com.dortevex.lens.ui.dashboard.MainActivity
import com.google.firebase.analytics.FirebaseAnalytics
import com.dortevex.lens.ui.onboarding.OnboardingActivity
import com.dortevex.lens.ui.splash.SplashActivity
import com.dortevex.lens.ui.validation.ValidationActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import java.net.ServerSocket
import java.time.Duration

private val splashApp get() = RuntimeEnvironment.getApplication() as LensApplication

/** Runs the main looper until [f] gives a value; fails after 20 s. */
private fun <T : Any> awaitMain(what: String, f: () -> T?): T {
    // This is a wall-clock deadline because each pass also sleeps, which gives work on other
    // threads, such as the server's handler, real time to finish while the looper's own clock
    // moves 20 ms.
    val end = System.currentTimeMillis() + 20_000
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        // Returns at the first non-null value, which is checked only after each idle step.
        f()?.let { return it }
        Thread.sleep(20)
    }
    throw AssertionError("timed out waiting for $what")
}

private fun prepareSplash() {
    ShadowChoreographer.setPaused(true)
    // Clears alert data that an earlier launch left in AppCache, so each launch starts from the
    // same state.
    AppCache.alertAppData = null
}

/** Launches what the manifest names as launcher. */
private fun launchSplash(): SplashActivity {
    val launcher = splashApp.packageManager.getLaunchIntentForPackage(splashApp.packageName)!!
    assertEquals(SplashActivity::class.java.name, launcher.component!!.className)
    return Robolectric.buildActivity(SplashActivity::class.java, launcher).setup().get()
}

/**
 * Each call removes one intent from the started-activity queue, so a second call waits for a later
 * start.
 */
private fun nextStarted(): Intent = awaitMain("next activity") { shadowOf(splashApp).nextStartedActivity }

/**
 * Only a dialog that is still showing counts, so a dialog closed earlier in the test is not
 * returned again.
 */
private fun shownDialog() = awaitMain("dialog") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } } as AlertDialog

private fun AlertDialog.message() = findViewById<TextView>(android.R.id.message)!!.text.toString()

/** The dialog hands a click on through the main looper, then closes. */
private fun AlertDialog.click(which: Int) {
    getButton(which).performClick()
    awaitMain("dialog closed") { takeIf { !isShowing } }
}

/** Start and Splash/Validation routing against the stub backend. */
@RunWith(RobolectricTestRunner::class)
class SplashTest {
    companion object {
        @BeforeClass @JvmStatic
        fun backend() {
            // Runs before Robolectric creates the application, which reads the backend URL and key
            // that start sets as system properties.
            TestBackend.start()
        }
    }

    private val server get() = TestBackend.server

    @Before
    fun setUp() {
        prepareSplash()
        // Reset here because the server outlives each test, and a test that set a flag and then
        // failed would leave it set.
        server.forceUpdate = false
        server.softUpdate = false
    }

    /** Later test classes share the stub: it asks for no update after these tests. */
    @After
    fun tearDown() {
        server.forceUpdate = false
        server.softUpdate = false
    }

    /** Splash hands on to Validation, which opens the returned screen. */
    private fun afterValidation(): String {
        val validation = nextStarted()
        assertEquals(ValidationActivity::class.java.name, validation.component!!.className)
        Robolectric.buildActivity(ValidationActivity::class.java, validation).setup()
        return nextStarted().component!!.className
    }

    @Test
    fun startInjectsAppFirstRunLogsAppOpenAndReachesOnboardingThenMainWithCachedLocalization() {
        // The component's providers must return the very same instances that the application
        // exposes.
        val component = splashApp.generatedComponent() as AppComponent
        assertSame(component.appPreferencesProvider.get(), splashApp.appPreferences)
        assertSame(component.appConfigCacheProvider.get(), splashApp.appConfigCache)
        assertSame(component.landingPageUpdaterProvider.get(), splashApp.landingPageUpdater)
        // This is a baseline, because other tests in the sandbox may already have fetched
        // localization; it is 0 before any call.
        val fetched = server.calls["localization"] ?: 0
        val opens = { FirebaseAnalytics.getInstance(splashApp).loggedEvents.filter { it.first == "app_open" } }
        val opened = opens().size
        assertFalse(launchSplash().isFinishing)
        assertEquals(OnboardingActivity::class.java.name, afterValidation())
        // Exactly one new app_open event has been logged since the baseline, and it carries
        // user_type free.
        assertEquals("free", opens().drop(opened).single().second.getString("user_type"))
        assertEquals(fetched + 1, server.calls["localization"])
        assertEquals("Done", AppCache.viewData?.done)

        splashApp.appPreferences.markOnboardingShown()
        launchSplash()
        assertEquals(MainActivity::class.java.name, afterValidation())
        // Example: a baseline of 2 becomes 3 after the first run and must stay 3 on this second
        // launch.
        assertEquals("same version and language: cached list", fetched + 1, server.calls["localization"])
    }

    @Test
    fun forcedUpdateOnlyOpensStoreOrExitsSoftUpdateGoesOn() {
        server.forceUpdate = true
        val forced = launchSplash()
        val dialog = shownDialog()
        assertFalse(shadowOf(dialog).isCancelable)
        assertEquals("Please update to continue.", dialog.message())
        dialog.click(BUTTON_POSITIVE)
        assertEquals("market://details?id=${splashApp.packageName}", nextStarted().dataString)
        // The negative button of the already closed dialog is still clicked; it must finish the
        // splash without queuing any other activity.
        dialog.click(BUTTON_NEGATIVE)
        awaitMain("forced update: exit") { forced.takeIf { it.isFinishing } }
        assertEquals(null, shadowOf(splashApp).nextStartedActivity)

        server.forceUpdate = false
        server.softUpdate = true
        val soft = launchSplash()
        val softDialog = shownDialog()
        assertEquals("A new version is available.", softDialog.message())
        softDialog.click(BUTTON_NEGATIVE)
        assertEquals(ValidationActivity::class.java.name, nextStarted().component!!.className)
        assertFalse(soft.isFinishing)
    }
}

/** Splash with the backend down: AppComponent reads the URL when the application is created. */
@RunWith(RobolectricTestRunner::class)
class SplashBackendDownTest {
    companion object {
        /**
         * Holds the URL that TestBackend set, so it can be restored after this class and later
         * classes in the JVM reach the server again.
         */
        private var url: String? = null

        @BeforeClass @JvmStatic
        fun down() {
            TestBackend.start()
            url = System.getProperty("lens.backend.url")
            // ServerSocket(0) binds a free loopback port and use closes it at once, so nothing
            // listens there and the register request fails.
            System.setProperty("lens.backend.url", "http://127.0.0.1:${ServerSocket(0).use { it.localPort }}/api/")
        }

        @AfterClass @JvmStatic
        fun up() {
            System.setProperty("lens.backend.url", url!!)
        }
    }

    @Test
    fun registerFailureShowsBuiltInErrorWhoseButtonExits() {
        prepareSplash()
        val splash = launchSplash()
        val dialog = shownDialog()
        assertFalse(shadowOf(dialog).isCancelable)
        assertEquals("Something went wrong. Please try again later.", dialog.message())
        dialog.click(BUTTON_POSITIVE)
        awaitMain("error: exit") { splash.takeIf { it.isFinishing } }
    }
}

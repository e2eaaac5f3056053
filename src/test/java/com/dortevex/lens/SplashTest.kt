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
import com.dortevex.lens.ui.onboarding.OnboardingActivity
import com.dortevex.lens.ui.splash.SplashActivity
import com.dortevex.lens.ui.validation.ValidationActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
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
import org.robolectric.shadows.ShadowDialog
import java.net.ServerSocket
import java.time.Duration

private val app get() = RuntimeEnvironment.getApplication() as LensApplication

/** Runs the main looper until [f] gives a value; fails after 20 s. */
private fun <T : Any> await(what: String, f: () -> T?): T {
    val end = System.currentTimeMillis() + 20_000
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        f()?.let { return it }
        Thread.sleep(20)
    }
    throw AssertionError("timed out waiting for $what")
}

private fun prepare() {
    ShadowChoreographer.setPaused(true)
    AppCache.alertAppData = null
}

/** Launches what the manifest names as launcher. */
private fun launch(): SplashActivity {
    val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
    assertEquals(SplashActivity::class.java.name, launcher.component!!.className)
    return Robolectric.buildActivity(SplashActivity::class.java, launcher).setup().get()
}

private fun next(): Intent = await("next activity") { shadowOf(app).nextStartedActivity }

private fun dialog() = await("dialog") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } } as AlertDialog

private fun AlertDialog.message() = findViewById<TextView>(android.R.id.message)!!.text.toString()

/** The dialog hands a click on through the main looper. */
private fun AlertDialog.click(which: Int) {
    getButton(which).performClick()
    shadowOf(Looper.getMainLooper()).idle()
}

/** Start (issue 2) and Splash/Validation routing (issue 4) against the stub backend. */
@RunWith(RobolectricTestRunner::class)
class SplashTest {
    companion object {
        @BeforeClass @JvmStatic
        fun backend() {
            TestBackend.start()
        }
    }

    private val server get() = TestBackend.server

    @Before
    fun setUp() {
        prepare()
        server.forceUpdate = false
        server.softUpdate = false
    }

    /** Splash hands on to Validation, which opens the returned screen. */
    private fun afterValidation(): String {
        val validation = next()
        assertEquals(ValidationActivity::class.java.name, validation.component!!.className)
        Robolectric.buildActivity(ValidationActivity::class.java, validation).setup()
        return next().component!!.className
    }

    @Test
    fun startInjectsAppAndRoutesFirstRunToOnboardingThenMainWithoutRefetchingLocalization() {
        val component = app.generatedComponent() as AppComponent
        assertSame(component.attributionProvider.get(), app.appPreferences)
        assertSame(component.dataStoreProvider.get(), app.appConfigCache)
        assertSame(component.useCaseProvider.get(), app.landingPageUpdater)
        val fetched = server.calls["localization"] ?: 0
        assertFalse(launch().isFinishing)
        assertEquals(OnboardingActivity::class.java.name, afterValidation())
        assertEquals(fetched + 1, server.calls["localization"])

        app.appPreferences.markOnboardingShown()
        launch()
        assertEquals(MainActivity::class.java.name, afterValidation())
        assertEquals("same version and language: cached list", fetched + 1, server.calls["localization"])
    }

    @Test
    fun forcedUpdateOnlyOpensStoreOrExitsSoftUpdateGoesOn() {
        server.forceUpdate = true
        val forced = launch()
        val dialog = dialog()
        assertFalse(shadowOf(dialog).isCancelable)
        assertEquals("Please update to continue.", dialog.message())
        dialog.click(BUTTON_POSITIVE)
        assertEquals("market://details?id=${app.packageName}", next().dataString)
        dialog.click(BUTTON_NEGATIVE)
        assertTrue(forced.isFinishing)
        assertEquals(null, shadowOf(app).nextStartedActivity)

        server.forceUpdate = false
        server.softUpdate = true
        val soft = launch()
        val softDialog = dialog()
        assertEquals("A new version is available.", softDialog.message())
        softDialog.click(BUTTON_NEGATIVE)
        assertEquals(ValidationActivity::class.java.name, next().component!!.className)
        assertFalse(soft.isFinishing)
    }
}

/** Splash with the backend down: AppComponent reads the URL when the application is created. */
@RunWith(RobolectricTestRunner::class)
class SplashBackendDownTest {
    companion object {
        private var url: String? = null

        @BeforeClass @JvmStatic
        fun down() {
            TestBackend.start()
            url = System.getProperty("lens.backend.url")
            System.setProperty("lens.backend.url", "http://127.0.0.1:${ServerSocket(0).use { it.localPort }}/api/")
        }

        @AfterClass @JvmStatic
        fun up() {
            System.setProperty("lens.backend.url", url!!)
        }
    }

    @Test
    fun registerFailureShowsBuiltInErrorWhoseButtonExits() {
        prepare()
        val splash = launch()
        val dialog = dialog()
        assertFalse(shadowOf(dialog).isCancelable)
        assertEquals("Something went wrong. Please try again later.", dialog.message())
        dialog.click(BUTTON_POSITIVE)
        assertTrue(splash.isFinishing)
    }
}

/*
 * Base class of the screen tests: it starts the stub backend once per class, publishes its address
 * through a system property, and offers helpers that start activities, poll the main looper and
 * take started intents off the queue. Tests usually call boot() first, which clears shared static
 * state and runs splash then validation, then chain next() and start() to move between screens as
 * the app's intents do. withData edits the stub's data for one block and rebuilds it afterwards,
 * even when the block throws.
 */
package com.dortevex.lens

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.ads.AdConfig
import app.ads.AdEvent
import app.adjust.AppComponent
import app.lens.util.AppState
import app.validation.ValidationEvent
import com.dortevex.lens.ui.splash.SplashActivity
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.JsonObject
import org.junit.Assert.fail
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/** Base of the screen tests: drives the screens after start-up the way the app joins them. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
abstract class ScreenTest {
    companion object {
        @BeforeClass @JvmStatic
        fun backend() {
            // The port is whatever TestBackend.start returns, and the value ends in "/" so paths
            // can be appended directly.
            System.setProperty("lens.static.url", "http://127.0.0.1:${TestBackend.start().port()}/")
        }
    }

    val app get() = RuntimeEnvironment.getApplication() as LensApplication
    val prefs get() = (app.generatedComponent() as AppComponent).appPreferencesProvider.get()

    fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            // fail throws AssertionError; each step advances the looper 20 ms and sleeps 20 ms so
            // background threads can answer.
            if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
    }

    fun next(what: String): Intent {
        var intent: Intent? = null
        // nextStartedActivity removes the intent it returns, so each call yields the next start
        // not yet taken.
        waitFor(what) { shadowOf(app).nextStartedActivity.also { intent = it } != null }
        return intent!!
    }

    /**
     * Throws on an intent without a component.
     */
    fun Intent.target() = component!!.className

    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> start(intent: Intent, saved: Bundle? = null): T =
        Robolectric.buildActivity(Class.forName(intent.target()) as Class<T>, intent)
            .let { if (saved == null) it.setup() else it.setup(saved) }.get()

    fun <T : Activity> start(cls: Class<T>): T = start(Intent(app, cls))

    /** Resets static state, runs splash and validation against the stub; returns what validation opens. */
    fun boot(): Intent {
        ShadowChoreographer.setPaused(true)
        AppState.hasPending = false
        AppState.pushToken = null
        AdConfig.interstitialAd = null
        AdConfig.adEvents.value = AdEvent.Hidden
        AdConfig.validationEvents.value = ValidationEvent.Empty
        // Clears earlier starts, so the following next() calls see only what splash and validation
        // open.
        shadowOf(app).clearNextStartedActivities()
        start(SplashActivity::class.java)
        // The validation activity is started with the splash's intent; what it opens next is
        // returned.
        start<Activity>(next("validation"))
        return next("onboarding or main")
    }

    /** Runs block with the stub's data file edited, restoring it (and the ad fills) afterwards. */
    fun withData(name: String, edit: (JsonObject) -> Unit, block: () -> Unit) {
        val data = TestBackend.server.data(name).asJsonObject
        val saved = data.deepCopy()
        edit(data)
        try {
            block()
        } finally {
            // Removing every key before re-adding the snapshot also drops keys that the edit
            // added.
            data.keySet().toList().forEach { data.remove(it) }
            saved.entrySet().forEach { data.add(it.key, it.value) }
            InterstitialAd.testFill = false
            AdView.testFill = false
        }
    }

    /**
     * Counts every matching event so far; tests compare counts taken before and after.
     */
    fun events(name: String) = FirebaseAnalytics.getInstance(app).loggedEvents.count { it.first == name }

    /**
     * Depth-first with the root first: a group holding A, which holds X, followed by B gives
     * [group, A, X, B].
     */
    fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())

    fun View.texts() = all().filterIsInstance<TextView>().map { it.text.toString() }
}

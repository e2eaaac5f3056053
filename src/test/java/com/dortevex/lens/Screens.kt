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
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/** Drives the screens after start-up the way the app joins them: splash, validation, then on. */
object Screens {
    val app get() = RuntimeEnvironment.getApplication() as LensApplication
    val prefs get() = (app.generatedComponent() as AppComponent).attributionProvider.get()

    fun waitFor(what: String, seconds: Int = 20, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (!done()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
    }

    fun next(what: String): Intent {
        var intent: Intent? = null
        waitFor(what) { shadowOf(app).nextStartedActivity.also { intent = it } != null }
        return intent!!
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> start(intent: Intent, saved: Bundle? = null): T =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).setup(saved).get()

    /** Static state reset, then splash and validation run against the stub; returns what validation opens. */
    fun boot(): Intent {
        ShadowChoreographer.setPaused(true)
        AppState.hasPending = false
        AppState.pendingValue = null
        AdConfig.interstitialAd = null
        AdConfig.adEvents.value = AdEvent.Hidden
        AdConfig.validationEvents.value = ValidationEvent.Empty
        shadowOf(app).clearNextStartedActivities()
        start<Activity>(Intent(app, SplashActivity::class.java))
        start<Activity>(next("validation"))
        return next("onboarding or main")
    }

    /** Runs block with the stub's data file edited, restoring it afterwards. */
    fun <T> withData(name: String, edit: (JsonObject) -> Unit, block: () -> T): T {
        val data = TestBackend.server.data(name).asJsonObject
        val saved = data.deepCopy()
        edit(data)
        try {
            return block()
        } finally {
            data.keySet().toList().forEach { data.remove(it) }
            saved.entrySet().forEach { data.add(it.key, it.value) }
            InterstitialAd.testFill = false
            AdView.testFill = false
        }
    }

    fun events(name: String) = FirebaseAnalytics.getInstance(app).loggedEvents.count { it.first == name }

    fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    inline fun <reified V : View> View.find(): V? = when (this) {
        is V -> this
        is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).find<V>() }
        else -> null
    }
}

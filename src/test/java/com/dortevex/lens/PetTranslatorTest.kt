/*
 * Drives the pet translator screen with a sound fed into AudioClassifier, checking texts, mic and
 * result limits, retries and paywalls. setUp runs the splash so that localization and the app
 * config are stored, then open() writes the limits into that stored config and builds the
 * activity. await steps both the main looper and the activity's handler looper, because listening
 * work is posted to the latter. Limits are read back from the stored config after each action, so
 * every use shows up as a decrease.
 */
package com.dortevex.lens

import android.Manifest.permission.RECORD_AUDIO
import android.content.pm.PackageManager
import android.os.Looper
import android.widget.TextView
import app.adjust.IdRes
import app.cache.AppCache
import app.camera.LandingPurchasesListener
import app.landing.observe.LandingFragment
import app.lens.util.AppState
import backend.BackendServer
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.dortevex.lens.ui.pet_translator.ObnoLixActivity
import com.dortevex.lens.ui.splash.SplashActivity
import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowToast
import org.tensorflow.lite.support.label.Category
import org.tensorflow.lite.task.audio.classifier.AudioClassifier
import java.time.Duration
import java.util.Locale
import kotlin.math.PI
import kotlin.math.sin

/** Pet translator: the screen driven with an input sound, texts and limits from the stub backend. */
@RunWith(RobolectricTestRunner::class)
class PetTranslatorTest {
    companion object {
        @BeforeClass @JvmStatic
        fun backend() {
            TestBackend.start()
        }
    }

    private val app get() = RuntimeEnvironment.getApplication() as LensApplication
    private val prefs get() = app.appPreferences
    /**
     * Latest opened activity, kept so await can also run its handler looper.
     */
    private var act: ObnoLixActivity? = null

    @Before
    fun setUp() {
        ShadowChoreographer.setPaused(true)
        AppState.hasPending = false
        AppCache.obnoLixData = null
        // An empty input sound, so no earlier test's sound is left in place.
        AudioClassifier.setInputSound(FloatArray(0))
        // The splash stores the backend's localization and app config, as on a real start.
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        // Waits until both the localization data and the app config are stored.
        await("splash data") { AppCache.obnoLixData != null && prefs.getAppConfig() != null }
    }

    /** Runs the main and the recording thread's loopers (100 ms a step) until [f] holds; fails after 20 s. */
    private fun await(what: String, f: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // Runs the tasks pending on the activity's handler looper after the main looper's
            // step.
            act?.let { shadowOf(it.handler.looper).idle() }
            // The condition is checked after stepping, so each wait runs at least one step.
            if (f()) return
            Thread.sleep(10)
        }
        fail("timed out waiting for $what")
    }

    private fun open(mic: Int = 3, result: Int = 3, grant: Boolean = true): ObnoLixActivity {
        // Limits are written before the activity is built, so they are in place when it starts.
        prefs.setAppConfig(prefs.getAppConfig()!!.apply {
            showPackages!!["petTranslationMic"]!!.limit = mic
            showPackages!!["petTranslationResult"]!!.limit = result
        })
        // Permission is granted or denied before creation, so the start sees the chosen state.
        if (grant) shadowOf(app).grantPermissions(RECORD_AUDIO) else shadowOf(app).denyPermissions(RECORD_AUDIO)
        return Robolectric.buildActivity(ObnoLixActivity::class.java).setup().get().also {
            act = it
            await("texts") { it.binding.listenLabel.text.isNotEmpty() }
        }
    }

    private fun limit(key: String) = prefs.getAppConfig()!!.showPackages!![key]!!.limit
    /**
     * One second of samples at 16000 per second, a sine of amplitude 0.5; for example hz = 700 at
     * sample 4000 gives sin(350π) = 0.
     */
    private fun tone(hz: Int) = FloatArray(16000) { (0.5 * sin(2 * PI * hz * it / 16000)).toFloat() }
    private fun phrases(pet: String, label: String) =
        (0..3).map { AppCache.obnoLixData!!.run { if (pet == "cat") voiceCat else voiceDog }["voice.$pet.$label$it"]!! }
    private fun ObnoLixActivity.bubble() = binding.resultText.findViewById<TextView>(IdRes.Text).text.toString()
    private fun ObnoLixActivity.landingSource() =
        (supportFragmentManager.findFragmentByTag("FragmentLanding") as LandingFragment?)?.arguments?.getString("source")

    private fun ObnoLixActivity.listen(sound: FloatArray) {
        // The sound must be set before the click, because the click starts listening.
        AudioClassifier.setInputSound(sound)
        binding.micButton.performClick()
    }

    @Test
    fun opensWithLocalizedTextsRefusedMicFinishesBackFinishes() {
        val a = open()
        assertEquals("Pet Translator", a.binding.title.text)
        assertEquals("Hold the phone near your pet.", a.binding.description.text)
        assertEquals("Tap to listen", a.binding.listenLabel.text)
        assertEquals(listOf("CAT", "DOG"), (0..1).map { a.binding.tabLayout.getTabAt(it)!!.text })
        a.onBackPressed()
        assertTrue(a.isFinishing)

        val refused = open(grant = false)
        // The request is expected to use code 3, and the same code is fed back with a denial.
        assertEquals(3, shadowOf(refused).lastRequestedPermission.requestCode)
        refused.onRequestPermissionsResult(3, arrayOf(RECORD_AUDIO), intArrayOf(PackageManager.PERMISSION_DENIED))
        assertEquals("Permissions not granted by the user.", ShadowToast.getTextOfLatestToast())
        assertTrue(refused.isFinishing)
    }

    @Test
    fun catAndDogSoundsAreTranslatedOnTheirTabs() {
        val a = open()
        a.listen(tone(700))
        // Listening spends one mic use, 3 to 2, at the click.
        assertEquals("one mic use spent", 2, limit("petTranslationMic"))
        assertEquals("Listening...", a.binding.listenLabel.text)
        // The dog tab is disabled while listening.
        assertFalse(a.binding.tabLayout.getTabAt(1)!!.view.isEnabled)
        await("cat phrase") { a.bubble().isNotEmpty() }
        val cat = a.bubble()
        assertTrue(cat, cat in phrases("cat", "meow"))
        assertEquals("one result use spent", 2, limit("petTranslationResult"))
        // The logged translated word equals the text shown in the bubble.
        assertEquals(cat, FirebaseAnalytics.getInstance(app).loggedEvents.last { it.first == "pet_translation" }.second.getString("translated_word"))
        assertEquals("Tap to listen", a.binding.listenLabel.text)

        a.binding.tabLayout.getTabAt(1)!!.select()
        assertEquals("bubble cleared", "", a.bubble())
        // Selecting the dog tab clears the bubble and makes the dog classifier the active one.
        assertSame(a.dogAudioClassifier, a.getActiveClassifier())
        a.listen(tone(450))
        await("dog phrase") { a.bubble().isNotEmpty() }
        assertTrue(a.bubble(), a.bubble() in phrases("dog", "bark"))

        // Scores order highest first also where the locale writes a decimal comma.
        val locale = Locale.getDefault()
        // The German locale writes decimals with a comma, which the comparator must still order by
        // value.
        Locale.setDefault(Locale.GERMANY)
        try {
            val sorted = listOf(0.2f, 0.9f).map { Category("sound", it) }.sortedWith(ObnoLixActivity.FormattedScoreComparator())
            assertEquals(listOf(0.9f, 0.2f), sorted.map { it.score })
        } finally {
            Locale.setDefault(locale)
        }
    }

    @Test
    fun silenceEndsInNoDataToastAfterThreeRetries() {
        val a = open(mic = 10)
        a.listen(FloatArray(0))
        await("no-data toast") { ShadowToast.getTextOfLatestToast() == "Nothing heard yet." }
        // Starting from 10, four uses are spent, leaving 6.
        assertEquals("first tap and three retries", 6, limit("petTranslationMic"))
        assertEquals("", a.bubble())
        // No phrase is shown, so the result limit stays at 3.
        assertEquals(3, limit("petTranslationResult"))
    }

    @Test
    fun usedUpMicLimitOpensPaywallWhichTakesBack() {
        val a = open(mic = 0)
        a.listen(tone(700))
        await("mic paywall") { a.landingSource() == "petTranslationMic" }
        // The label goes back to idle while the paywall is open.
        assertEquals("Tap to listen", a.binding.listenLabel.text)
        a.onBackPressed()
        assertFalse("the open paywall answers back first", a.isFinishing)
    }

    @Test
    fun usedUpResultLimitHoldsTextUntilPurchase() {
        val a = open(result = 0)
        a.listen(tone(700))
        await("result paywall") { a.landingSource() == "petTranslationResult" }
        // The phrase is held back rather than shown while the result limit is used up.
        assertEquals("", a.bubble())

        BackendServer.verifiedReceipts["pet-token"] = true
        val landing = a.supportFragmentManager.findFragmentByTag("FragmentLanding") as LandingFragment
        val purchase = Purchase("""{"orderId":"GPA.1","packageName":"${app.packageName}","productId":"weekly_pro","purchaseState":0,"purchaseToken":"pet-token","acknowledged":false}""", "")
        // Response code 0 is the billing OK code; the stub verifies "pet-token" as pro.
        LandingPurchasesListener(landing).onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(0).build(), mutableListOf(purchase))
        await("pending text") { a.bubble().isNotEmpty() }
        assertTrue(AppState.hasPending)
        // Once the purchase is verified, the held phrase appears and the user counts as paid.
        assertTrue(a.bubble(), a.bubble() in phrases("cat", "meow"))
    }
}

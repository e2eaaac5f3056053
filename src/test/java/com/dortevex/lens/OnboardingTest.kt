package com.dortevex.lens

import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import app.onboarding2.OnboardingFragment1
import com.dortevex.lens.Screens.boot
import com.dortevex.lens.Screens.events
import com.dortevex.lens.Screens.next
import com.dortevex.lens.Screens.prefs
import com.dortevex.lens.Screens.start
import com.dortevex.lens.Screens.texts
import com.dortevex.lens.Screens.waitFor
import com.dortevex.lens.Screens.withData
import com.dortevex.lens.ui.dashboard.MainActivity
import com.dortevex.lens.ui.onboarding.OnboardingActivity
import com.dortevex.lens.ui.static_.StaticPageActivity
import com.dortevex.lens.ui.validation.ValidationActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class OnboardingTest {
    companion object {
        @BeforeClass @JvmStatic
        fun backend() {
            TestBackend.start()
        }
    }

    /** J1 pages, J2 links, J3 finish (and the next start going straight to Main); no rating prompt by default. */
    @Test
    fun pagesLinksAndFinish() {
        val ratings = events("rating_show")
        val completes = events("Onboarding_complete")
        val intent = boot()
        assertEquals(OnboardingActivity::class.java.name, intent.component!!.className)
        val activity = start<OnboardingActivity>(intent)
        val b = activity.binding
        waitFor("first page texts") { b.title.text == "Recognise anything" && b.nextButton.text == "Next" }
        assertEquals("Point your camera and learn what you see.", b.description.text)
        assertEquals("By continuing you accept the terms of use and the privacy policy.", b.info.text)
        assertEquals("Privacy Policy" to "Terms of Use", b.privacyLink.text to b.termsLink.text)
        val slide = activity.supportFragmentManager.fragments.first { it is OnboardingFragment1 }
        waitFor("first slide bubbles") { slide.requireView().texts().containsAll(listOf("Plants", "Celebrities", "Text")) }
        waitFor("Next pulses") { b.nextButton.scaleX > 1f }

        b.privacyLink.performClick()
        assertEquals(StaticPageActivity::class.java.name to 1, next("privacy").let { it.component!!.className to it.getIntExtra("page_type", 0) })
        b.termsLink.performClick()
        assertEquals(2, next("terms").getIntExtra("page_type", 0))

        listOf("Translate instantly", "Talk to your pet", "Go Premium").forEachIndexed { i, title ->
            b.nextButton.performClick()
            waitFor("page ${i + 1}") { b.title.text == title }
            assertEquals(i + 1, b.pager.currentItem)
        }
        assertFalse(prefs.isOnboardingShown())
        b.nextButton.performClick()
        val main = next("main")
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        assertEquals(FLAG_ACTIVITY_CLEAR_TASK or FLAG_ACTIVITY_NEW_TASK, main.flags and (FLAG_ACTIVITY_CLEAR_TASK or FLAG_ACTIVITY_NEW_TASK))
        assertTrue(prefs.isOnboardingShown())
        assertEquals(completes + 1, events("Onboarding_complete"))
        assertEquals(ratings, events("rating_show"))

        start<ValidationActivity>(Intent(Screens.app, ValidationActivity::class.java))
        assertEquals(MainActivity::class.java.name, next("main on the next start").component!!.className)
    }

    /** J4: a config asking for the rating on the first and last page clears both flags and runs the review flow. */
    @Test
    fun ratingPrompt() = withData("app_config", {
        it.getAsJsonObject("show_rating").run { addProperty("onboarding", true); addProperty("last_onboarding", true) }
    }) {
        val ratings = events("rating_show")
        val b = start<OnboardingActivity>(boot()).binding
        waitFor("first page prompt") { events("rating_show") > ratings }
        assertFalse(prefs.getAppConfig()!!.showRating.onboarding)
        repeat(3) { i -> b.nextButton.performClick(); waitFor("page ${i + 1}") { b.pager.currentItem == i + 1 } }
        waitFor("last page prompt") { events("rating_show") == ratings + 2 }
        assertFalse(prefs.getAppConfig()!!.showRating.lastOnboarding)
    }
}

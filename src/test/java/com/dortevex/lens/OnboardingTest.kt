/*
 * Drives the onboarding screen along the app's real start path against the stub backend, checking
 * its localized texts, its legal links, paging to the last page and the hand-off to the dashboard.
 * Both tests begin with boot(), which runs splash and validation and returns the intent validation
 * emits. They then start that intent's activity and poll the main looper through waitFor until the
 * screen's asynchronous work shows. Analytics counts are taken before acting and compared
 * afterwards, so events logged earlier do not disturb the checks. The second test edits the stub's
 * app_config through withData, which puts it back when the block ends.
 */
package com.dortevex.lens

import android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import app.onboarding.OnboardingFragment1
import com.dortevex.lens.ui.dashboard.MainActivity
import com.dortevex.lens.ui.onboarding.OnboardingActivity
import com.dortevex.lens.ui.static_.StaticPageActivity
import com.dortevex.lens.ui.validation.ValidationActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class OnboardingTest : ScreenTest() {
    /** Pages, links, finish (the next start goes straight to Main); no rating prompt by default. */
    @Test
    fun pagesLinksAndFinish() {
        // Counts are taken before boot, so the final assertion compares increases, not totals.
        val ratings = events("rating_show")
        val completes = events("Onboarding_complete")
        val intent = boot()
        assertEquals(OnboardingActivity::class.java.name, intent.target())
        val activity = start<OnboardingActivity>(intent)
        val b = activity.binding
        // Texts are filled after the activity starts, so this polls instead of asserting at once.
        waitFor("first page texts") { b.title.text == "Recognise anything" && b.nextButton.text == "Next" }
        assertEquals(listOf("Point your camera and learn what you see.", "By continuing you accept the terms of use and the privacy policy.",
            "Privacy Policy", "Terms of Use"), listOf(b.description, b.info, b.privacyLink, b.termsLink).map { it.text.toString() })
        waitFor("first slide bubbles") {
            // The fragment's view is null until it is created; the safe calls and `== true` treat
            // that case as not ready yet.
            activity.supportFragmentManager.fragments.any { it is OnboardingFragment1 && it.view?.texts()?.containsAll(listOf("Plants", "Celebrities", "Text")) == true }
        }
        // A scale above 1 shows the pulse animation has begun on the looper-driven clock.
        waitFor("Next pulses") { b.nextButton.scaleX > 1f }

        b.privacyLink.performClick()
        // next() removes the started intent from the queue, so each click is checked against its
        // own intent; a missing page_type reads as 0 and fails.
        assertEquals(StaticPageActivity::class.java.name to 1, next("privacy").let { it.target() to it.getIntExtra("page_type", 0) })
        b.termsLink.performClick()
        assertEquals(2, next("terms").getIntExtra("page_type", 0))

        // Titles are indexed from 0 while pages after the first start at 1, so click i lands on
        // page i + 1, for example "Go Premium" on page 3.
        listOf("Translate instantly", "Talk to your pet", "Go Premium").forEachIndexed { i, title ->
            b.nextButton.performClick()
            waitFor("page ${i + 1}") { b.title.text == title && b.pager.currentItem == i + 1 }
        }
        // Paging alone does not set the flag; only the Next on the last page does.
        assertFalse(prefs.isOnboardingShown())
        b.nextButton.performClick()
        val main = next("main")
        val flags = FLAG_ACTIVITY_CLEAR_TASK or FLAG_ACTIVITY_NEW_TASK
        // Masking with both flags checks that each is set and ignores any other flags the intent
        // carries.
        assertEquals(MainActivity::class.java.name to flags, main.target() to (main.flags and flags))
        assertTrue(prefs.isOnboardingShown())
        // Completion is logged once, and the default config triggers no rating prompt.
        assertEquals(completes + 1 to ratings, events("Onboarding_complete") to events("rating_show"))
        // Starting validation again plays the next launch; with the flag now set it routes
        // straight to the dashboard.
        start(ValidationActivity::class.java)
        assertEquals(MainActivity::class.java.name, next("main on the next start").target())
    }

    /** A config asking for the rating on the first and last page clears both flags and runs the review flow. */
    @Test
    fun ratingPrompt() = withData("app_config", {
        // Turns on both the first-page and the last-page prompt in the stub's show_rating block.
        it.getAsJsonObject("show_rating").run { addProperty("onboarding", true); addProperty("last_onboarding", true) }
    }) {
        val ratings = events("rating_show")
        val b = start<OnboardingActivity>(boot()).binding
        waitFor("first page prompt") { events("rating_show") > ratings }
        // The flag is cleared in the stored config once the prompt has shown.
        assertFalse(prefs.getAppConfig()!!.showRating.onboarding)
        // Three clicks move from page 0 to page 3, the last one.
        repeat(3) { i -> b.nextButton.performClick(); waitFor("page ${i + 1}") { b.pager.currentItem == i + 1 } }
        // Exactly two prompts in total: one on the first page and one on the last.
        waitFor("last page prompt") { events("rating_show") == ratings + 2 }
        assertFalse(prefs.getAppConfig()!!.showRating.lastOnboarding)
    }
}

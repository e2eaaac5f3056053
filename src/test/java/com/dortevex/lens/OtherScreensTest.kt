/*
 * Covers the secondary screens: the Other menu, the static web pages and the contact form. Screens
 * are reached by starting the intents the app itself emits, with next() taking each intent as it
 * is started. Static pages are checked against the stub server, whose address ScreenTest stores in
 * the lens.static.url property before any test runs. The contact test posts to TestBackend and
 * reads its recorded messages to confirm what arrived, then swaps the stored token to see a
 * refusal.
 */
package com.dortevex.lens

import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.ImageButton
import app.landing.observe.LandingFragment
import app.lens.util.AppState
import com.dortevex.lens.ui.contact_us.ContactUsActivity
import com.dortevex.lens.ui.dashboard.MainActivity
import com.dortevex.lens.ui.other.OtherActivity
import com.dortevex.lens.ui.static_.StaticPageActivity
import com.google.android.gms.ads.AdView
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.net.URL

class OtherScreensTest : ScreenTest() {
    /** Reached from the dashboard's hamburger; texts, banner, each entry, Subscribe hidden for a paid user. */
    @Test
    fun otherEntries() = withData("app_config", {
        // Adds a single banner entry for the "other" slot to show_ads; withData restores the
        // config and the ad fills afterwards.
        it.getAsJsonObject("show_ads").add("other", JsonParser.parseString(
            """[{"placement":"other","sdk":"admob","type":"banner","unit_id":"other-banner","fail_interval":30,"status":true,"order":1}]"""))
    }) {
        boot()
        val main = start(MainActivity::class.java)
        // The menu is clicked only after the pro check, the same point at which
        // PaywallSteps.startDashboard stops.
        waitFor("pro check") { main.viewModel.proChecked }
        main.binding.menuButton.performClick()
        val other = start<OtherActivity>(next("other"))
        val b = other.binding
        waitFor("texts") { b.contact.text == "Contact Us" }
        assertEquals(listOf("Go Premium", "Privacy Policy", "Terms of Use", "About Subscription"),
            listOf(b.subscribe, b.privacy, b.terms, b.title).map { it.text.toString() })
        // The banner container holds a single AdView once the ad is placed.
        waitFor("banner") { b.banner.childCount == 1 }
        // The unit id matches the one set in the edited config, showing that the "other" slot is
        // the one used.
        assertEquals("other-banner", (b.banner.getChildAt(0) as AdView).adUnitId)

        b.contact.performClick()
        assertEquals(ContactUsActivity::class.java.name, next("contact").target())
        // Privacy, terms and the About Subscription entry map to page types 1, 2 and 3, the same
        // numbers StaticPageActivity is tested with below.
        listOf(b.privacy to 1, b.terms to 2, b.title to 3).forEach { (view, type) ->
            view.performClick()
            val page = next("page $type")
            assertEquals(StaticPageActivity::class.java.name to type, page.target() to page.getIntExtra("page_type", 0))
        }
        b.subscribe.performClick()
        // The paywall opens as a fragment tagged FragmentLanding inside this activity, not as a
        // new screen.
        waitFor("paywall") { other.supportFragmentManager.findFragmentByTag("FragmentLanding") != null }
        val landing = other.supportFragmentManager.findFragmentByTag("FragmentLanding") as LandingFragment
        // The fragment carries "other" as its source and sits in the activity's container view.
        assertEquals("other" to b.container.id, landing.requireArguments().getString("source") to landing.id)
        b.close.performClick()
        assertTrue(other.isFinishing)

        // With hasPending set, a newly started screen hides Subscribe and its divider; the flag is
        // cleared so the following steps start as a free user.
        AppState.hasPending = true
        val paid = start(OtherActivity::class.java).binding
        assertEquals(View.GONE to View.GONE, paid.subscribe.visibility to paid.divider.visibility)
        AppState.hasPending = false
    }

    /** Each page_type loads its page from the pages' host, which answers it; Close finishes. */
    @Test
    fun staticPages() {
        // The property ends in "/", so "${host}page/..." joins without a doubled slash.
        val host = System.getProperty("lens.static.url")
        listOf(1 to "privacy", 2 to "terms", 3 to "about-subscriptions").forEach { (type, name) ->
            val page = start<StaticPageActivity>(Intent(app, StaticPageActivity::class.java).putExtra("page_type", type))
            val root = page.window.decorView
            // single() requires exactly one WebView in the tree; the shadow records the loaded URL
            // without rendering it.
            val url = shadowOf(root.all().filterIsInstance<WebView>().single()).lastLoadedUrl
            assertEquals("${host}page/android/$name", url)
            // readText really fetches from the stub, so the server must answer each page path with
            // a body containing the page's name.
            assertTrue(URL(url).readText().contains(name))
            // all() lists views depth-first from the root, so this takes the first ImageButton in
            // that order as the close control.
            root.all().filterIsInstance<ImageButton>().first().performClick()
            assertTrue(page.isFinishing)
        }
    }

    /** Localized form; Send checks name, mail, mail format and message in that order, then posts
     * a good form, toasts the answer and clears the fields; Close finishes. */
    @Test
    fun contactUs() {
        boot()
        val contact = start(ContactUsActivity::class.java)
        val b = contact.binding
        waitFor("texts") { b.title.text == "Contact Us" }
        assertEquals(listOf("Name", "Email", "Message", "Send"), listOf(b.name.hint, b.mail.hint, b.description.hint, b.send.text).map { it.toString() })
        // Toasts are reset first, so the latest toast can only come from this click.
        fun send(name: String, mail: String, message: String) {
            ShadowToast.reset()
            b.name.setText(name); b.mail.setText(mail); b.description.setText(message)
            b.send.performClick()
        }
        // Each form fails at exactly one check: the two-letter "Al" is refused as a name while
        // "Ann" passes, and the two-letter mail "an" counts as missing rather than as badly
        // formed.
        listOf(
            Triple("Al", "", "") to "Please enter your name.",
            Triple("Ann", "an", "hi") to "Please enter your email.",
            Triple("Ann", "ann.example.com", "hi") to "Please enter a valid email.",
            Triple("Ann", "ann@example.com", "hi") to "Please enter a message.",
        ).forEach { (form, message) ->
            send(form.first, form.second, form.third)
            assertEquals(message, ShadowToast.getTextOfLatestToast())
        }
        // The count is taken before sending, so the later check looks only at the increase.
        val sent = TestBackend.server.messages().size
        send("Ann", "ann@example.com", "Hello there")
        // The loading text is set on the click itself, before any answer arrives.
        assertEquals("Sending...", b.loadingText.text.toString())
        // send() reset the toasts, so this stays null until the backend's answer is shown.
        waitFor("answer") { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Thank you, Ann, your message was received.", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf("", "", ""), listOf(b.name, b.mail, b.description).map { it.text.toString() })
        assertEquals(View.GONE, b.loading.visibility)
        val posted = TestBackend.server.messages()
        assertEquals(sent + 1, posted.size)
        // The posted body carries the mail and the message under "email" and "message".
        assertEquals("ann@example.com" to "Hello there", posted.last()["email"].asString to posted.last()["message"].asString)
        // A send that the backend refuses says so, and the typed form stays.
        val prefs = (contact.application as LensApplication).appPreferences
        val token = prefs.token
        // An unknown token makes the backend refuse the send; the original token is put back
        // before the assertions.
        prefs.token = "expired"
        send("Ann", "ann@example.com", "Hello again")
        waitFor("refusal") { ShadowToast.getTextOfLatestToast() != null }
        prefs.token = token
        // The refusal's text is shown as the toast.
        assertEquals("Unknown or missing token", ShadowToast.getTextOfLatestToast())
        assertEquals("Hello again", b.description.text.toString())
        b.close.performClick()
        assertTrue(contact.isFinishing)
    }
}

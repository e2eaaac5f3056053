/*
 * Robolectric checks on the generated data-binding classes and the app's custom widgets. The first
 * test inflates each layout in table through DataBindingUtil under the app theme. Through
 * reflection it then checks the binding class and its complete set of public view and
 * nested-binding fields, and that each field holds the view with the expected id, or the root
 * itself. The second test inflates layouts, or builds widgets from synthetic attribute sets, and
 * checks that XML attributes reach the widgets' visibility, colours, padding and text. Adding or
 * removing a layout means editing table and the expected row count together.
 */
package com.dortevex.lens

import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.adjust.IdRes as I
import app.adjust.LayoutRes as L
import app.adjust.StyleableRes as S
import app.databinding.*
import com.dortevex.lens.widget.*
import com.dortevex.lens.widget.camera.CameraOverlayView
import org.junit.Assert.*
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.lang.reflect.Modifier

/** Every mapped layout inflates through DataBindingUtil into its binding, views in the right fields. */
@RunWith(RobolectricTestRunner::class)
class DataBindingTest {
    companion object {
        /**
         * Runs once, before any test in this class.
         */
        @BeforeClass @JvmStatic
        fun startBackend() { TestBackend.start() }

        /** Marks a field that must hold the binding's root view. */
        const val ROOT = 0

        /** layout → binding class and each view field's expected id (ROOT: the root view). */
        val table: List<Triple<Int, Class<*>, Map<String, Int>>> = listOf(
            Triple(L.activity_camera, CameraBinding::class.java, mapOf("viewFinder" to I.viewFinder,
                "capturedImage" to I.CapturedImage, "cameraOverlay" to I.CameraOverlayView, "bottomViews" to I.BottomViews,
                "typeSelector" to I.TypeSelector, "flash" to I.Flash, "gallery" to I.Gallery,
                "selectedService" to I.SelectedService, "selectedServiceIndicator" to I.SelectedServiceIndicator,
                "result" to I.ResultView, "resultSeparated" to I.ResultViewSeparated,
                "resultEthnicity" to I.ResultEthnicityView, "cameraContainer" to I.CameraContainer, "toolbar" to I.ToolbarRoot)),
            Triple(L.activity_contact_us, ContactUsBinding::class.java, mapOf("root" to ROOT, "close" to I.ContactUsClose,
                "title" to I.ContactUsTitle, "name" to I.ContactUsName, "mail" to I.ContactUsMail,
                "description" to I.ContactUsDesc, "send" to I.ContactUsSend, "loading" to I.ContactUsLoading,
                "loadingText" to I.ContactUsLoadingText)),
            Triple(L.activity_main, DashboardBinding::class.java, mapOf("divider" to I.view_toolbar_bg,
                "image" to I.DashboardBackground, "menuButton" to I.DashboardHamburger, "label" to I.Title,
                "premiumButton" to I.DashboardPremium, "list" to I.DashboardButtons, "banner" to I.DashboardBanner,
                "container" to I.DashboardContainer)),
            Triple(L.activity_onboarding, OnboardingBinding::class.java, mapOf("pager" to I.Container, "title" to I.Title,
                "description" to I.Description, "tabLayout" to I.Indicators, "nextButton" to I.NextButton, "info" to I.Info,
                "privacyLink" to I.OnboardingPrivacy, "termsLink" to I.OnboardingTerms)),
            Triple(L.activity_other, SubscribeBinding::class.java, mapOf("root" to ROOT, "close" to I.Close,
                "subscribe" to I.Subscribe, "divider" to I.SubscribeSeperator, "contact" to I.Contact, "privacy" to I.Privacy,
                "terms" to I.Terms, "title" to I.AboutSubs, "banner" to I.OtherBanner, "container" to I.OtherContainer)),
            Triple(L.activity_pet_translator, ObnoLixBinding::class.java, mapOf("title" to I.ObnoLixTitle,
                "tabLayout" to I.ObnoLixTabs, "guideline" to I.ObnoLixGuideLine, "pager" to I.ObnoLixContainer,
                "resultText" to I.ResultText, "pulseLayout" to I.PulseAnimationLayout, "micButton" to I.ObnoLixListen,
                "listenLabel" to I.ObnoLixTapToListen, "description" to I.ObnoLixDescription,
                "container" to I.ObnoLixFragmentContainer)),
            Triple(L.activity_static, StaticWebBinding::class.java, mapOf("container" to I.StaticContainer,
                "webView" to I.StaticWebView, "closeButton" to I.StaticClose)),
            Triple(L.fragment_landing, LandingBinding::class.java, mapOf("backgroundImage" to I.LandingBackgroundImage,
                "closeButton" to I.LandingClose, "restoreText" to I.LandingRestore, "freeTrialText" to I.LandingFreeTrial,
                "noAdsText" to I.LandingNoAds, "subsInfoText" to I.LandingSubscribeDescription,
                "subscribeNowButton" to I.LandingSubscribeNow, "subscribeNowText" to I.LandingSubscribeNowText,
                "rightIcon" to I.LandingSubsRightIcon, "withoutText" to I.LandingContinueWithLimited)),
            Triple(L.fragment_languages, LanguagesBinding::class.java, mapOf("closeButton" to I.LanguagesClose,
                "title" to I.LanguagesTitle, "searchEditText" to I.LangugeEditText, "languageList" to I.LanguageList)),
            Triple(L.fragment_onboarding_1, OnboardingSlideBinding::class.java, slide()),
            Triple(L.fragment_onboarding_2, OnboardingSlide2Binding::class.java, slide()),
            Triple(L.fragment_onboarding_3, OnboardingSlide3Binding::class.java, mapOf("frame" to ROOT, "image" to I.Image)),
            Triple(L.fragment_onboarding_4, OnBoardingGuidelinesBinding::class.java, mapOf("constraintRoot" to I.Onboarding4Parent,
                "pulseLayout" to I.OnboardingPulseAnimationLayout)),
            Triple(L.fragment_pet_translator, PetImageBinding::class.java, mapOf("imageView" to ROOT)),
            Triple(L.item_dashboard_button, DashboardButtonBinding::class.java, mapOf("root" to ROOT, "button" to I.ItemDashboardButton)),
            Triple(L.item_language, FlagTitleBinding::class.java, mapOf("icon" to I.LanguageListFlag, "title" to I.LanguageListTitle)),
            Triple(L.item_related_title, TitleBinding::class.java, mapOf("root" to ROOT, "label" to I.RelatedTitle)),
            Triple(L.item_result_ethnicity, EthnicityBinding::class.java, mapOf("flagImage" to I.EthnicityFlag,
                "title" to I.EthnicityCountry, "subtitle" to I.EthnicityProgress, "progress" to I.ProgressBar)),
            Triple(L.item_service_type, LensButtonBinding::class.java, mapOf("button" to ROOT)),
            Triple(L.layout_toolbar, LanguageSelectorBinding::class.java, mapOf("container" to I.ToolbarRoot,
                "back" to I.ToolbarBack, "languageContainer" to I.LanguageContainer, "flag" to I.Flag,
                "language" to I.Language, "dropDown" to I.DropDown, "premium" to I.Premium)),
        )

        /**
         * fragment_onboarding_1 and fragment_onboarding_2 share this field-to-id map, so their
         * bindings must declare the same five view fields.
         */
        private fun slide() = mapOf("image" to I.Image, "text1" to I.Text1, "text2" to I.Text2, "text3" to I.Text3, "text4" to I.Text4)
    }

    /**
     * Wrapping the application in Theme_Lens lets theme attributes used by the layouts and widgets
     * resolve during inflation.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Lens)

    /**
     * Inflates with no parent and attachToRoot false, so the binding's root stands alone. T is
     * inferred from the declared type at the call site, and a mismatch throws a ClassCastException
     * when the result is assigned.
     */
    private fun <T : ViewDataBinding> inflate(layout: Int): T =
        DataBindingUtil.inflate(LayoutInflater.from(context), layout, null, false)

    /**
     * Reads a private Paint field by reflection. getDeclaredField only searches the object's exact
     * class, so renaming the field, or moving it to a superclass, makes this throw
     * NoSuchFieldException.
     */
    private fun color(o: Any, field: String) =
        (o.javaClass.getDeclaredField(field).apply { isAccessible = true }.get(o) as Paint).color

    @Test
    fun everyMappedLayoutBindsEachViewToItsField() {
        // Pins the row count so that a dropped row fails here instead of silently skipping a
        // layout.
        assertEquals(20, table.size)
        for ((layout, cls, fields) in table) {
            val name = context.resources.getResourceEntryName(layout)
            val binding: ViewDataBinding = inflate(layout)
            // The layout's entry name serves as the assertion message, so a failure names the
            // layout.
            assertEquals(name, cls, binding.javaClass)
            // The table names every public view (or included binding) field the class declares.
            val declared = cls.fields.filter { !Modifier.isStatic(it.modifiers) &&
                (View::class.java.isAssignableFrom(it.type) || ViewDataBinding::class.java.isAssignableFrom(it.type)) }
            // Set equality fails both ways: when the class has a view field the table lacks, and
            // when the table keeps a stale name.
            assertEquals(name, fields.keys, declared.map { it.name }.toSet())
            for (f in declared) {
                val value = f.get(binding)
                // A nested binding is checked through its root view. A null field gives a null
                // view, which the next assertion reports with layout and field names.
                val view = (value as? ViewDataBinding)?.root ?: value as View?
                assertNotNull("$name.${f.name}", view)
                // getValue cannot miss here because the key sets were just shown equal.
                val id = fields.getValue(f.name)
                // ROOT fields must be the very root object, not just a view with the same id.
                // Otherwise the message includes the actual id's entry name, so a mismatch shows
                // which view was bound.
                if (id == ROOT) assertSame("$name.${f.name}", binding.root, view)
                else assertEquals("$name.${f.name} id ${context.resources.getResourceEntryName(view!!.id)}", id, view!!.id)
            }
        }
        // The screens' own entry point: the static inflate on the Base class.
        assertTrue(OnboardingBaseBinding.inflate(LayoutInflater.from(context)) is OnboardingBinding)
    }

    /**
     * The suppression covers the deprecated attribute-set builder used below.
     */
    @Test @Suppress("DEPRECATION") // Robolectric.buildAttributeSet
    fun customViewsInflateWithTheirAttributes() {
        // OnboardingTextView: triangle_position from fragment_onboarding_1 (1 left, 2 right); title from attrs.
        val slide: OnboardingSlideBinding = inflate(L.fragment_onboarding_1)
        // For each slide text, exactly one triangle is visible, and which one depends on the
        // triangle position set in the layout.
        for ((v, left) in listOf(slide.text1 to true, slide.text2 to false)) {
            assertEquals(left, v.requireViewById<View>(I.TriangleLeft).visibility == View.VISIBLE)
            assertEquals(!left, v.requireViewById<View>(I.TriangleRight).visibility == View.VISIBLE)
        }
        // Each attribute is keyed by the attr id stored at the given index of the widget's
        // styleable array, as if the value came from XML.
        val titled = OnboardingTextView(context, Robolectric.buildAttributeSet()
            .addAttribute(S.OnboardingTextView[S.OnboardingTextView_title], "Hello").build())
        assertEquals("Hello", titled.requireViewById<TextView>(I.Text).text.toString())
        // A view built with only a title is expected to start hidden.
        assertEquals(View.GONE, titled.visibility)

        // PulseAnimationLayout: pulse_color from fragment_onboarding_4, default colour in the pet screen.
        val onboarding4: OnBoardingGuidelinesBinding = inflate(L.fragment_onboarding_4)
        // The layout's pulse_color and the widget's default colour differ, so comparing each
        // screen against its own colour resource tells the two paths apart.
        assertEquals(context.getColor(R.color.onboarding_mic_pulse_color), color(onboarding4.pulseLayout, "paint"))
        val pet: ObnoLixBinding = inflate(L.activity_pet_translator)
        assertEquals(context.getColor(R.color.color_mic_pulse_color), color(pet.pulseLayout, "paint"))
        // Inflation must leave exactly four children inside the pulse layout.
        assertEquals(4, pet.pulseLayout.childCount)
        // PetResultTextView starts gone; MicButton falls back to its drawable or takes background_res.
        assertEquals(View.GONE, pet.resultText.visibility)
        assertNotNull(pet.micButton.background)
        val mic = MicButton(context, Robolectric.buildAttributeSet()
            .addAttribute(S.MicButton[S.MicButton_background_res], "@color/color_black_70").build())
        // A colour resource given as background_res must become a ColorDrawable; the cast fails if
        // the widget uses another drawable type.
        assertEquals(context.getColor(R.color.color_black_70), (mic.background as ColorDrawable).color)

        // Camera screen: CameraOverlayView's translucent_color, the three result sheets, the type selector.
        val camera: CameraBinding = inflate(L.activity_camera)
        // The overlay's private fillPaint must carry the translucent colour set in
        // activity_camera.
        assertEquals(context.getColor(R.color.color_black_70), color(camera.cameraOverlay, "fillPaint"))
        for (sheet in listOf<ViewGroup>(camera.result, camera.resultSeparated, camera.resultEthnicity)) {
            // Every sheet needs LockableBottomSheetBehavior as its layout behaviour and at least
            // one child already inflated.
            assertTrue((sheet.layoutParams as CoordinatorLayout.LayoutParams).behavior is LockableBottomSheetBehavior<*>)
            assertTrue(sheet.childCount > 0)
        }
        val res = context.resources
        // The separated result sheet's top and bottom padding must match these two dimension
        // resources.
        assertEquals(res.getDimensionPixelSize(R.dimen.space_xxs_large), camera.resultSeparated.paddingBottom)
        assertEquals(res.getDimensionPixelSize(R.dimen.space_small), camera.resultSeparated.paddingTop)
        assertNotNull(camera.result.background)
        // requireViewById throws if the Services view is missing, so this line alone asserts the
        // selector contains it.
        camera.typeSelector.requireViewById<View>(I.Services)

        // LensImageButton: the item_service_type root keeps its padding and scale type.
        val lens: LensButtonBinding = inflate(L.item_service_type)
        // The item_service_type root must keep FIT_CENTER and the small left padding.
        assertEquals(ImageView.ScaleType.FIT_CENTER, lens.button.scaleType)
        assertEquals(res.getDimensionPixelSize(R.dimen.space_xx_small), lens.button.paddingLeft)

        // DashboardButton: plain in item_dashboard_button; text, image and singleColumnButton from attrs.
        val item: DashboardButtonBinding = inflate(L.item_dashboard_button)
        // Without attributes the button is two-column and its title is empty.
        assertFalse(item.button.singleColumn)
        assertEquals("", item.button.requireViewById<TextView>(I.Title).text.toString())
        // Sets text, single-column mode and an image from a colour resource. The resource must
        // appear as a ColorDrawable in the Image view.
        val button = DashboardButton(context, Robolectric.buildAttributeSet()
            .addAttribute(S.DashboardButton[S.DashboardButton_text], "Translate")
            .addAttribute(S.DashboardButton[S.DashboardButton_singleColumnButton], "true")
            .addAttribute(S.DashboardButton[S.DashboardButton_image], "@color/color_black_70").build())
        assertEquals("Translate", button.requireViewById<TextView>(I.Title).text.toString())
        assertTrue(button.singleColumn)
        assertEquals(context.getColor(R.color.color_black_70),
            (button.requireViewById<ImageView>(I.Image).drawable as ColorDrawable).color)
    }
}

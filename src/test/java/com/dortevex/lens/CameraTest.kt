package com.dortevex.lens

import android.Manifest
import android.app.Activity
import android.content.ClipboardManager
import android.content.ContentResolver
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageDecoder
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.speech.tts.TextToSpeech
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.camera.core.CameraSelector
import androidx.recyclerview.widget.RecyclerView
import app.adjust.AppComponent
import app.landing.observe.LandingFragment
import app.lens.util.AppState
import app.lens.util.UiState
import com.dortevex.lens.ui.camera.CameraActivity
import com.dortevex.lens.widget.service_selector_view.HorizontalCarouselRecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.firebase.analytics.FirebaseAnalytics
import languages.LanguagesFragment
import org.junit.Assert.assertEquals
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
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowTextToSpeech
import org.robolectric.shadows.ShadowToast
import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration
import javax.imageio.ImageIO

/** Issues 9 and 10: the camera screen driven from its intent, carousel, buttons and gallery, against the stub backend. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = [CameraTest.LegacyImageDecoder::class])
@GraphicsMode(GraphicsMode.Mode.LEGACY)
class CameraTest {
    /** Legacy graphics has no ImageDecoder for files (native only): the picked file is read with ImageIO. */
    @Implements(ImageDecoder::class)
    class LegacyImageDecoder {
        companion object {
            @JvmStatic @Implementation
            fun decodeBitmap(source: ImageDecoder.Source): Bitmap = decode(source)

            @JvmStatic @Implementation
            fun decodeBitmap(source: ImageDecoder.Source, @Suppress("UNUSED_PARAMETER") l: ImageDecoder.OnHeaderDecodedListener): Bitmap = decode(source)

            private fun decode(source: ImageDecoder.Source): Bitmap {
                val field = { n: String -> source.javaClass.getDeclaredField(n).apply { isAccessible = true }.get(source) }
                val img = (field("mResolver") as ContentResolver).openInputStream(field("mUri") as Uri)!!.use { ImageIO.read(it) }
                return Bitmap.createBitmap(img.getRGB(0, 0, img.width, img.height, null, 0, img.width), img.width, img.height, Bitmap.Config.ARGB_8888)
            }
        }
    }

    companion object {
        @BeforeClass @JvmStatic
        fun backend() { TestBackend.start() }
    }

    private val app get() = RuntimeEnvironment.getApplication() as LensApplication
    private val events get() = FirebaseAnalytics.getInstance(app).loggedEvents.map { it.first }

    @Before
    fun reset() {
        AppState.hasPending = false
        AppState.lastMessage = ""
        ShadowChoreographer.setPaused(true)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
    }

    private fun idle(ms: Long = 20) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms)); Thread.sleep(ms)
    }

    private fun until(what: String, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!cond()) { if (System.currentTimeMillis() > end) fail("timed out waiting for $what (dialog: ${dialogMessage()})"); idle() }
    }

    /** The splash (registration, features, localization) then CameraActivity as the dashboard opens it. */
    private fun open(type: String): CameraActivity {
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        Robolectric.buildActivity(Class.forName(launcher.component!!.className) as Class<Activity>, launcher).setup()
        val features = (app.generatedComponent() as AppComponent).sessionProvider.get()
        until("splash") { features.features != null && shadowOf(app).nextStartedActivity != null }
        val a = Robolectric.buildActivity(CameraActivity::class.java, Intent(app, CameraActivity::class.java).putExtra("service_type", type)).setup().get()
        until("camera ready") { a.binding.toolbar.language.text.isNotEmpty() && carousel(a).currentPosition >= 0 && a.viewModel.appConfig != null && a.viewModel.overlayTextState.value is UiState.Success && a.viewModel.contentState.value is UiState.Success }
        return a
    }

    private fun carousel(a: CameraActivity) = a.binding.typeSelector.findViewById<HorizontalCarouselRecyclerView>(R.id.Services)

    private fun tapService(a: CameraActivity, position: Int) {
        until("carousel item $position") { carousel(a).findViewHolderForAdapterPosition(position) != null }
        carousel(a).findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    private fun image(w: Int, h: Int, rgb: Int, text: Boolean = false): BufferedImage {
        val img = BufferedImage(w, h, BufferedImage.TYPE_INT_RGB)
        for (y in 0 until h) for (x in 0 until w) img.setRGB(x, y, rgb)
        // "HELLO" in a 5x7 block font, 10 px a dot, for the OCR stand-in.
        if (text) listOf("H...HH...HH...HHHHHHH...HH...HH...H", "EEEEEE....E....EEEE.E....E....EEEEE", "L....L....L....L....L....L....LLLLL",
            "L....L....L....L....L....L....LLLLL", ".OOO.O...OO...OO...OO...OO...O.OOO.").forEachIndexed { g, glyph ->
            glyph.forEachIndexed { i, c -> if (c != '.') for (d in 0 until 100) img.setRGB(20 + (g * 6 + i % 5) * 10 + d % 10, 40 + (i / 5) * 10 + d / 10, 0) }
        }
        return img
    }

    /** The gallery button, answered with the given image as the picker would. */
    private fun pick(a: CameraActivity, img: BufferedImage) {
        val file = File.createTempFile("pick", ".jpg", a.cacheDir).also { ImageIO.write(img, "jpg", it) }
        a.binding.gallery.performClick()
        val request = shadowOf(a).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.action)
        shadowOf(a).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
    }

    private fun <T> result(state: () -> UiState<T>): T {
        until("a result") { state() is UiState.Success || state() is UiState.Error }
        return (state() as? UiState.Success)?.data ?: throw AssertionError("error: ${(state() as UiState.Error).throwable}")
    }

    private fun dialogMessage() = ShadowDialog.getLatestDialog()?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    private fun touch(v: View, action: Int, x: Float, y: Float) =
        v.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0))

    @Test
    fun openSelectServiceCropTorchAndShutter() {
        val a = open("celebrity")
        // J1: centred on the intent's service; title, overlay, back camera, language chip follow.
        assertEquals(2, carousel(a).currentPosition)
        assertEquals(2, a.viewModel.selectedIndexState.value)
        assertEquals("Celebrity", a.binding.selectedService.text.toString())
        assertEquals(View.VISIBLE, a.binding.cameraOverlay.visibility)
        assertEquals("English", a.binding.toolbar.language.text.toString())
        assertEquals(CameraSelector.DEFAULT_BACK_CAMERA, a.cameraController.cameraSelector)
        // J2: a tap on another item scrolls it to the centre; the text tab hides the crop overlay.
        tapService(a, 1)
        until("text tab") { a.viewModel.selectedIndexState.value == 1 }
        assertEquals("Text", a.binding.selectedService.text.toString())
        assertEquals(View.INVISIBLE, a.binding.cameraOverlay.visibility)
        tapService(a, 3)
        until("nation tab") { a.viewModel.selectedIndexState.value == 3 }
        assertEquals("Nationality", a.binding.selectedService.text.toString())
        // The front camera is asked for; this device has none, so the back one stays instead of a crash.
        assertEquals(CameraSelector.DEFAULT_BACK_CAMERA, a.cameraController.cameraSelector)
        tapService(a, 0)
        until("object tab") { a.viewModel.selectedIndexState.value == 0 }
        assertEquals(View.VISIBLE, a.binding.cameraOverlay.visibility)
        // J5: the centre drags the box, a corner resizes it, both kept inside the view.
        val overlay = a.binding.cameraOverlay
        val box = android.graphics.RectF(overlay.cropState.cropRect)
        assertTrue("overlay laid out: $box", box.width() > 0 && box.height() > 0)
        touch(overlay, MotionEvent.ACTION_DOWN, box.centerX(), box.centerY())
        touch(overlay, MotionEvent.ACTION_MOVE, box.centerX(), box.centerY() + 20)
        touch(overlay, MotionEvent.ACTION_UP, box.centerX(), box.centerY() + 20)
        assertEquals(box.top + 20, overlay.cropState.cropRect.top, 0.5f)
        assertEquals(box.width(), overlay.cropState.cropRect.width(), 0.5f)
        val moved = android.graphics.RectF(overlay.cropState.cropRect)
        idle(500) // the single-touch guard clears after 400 ms
        touch(overlay, MotionEvent.ACTION_DOWN, moved.left, moved.top)
        touch(overlay, MotionEvent.ACTION_MOVE, -500f, moved.top + 30)
        touch(overlay, MotionEvent.ACTION_UP, -500f, moved.top + 30)
        assertEquals(0f, overlay.cropState.cropRect.left, 0.5f)
        assertEquals(moved.top + 30, overlay.cropState.cropRect.top, 0.5f)
        assertEquals(moved.right, overlay.cropState.cropRect.right, 0.5f)
        // J13: the flash button toggles the torch and the state logged with a capture.
        a.binding.flash.performClick()
        assertTrue(a.binding.flash.isSelected && a.captureRequested)
        a.binding.flash.performClick()
        assertTrue(!a.binding.flash.isSelected && !a.captureRequested)
        // J3: a tap on the centred item is the shutter: it locks further shots; with no preview frame
        // (no camera here) the capture resets after its 750 ms wait.
        tapService(a, 0)
        assertTrue(a.viewModel.isCaptureLocked)
        until("reset without a frame") { !a.viewModel.isCaptureLocked }
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, a.resultSheet.state)
    }

    @Test
    fun galleryObjectResultUtilitiesLanguageAndClose() {
        val a = open("object")
        // J4 + J6: picked image -> crop -> scale -> web detector -> chips and texts in the result sheet.
        pick(a, image(300, 400, 0xC81E1E))
        until("picked image shown") { a.binding.capturedImage.visibility == View.VISIBLE }
        val web = result { a.viewModel.firstResultState.value }
        until("sheet shown") { a.resultSheet.state == BottomSheetBehavior.STATE_EXPANDED }
        assertEquals(3, a.binding.result.relatedAdapter.itemCount)
        val first = web.relatedTexts!!.first()
        assertEquals(first.sourceText, a.binding.result.sourceText.text.toString())
        assertEquals("[en] ${first.sourceText}", a.binding.result.targetText.text.toString())
        assertTrue(events.containsAll(listOf("add_photo", "object_recognition")))
        // J11: copy, speak and share the selected text.
        val tools = a.binding.result.utilityView
        tools.findViewById<View>(R.id.CopyText).performClick()
        assertEquals("[en] ${first.sourceText}", (a.getSystemService(ClipboardManager::class.java)).primaryClip!!.getItemAt(0).text)
        assertEquals("Copied", ShadowToast.getTextOfLatestToast())
        tools.findViewById<View>(R.id.Speaker).performClick()
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).onInitListener.onInit(TextToSpeech.SUCCESS) // the engine comes up
        assertEquals("[en] ${first.sourceText}", shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).lastSpokenText)
        tools.findViewById<View>(R.id.Share).performClick()
        val chooser = shadowOf(a).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        assertEquals("[en] ${first.sourceText}", (chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT))!!.getStringExtra(Intent.EXTRA_TEXT))
        // J12: languages from the backend, searched case-insensitively; a pick changes the toolbar and
        // re-requests the shown result.
        a.binding.toolbar.dropDown.performClick()
        idle(100)
        val fragment = a.supportFragmentManager.fragments.filterIsInstance<LanguagesFragment>().single()
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.LanguageList)
        until("languages") { list.adapter?.itemCount == 5 }
        fragment.requireView().findViewById<EditText>(R.id.LangugeEditText).setText("DEUT")
        assertEquals(1, list.adapter!!.itemCount)
        fragment.requireView().findViewById<EditText>(R.id.LangugeEditText).setText("")
        assertEquals(5, list.adapter!!.itemCount)
        fragment.requireView().findViewById<EditText>(R.id.LangugeEditText).setText("deu")
        until("row") { list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        until("fragment closed") { a.supportFragmentManager.fragments.none { it is LanguagesFragment } }
        assertEquals("Deutsch", a.binding.toolbar.language.text.toString())
        until("result in German") { a.binding.result.targetText.text.toString() == "[de] ${first.sourceText}" }
        // J14: close hides the sheet and returns to the preview.
        a.binding.result.findViewById<View>(R.id.ResultClose).performClick()
        until("sheet hidden") { a.resultSheet.state == BottomSheetBehavior.STATE_HIDDEN }
        assertEquals(View.GONE, a.binding.capturedImage.visibility)
        assertEquals(View.VISIBLE, a.binding.group.visibility)
        assertTrue(!a.viewModel.isCaptureLocked)
    }

    @Test
    fun textTranslatedAndNoTextMessage() {
        val a = open("translation")
        // J8: the OCR text of the picked image is translated by the backend and shown.
        pick(a, image(400, 200, 0xFFFFFF, text = true))
        val text = result { a.viewModel.thirdResultState.value }.result.single()
        assertTrue("recognized: ${text.sourceText}", text.sourceText.startsWith("hel"))
        until("sheet shown") { a.separatedResultSheet.state == BottomSheetBehavior.STATE_EXPANDED }
        assertEquals("[en] ${text.sourceText}", a.binding.resultSeparated.translatedText.text.toString().trim())
        assertTrue(events.contains("translation"))
        // J14: back with a result shown closes it instead of leaving.
        a.binding.toolbar.back.performClick()
        until("sheet hidden") { a.separatedResultSheet.state == BottomSheetBehavior.STATE_HIDDEN }
        assertTrue(!a.isFinishing)
        // J15: an image without text shows the localized "no text" message.
        pick(a, image(400, 200, 0xFFFFFF))
        until("no-text dialog") { dialogMessage() == "No text found." }
    }

    @Test
    fun celebrityEthnicityAndDetailedDetector() {
        val a = open("celebrity")
        // J7: the celebrity answer in the result sheet.
        pick(a, image(300, 300, 0x2850C8))
        val celebrity = result { a.viewModel.firstResultState.value }
        assertTrue(a.binding.result.sourceText.text.startsWith("No known face"))
        assertEquals(celebrity.relatedTexts!!.first().sourceText, a.binding.result.sourceText.text.toString())
        a.binding.result.findViewById<View>(R.id.ResultClose).performClick()
        // J9: without a face in the frame the face-not-found message shows; with one, four countries.
        tapService(a, 3)
        until("nation tab") { a.viewModel.selectedIndexState.value == 3 }
        pick(a, image(300, 300, 0xE0AC8A))
        until("no-face dialog") { dialogMessage() == "No face found." }
        a.viewModel.isReady = true // the analyzer's verdict on a camera frame; no frames arrive without a camera
        pick(a, image(300, 300, 0xE0AC8A))
        val nation = result { a.viewModel.fourthResultState.value }
        until("ethnicity sheet") { a.ethnicityResultSheet.state == BottomSheetBehavior.STATE_EXPANDED }
        assertEquals(4, nation.ethnicityList.size)
        assertEquals(4, a.binding.resultEthnicity.countriesList.adapter!!.itemCount)
        assertTrue(events.contains("ethnicity_estimate"))
        a.binding.resultEthnicity.findViewById<View>(R.id.ResultEthnicityClose).performClick()
        until("ethnicity hidden") { a.ethnicityResultSheet.state == BottomSheetBehavior.STATE_HIDDEN }
        // J10: tab 4 posts its own feature type to the detailed detector.
        tapService(a, 4)
        until("plant tab") { a.viewModel.selectedIndexState.value == 4 }
        assertEquals("Plant", a.binding.selectedService.text.toString())
        pick(a, image(300, 300, 0x28A03C))
        val detail = result { a.viewModel.secondResultState.value }
        assertTrue(detail.relatedTexts!!.sourceText!!.startsWith("plant: "))
        until("separated sheet") { a.separatedResultSheet.state == BottomSheetBehavior.STATE_EXPANDED }
        assertEquals(detail.relatedTexts!!.sourceText, a.binding.resultSeparated.translatedText.text.toString().trim())
    }

    @Test
    fun usageLimitOpensPaywallForUnpaidOnly() {
        val a = open("object")
        val prefs = a.viewModel.sharedPref
        val config = prefs.getAppConfig()!!
        val camera = config.showPackages!!["camera"]!!
        prefs.setAppConfig(config.copy(showPackages = config.showPackages + ("object" to camera.copy(limit = 1))))
        // One result is allowed and lowers the limit to 0 ...
        pick(a, image(300, 400, 0xC81E1E))
        result { a.viewModel.firstResultState.value }
        assertEquals(0, prefs.getAppConfig()!!.showPackages!!["object"]!!.limit)
        a.binding.result.findViewById<View>(R.id.ResultClose).performClick()
        until("reset") { a.resultSheet.state == BottomSheetBehavior.STATE_HIDDEN }
        // ... then a paid user goes on, an unpaid one gets the paywall instead of a capture.
        AppState.hasPending = true
        assertTrue(!a.viewModel.shouldShowPackage())
        AppState.hasPending = false
        tapService(a, 0)
        until("paywall") { a.supportFragmentManager.findFragmentByTag("FragmentLanding") is LandingFragment }
        assertTrue(!a.viewModel.isCaptureLocked)
    }

    @Test
    fun dbg() {
        val file = File.createTempFile("pick", ".jpg", app.cacheDir).also { ImageIO.write(image(400, 200, 0xFFFFFF, text = true), "jpg", it) }
        val uri = Uri.fromFile(file)
        val m = android.provider.MediaStore.Images.Media.getBitmap(app.contentResolver, uri)
        println("DBG media ${m.width}x${m.height} px=${Integer.toHexString(m.getPixel(25, 45))} ${Integer.toHexString(m.getPixel(5, 5))}")
        val ii = com.google.mlkit.vision.common.InputImage.fromFilePath(app, uri)
        val b = ii.bitmapInternal!!
        println("DBG ii ${b.width}x${b.height} px=${Integer.toHexString(b.getPixel(25, 45))} ${Integer.toHexString(b.getPixel(5, 5))}")
        val t = com.google.mlkit.vision.text.StandInTextRecognizer().process(b, 0)
        println("DBG ocr ${t.isSuccessful} ${if (t.isSuccessful) t.result.text else t.exception}")
        val t2 = com.google.mlkit.vision.text.StandInTextRecognizer().process(m, 0)
        println("DBG ocr2 ${t2.isSuccessful} ${if (t2.isSuccessful) t2.result.text else t2.exception}")
    }
}

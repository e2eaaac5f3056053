package com.dortevex.lens

import android.Manifest
import android.app.Activity
import android.content.ClipboardManager
import android.content.ContentResolver
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.graphics.RectF
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.provider.MediaStore
import android.speech.tts.TextToSpeech
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.camera.core.CameraSelector
import androidx.camera.core.ZoomState
import androidx.camera.core.impl.utils.futures.Futures
import androidx.camera.view.CameraController
import androidx.camera.view.PreviewView
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import app.adjust.AppComponent
import app.landing.observe.LandingFragment
import app.lens.util.AppState
import app.lens.util.addFragmentWithTransition
import app.lens.util.UiState
import app.ui.results.EthnicityAdapter
import com.dortevex.lens.ui.camera.CameraActivity
import com.dortevex.lens.widget.service_selector_view.HorizontalCarouselRecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior as Sheet
import com.google.firebase.analytics.FirebaseAnalytics
import languages.LanguagesFragment
import org.junit.Assert.*
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.*
import org.robolectric.shadows.*
import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration
import javax.imageio.ImageIO

/** The camera screen driven from its intent, carousel, buttons and gallery, against the stub backend. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = [CameraTest.LegacyImageDecoder::class, CameraTest.LegacyMedia::class,
    CameraTest.InputPreview::class, CameraTest.InputZoom::class])
@GraphicsMode(GraphicsMode.Mode.LEGACY)
class CameraTest {
    /** Legacy graphics decodes no files (ImageDecoder is native, MediaStore gives a blank 100x100): read them with ImageIO. */
    @Implements(ImageDecoder::class)
    class LegacyImageDecoder {
        companion object {
            @JvmStatic @Implementation
            fun decodeBitmap(source: ImageDecoder.Source): Bitmap {
                val field = { n: String -> source.javaClass.getDeclaredField(n).apply { isAccessible = true }.get(source) }
                return read(field("mResolver") as ContentResolver, field("mUri") as Uri)
            }

            fun read(resolver: ContentResolver, uri: Uri): Bitmap {
                val img = resolver.openInputStream(uri)!!.use { ImageIO.read(it) }
                return Bitmap.createBitmap(img.getRGB(0, 0, img.width, img.height, null, 0, img.width), img.width, img.height, Bitmap.Config.ARGB_8888)
            }
        }
    }

    @Implements(MediaStore.Images.Media::class)
    class LegacyMedia {
        companion object {
            @JvmStatic @Implementation
            fun getBitmap(resolver: ContentResolver, uri: Uri): Bitmap = LegacyImageDecoder.read(resolver, uri)
        }
    }

    /** The device stand-in: the preview frame is the input image a test sets, sized like the view. */
    @Implements(PreviewView::class)
    class InputPreview : ShadowViewGroup() {
        @Implementation fun getBitmap(): Bitmap? = input?.let { Bitmap.createScaledBitmap(it, realView.width, realView.height, true) }
    }

    /** A zoom range of 1..4 that keeps the ratio asked for. */
    @Implements(CameraController::class)
    class InputZoom {
        private val state = MutableLiveData<ZoomState>(zoom(1f))
        @Implementation fun getZoomState(): androidx.lifecycle.LiveData<ZoomState> = state
        @Implementation fun setZoomRatio(ratio: Float) = Futures.immediateFuture<Void>(null).also { state.value = zoom(ratio) }
        private fun zoom(r: Float) = object : ZoomState {
            override fun getZoomRatio() = r; override fun getMinZoomRatio() = 1f; override fun getMaxZoomRatio() = 4f
            override fun getLinearZoom() = (r - 1) / 3
        }
    }

    companion object {
        var input: Bitmap? = null

        @BeforeClass @JvmStatic
        fun backend() { TestBackend.start() }
    }

    private val app get() = RuntimeEnvironment.getApplication() as LensApplication
    private val events get() = FirebaseAnalytics.getInstance(app).loggedEvents.map { it.first }

    @Before
    fun reset() {
        AppState.hasPending = false
        AppState.targetLanguageCode = ""
        input = null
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
        val features = (app.generatedComponent() as AppComponent).featuresUseCaseProvider.get()
        until("splash") { features.features != null && shadowOf(app).nextStartedActivity != null }
        val a = Robolectric.buildActivity(CameraActivity::class.java, Intent(app, CameraActivity::class.java).putExtra("service_type", type)).setup().get()
        until("camera ready") { a.binding.toolbar.language.text.isNotEmpty() && carousel(a).currentPosition >= 0 && a.viewModel.appConfig != null && a.viewModel.featureTitleState.value is UiState.Success && a.viewModel.contentState.value is UiState.Success }
        return a
    }

    private fun carousel(a: CameraActivity) = a.binding.typeSelector.findViewById<HorizontalCarouselRecyclerView>(R.id.Services)

    /** A tap on a carousel item: another one scrolls to the centre and is selected, the centred one is the shutter. */
    private fun tap(a: CameraActivity, position: Int, select: Boolean = true) {
        until("carousel item $position") { carousel(a).findViewHolderForAdapterPosition(position) != null }
        carousel(a).findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        if (select) until("tab $position") { a.viewModel.selectedIndexState.value == position }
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

    private fun drag(v: View, x: Float, y: Float, toX: Float, toY: Float) = listOf(MotionEvent.ACTION_DOWN to (x to y),
        MotionEvent.ACTION_MOVE to (toX to toY), MotionEvent.ACTION_UP to (toX to toY)).forEach { (action, at) ->
        v.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, at.first, at.second, 0)) }

    @Test
    fun openSelectServiceCropTorchAndShutter() {
        val a = open("celebrity")
        // Centred on the intent's service; title, overlay, back camera, language chip follow.
        assertEquals(2, carousel(a).currentPosition)
        assertEquals("Celebrity", "${a.binding.selectedService.text}")
        assertEquals(View.VISIBLE, a.binding.cameraOverlay.visibility)
        assertEquals("English", "${a.binding.toolbar.language.text}")
        assertEquals(CameraSelector.DEFAULT_BACK_CAMERA, a.cameraController.cameraSelector)
        // A press on another item that ends in a cancel (the list took the gesture) is no tap.
        until("carousel item 1") { carousel(a).findViewHolderForAdapterPosition(1) != null }
        val item = carousel(a).findViewHolderForAdapterPosition(1)!!.itemView
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_CANCEL).forEach { item.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), it, 5f, 5f, 0)) }
        assertFalse("no scroll to the item", carousel(a).layoutManager!!.isSmoothScrolling)
        // A tap on another item scrolls it to the centre; the text tab hides the crop overlay.
        tap(a, 1)
        assertEquals("Text", "${a.binding.selectedService.text}")
        assertEquals(View.INVISIBLE, a.binding.cameraOverlay.visibility)
        tap(a, 3)
        assertEquals("Nationality", "${a.binding.selectedService.text}")
        // The front camera is asked for; this device has none, so the back one stays instead of a crash.
        assertEquals(CameraSelector.DEFAULT_BACK_CAMERA, a.cameraController.cameraSelector)
        tap(a, 0)
        assertEquals(View.VISIBLE, a.binding.cameraOverlay.visibility)
        // The centre drags the box, a corner resizes it, both kept inside the view.
        val overlay = a.binding.cameraOverlay
        val b = RectF(overlay.cropState.cropRect)
        assertTrue("overlay laid out: $b", b.width() > 0 && b.height() > 0)
        drag(overlay, b.centerX(), b.centerY(), b.centerX(), b.centerY() + 20)
        assertEquals(RectF(b.left, b.top + 20, b.right, b.bottom + 20), overlay.cropState.cropRect)
        idle(500) // the single-touch guard clears after 400 ms
        drag(overlay, b.left, b.top + 20, -500f, b.top + 50)
        assertEquals(RectF(0f, b.top + 50, b.right, b.bottom + 20), overlay.cropState.cropRect)
        // The flash button toggles the torch (and the flash state a capture logs).
        a.binding.flash.performClick()
        assertTrue(a.binding.flash.isSelected && a.isFlashOn)
        a.binding.flash.performClick()
        assertFalse(a.binding.flash.isSelected || a.isFlashOn)
        // A cancelled pick leaves the shutter free.
        a.binding.gallery.performClick()
        shadowOf(a).receiveResult(shadowOf(a).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        idle(100)
        assertFalse(a.viewModel.isCaptureLocked)
        // A tap on the centred item is the shutter and locks further shots; without a preview frame
        // (no camera) the capture resets after its 750 ms wait.
        tap(a, 0, select = false)
        assertTrue(a.viewModel.isCaptureLocked)
        until("reset without a frame") { !a.viewModel.isCaptureLocked }
        assertEquals(Sheet.STATE_HIDDEN, a.resultSheet.state)
        // With a frame (the input image, red in the box, blue outside), the shot is saved, cropped, sent to the
        // object endpoint and its chips shown (legacy graphics scale to black, so the stub's colour label can't show the crop).
        val (w, h, box) = Triple(a.binding.viewFinder.width, a.binding.viewFinder.height, overlay.cropState.cropRect)
        input = Bitmap.createBitmap(IntArray(w * h) { if (box.contains(it % w + .5f, it / w + .5f)) 0xFFC81E1E.toInt() else 0xFF2850C8.toInt() }, w, h, Bitmap.Config.ARGB_8888)
        tap(a, 0, select = false)
        assertEquals(3, result { a.viewModel.webDetectorResultState.value }.relatedTexts!!.size)
        until("sheet shown") { a.resultSheet.state == Sheet.STATE_EXPANDED }
        assertEquals(3, a.binding.result.relatedAdapter.itemCount)
        val saved = ImageIO.read(a.viewModel.croppedFile!!)
        assertEquals(listOf(w, h, 0xC81E1E, 0x2850C8), listOf(saved.width, saved.height, saved.getRGB(box.centerX().toInt(), box.centerY().toInt()) and 0xFFFFFF, saved.getRGB(w - 1, h - 1) and 0xFFFFFF))
        assertTrue(events.containsAll(listOf("take_photo", "object_recognition")))
        // A pinch scales the zoom ratio, kept within the camera's range.
        val pinch = shadowOf(a.scaleDetector)
        pinch.setScaleFactor(1.5f)
        pinch.listener.onScale(a.scaleDetector)
        assertEquals(1.5f, a.cameraController.zoomState.value!!.zoomRatio)
        pinch.setScaleFactor(5f)
        pinch.listener.onScale(a.scaleDetector)
        assertEquals(4f, a.cameraController.zoomState.value!!.zoomRatio)
    }

    @Test
    fun galleryObjectResultUtilitiesLanguageCloseAndLimit() {
        val a = open("object")
        // Two results allowed for "object" (each lowers the limit), then the paywall.
        val prefs = a.viewModel.sharedPref
        val config = prefs.getAppConfig()!!
        prefs.setAppConfig(config.copy(showPackages = config.showPackages!! + ("object" to config.showPackages!!["camera"]!!.copy(limit = 2))))
        // Picked image -> crop -> scale -> web detector -> chips and texts in the result sheet.
        pick(a, image(300, 400, 0xC81E1E))
        until("picked image shown") { a.binding.capturedImage.visibility == View.VISIBLE }
        val first = result { a.viewModel.webDetectorResultState.value }.relatedTexts!!.first()
        val target = "[en] ${first.sourceText}"
        until("sheet shown") { a.resultSheet.state == Sheet.STATE_EXPANDED }
        assertEquals(3, a.binding.result.relatedAdapter.itemCount)
        assertEquals(target, "${a.binding.result.targetText.text}")
        assertTrue(events.containsAll(listOf("add_photo", "object_recognition")))
        // Copy, speak and share the selected text.
        val tools = a.binding.result.utilityView
        tools.findViewById<View>(R.id.CopyText).performClick()
        assertEquals(target, a.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text)
        assertEquals("Copied", ShadowToast.getTextOfLatestToast())
        tools.findViewById<View>(R.id.Speaker).performClick()
        val tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
        tts.onInitListener.onInit(TextToSpeech.SUCCESS) // the engine comes up
        assertEquals(target, tts.lastSpokenText)
        tools.findViewById<View>(R.id.Share).performClick()
        val chooser = shadowOf(a).nextStartedActivity
        @Suppress("DEPRECATION")
        assertEquals(target, chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))
        // Languages from the backend, searched case-insensitively; a pick sets the toolbar and re-requests.
        a.binding.toolbar.dropDown.performClick()
        idle(100)
        val fragment = a.supportFragmentManager.fragments.filterIsInstance<LanguagesFragment>().single()
        // Another screen over the list and back: its view is made again, each language once.
        a.addFragmentWithTransition(Fragment(), a.binding.cameraContainer.id, null)
        until("list covered") { fragment.view == null }
        a.supportFragmentManager.popBackStack()
        until("list back") { fragment.view != null }
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.LanguageList)
        until("languages") { list.adapter?.itemCount == 5 }
        assertEquals("the screen's and the new view's collectors", 2, a.viewModel.languagesState.subscriptionCount.value)
        val search = fragment.requireView().findViewById<EditText>(R.id.LangugeEditText)
        search.setText("DEUT")
        assertEquals(1, list.adapter!!.itemCount)
        search.setText("")
        assertEquals(5, list.adapter!!.itemCount)
        search.setText("deu")
        until("row") { list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        until("fragment closed") { a.supportFragmentManager.fragments.none { it is LanguagesFragment } }
        assertEquals("Deutsch", "${a.binding.toolbar.language.text}")
        until("result in German") { "${a.binding.result.targetText.text}" == "[de] ${first.sourceText}" }
        // Close hides the sheet and returns to the preview.
        a.binding.result.findViewById<View>(R.id.ResultClose).performClick()
        until("sheet hidden") { a.resultSheet.state == Sheet.STATE_HIDDEN }
        assertEquals(View.GONE, a.binding.capturedImage.visibility)
        assertEquals(View.VISIBLE, a.binding.bottomViews.visibility)
        assertEquals(0, prefs.getAppConfig()!!.showPackages!!["object"]!!.limit)
        AppState.hasPending = true
        assertFalse(a.viewModel.shouldShowPackage())
        AppState.hasPending = false
        tap(a, 0, select = false)
        until("paywall") { a.supportFragmentManager.findFragmentByTag("FragmentLanding") is LandingFragment }
        assertFalse(a.viewModel.isCaptureLocked)
    }

    @Test
    fun textTranslatedAndNoTextMessage() {
        val a = open("translation")
        // The OCR text of the picked image is translated by the backend and shown.
        pick(a, image(400, 200, 0xFFFFFF, text = true))
        val text = result { a.viewModel.translationResultState.value }.result.single()
        assertTrue("recognized: ${text.sourceText}", text.sourceText.startsWith("hel"))
        until("sheet shown") { a.separatedResultSheet.state == Sheet.STATE_EXPANDED }
        assertEquals("[en] ${text.sourceText}", "${a.binding.resultSeparated.translatedText.text}".trim())
        assertTrue(events.contains("translation"))
        // Back with a result shown closes it instead of leaving.
        a.binding.toolbar.back.performClick()
        until("sheet hidden") { a.separatedResultSheet.state == Sheet.STATE_HIDDEN }
        assertFalse(a.isFinishing)
        // An image without text shows the localized "no text" message.
        pick(a, image(400, 200, 0xFFFFFF))
        until("no-text dialog") { dialogMessage() == "No text found." }
        // A backend error shows its message and resets the screen.
        a.viewModel.sharedPref.token = "expired"
        pick(a, image(400, 200, 0xFFFFFF, text = true))
        until("error dialog") { dialogMessage() == "Unknown or missing token" }
        until("reset") { a.separatedResultSheet.state == Sheet.STATE_HIDDEN && !a.viewModel.isCaptureLocked }
        // Leaving the screen clears its view model, which ends the upload threads.
        val uploads = a.viewModel.uploadExecutor
        a.viewModelStore.clear()
        assertTrue(uploads.isShutdown)
    }

    @Test
    fun celebrityEthnicityAndDetailedDetector() {
        val a = open("celebrity")
        // The celebrity answer in the result sheet.
        pick(a, image(300, 300, 0x2850C8))
        result { a.viewModel.webDetectorResultState.value }
        assertTrue("${a.binding.result.sourceText.text}".startsWith("No known face"))
        a.binding.result.findViewById<View>(R.id.ResultClose).performClick()
        // Without a face in the frame the face-not-found message shows; with one, four countries.
        tap(a, 3)
        // Before the alert texts have loaded, the dialog still shows, with the system's OK.
        val texts = a.viewModel.contentState.value
        a.viewModel.contentState.value = UiState.Idle
        pick(a, image(300, 300, 0xE0AC8A))
        until("no-face dialog") { dialogMessage() == "No face found." }
        assertEquals("OK", "${(ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).text}")
        a.viewModel.contentState.value = texts
        a.viewModel.isFaceDetected = true // the analyzer's verdict on a camera frame; no frames arrive without a camera
        pick(a, image(300, 300, 0xE0AC8A))
        result { a.viewModel.ethnicityResultState.value }
        until("ethnicity sheet") { a.ethnicityResultSheet.state == Sheet.STATE_EXPANDED }
        val countries = a.binding.resultEthnicity.countriesList
        until("country rows") { countries.childCount == 4 }
        assertEquals((countries.adapter as EthnicityAdapter).items[0].country, "${countries.getChildAt(0).findViewById<TextView>(R.id.EthnicityCountry).text}")
        assertTrue(events.contains("ethnicity_estimate"))
        a.binding.resultEthnicity.findViewById<View>(R.id.ResultEthnicityClose).performClick()
        until("ethnicity hidden") { a.ethnicityResultSheet.state == Sheet.STATE_HIDDEN }
        // Tab 4 posts its own feature type to the detailed detector.
        tap(a, 4)
        assertEquals("Plant", "${a.binding.selectedService.text}")
        pick(a, image(300, 300, 0x28A03C))
        val detail = result { a.viewModel.detailedDetectorResultState.value }.relatedTexts!!.sourceText!!
        assertTrue(detail, detail.startsWith("plant: "))
        until("separated sheet") { a.separatedResultSheet.state == Sheet.STATE_EXPANDED }
        assertEquals(detail, "${a.binding.resultSeparated.translatedText.text}".trim())
    }
}

/*
 * Runs a camera screen that shows a CameraX preview, takes a still from it or a picked gallery
 * image, and passes the image to CameraViewModel for validation and processing, with results shown
 * in three bottom sheets. The carousel selection sets the view model's feature index and nation
 * mode, and a change into or out of nation mode re-runs startCamera to switch lens and frame
 * analyzer. Touches on the overlay feed a ScaleGestureDetector whose onScale drives zoom. The view
 * model's isCaptureLocked and isCameraFunctionsVisible flags gate new shots and back navigation,
 * and resetState clears them. onCreate must run before any other member, because it sets every
 * lateinit field.
 */
package com.dortevex.lens.ui.camera

import android.Manifest
import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.LifecycleCameraController
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import app.callback.CameraResultHandler
import app.base.BaseInjectActivity as BaseActivity
import app.callback.CameraRefreshAction
import app.callback.CompositeLambda
import app.callback.CameraSourceTargetSetter
import app.callback.FaceDetectorHolder
import app.callback.ImagePickCallback
import app.callback.PhotoPrepareLauncher
import app.callback.observeLaunch
import app.callback.takePhotoCoroutine
import app.camera.coroutines.CameraViewModel
import app.camera.coroutines.resetCapturedImage
import app.camera.coroutines.setOutputDirectory
import app.camera.coroutines.showCapturedImage
import app.camera.coroutines.takePhotoBeforeCaptured
import androidx.lifecycle.viewModelScope
import app.databinding.CameraBindingBase
import app.landing.observe.LandingFragment
import app.other.observe.FormClickListener
import app.other.observe.FragmentLaunchClickListener
import app.other.observe.MenuClickListener
import app.other.observe.NavigationClickListener
import app.other.observe.PageLinkClickListener
import app.ui.handlers.ViewClickHandler
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.google.mlkit.common.sdkinternal.MlKitContext
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.dortevex.lens.R
import app.lens.util.AppState
import com.dortevex.lens.base.Speaker
import app.lens.util.UiState as Status
import app.lens.util.getBitmapFromUriSuspended
import com.dortevex.lens.ui.camera.data.ResultData
import com.dortevex.lens.ui.dashboard.data.Feature
import com.dortevex.lens.ui.languages.Language
import com.dortevex.lens.widget.ResultEthnicityView
import com.dortevex.lens.widget.ResultUtilityView
import com.dortevex.lens.widget.ResultView
import com.dortevex.lens.widget.ResultViewSeparated
import com.dortevex.lens.widget.camera.CameraOverlayView
import com.dortevex.lens.widget.service_selector_view.HorizontalCarouselRecyclerView
import java.io.File
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CameraActivity : BaseActivity(), CameraOverlayView.MultiTouchListener,
    ScaleGestureDetector.OnScaleGestureListener, HorizontalCarouselRecyclerView.ServiceSelectListener,
    ResultUtilityView.UtilitySelectListener {

    lateinit var binding: CameraBindingBase
    val viewModel: CameraViewModel by viewModels()
    var imageCapture: ImageCapture? = null
    lateinit var cameraExecutor: ThreadPoolExecutor
    lateinit var scaleDetector: ScaleGestureDetector
    lateinit var cameraController: LifecycleCameraController
    var lastScaleFactor: Float = 0.0f
    var serviceType: String? = "object"
    lateinit var activeServiceList: ArrayList<Feature>
    lateinit var resultSheet: BottomSheetBehavior<ResultView>
    lateinit var separatedResultSheet: BottomSheetBehavior<ResultViewSeparated>
    lateinit var ethnicityResultSheet: BottomSheetBehavior<ResultEthnicityView>
    var cameraProvider: ProcessCameraProvider? = null
    var preview: Preview? = null
    var nationMode = 0
    var isFlashOn = false

    companion object {
        @JvmField
        val REQUIRED_PERMISSIONS = arrayOf(Manifest.permission.CAMERA)

        @JvmStatic
        fun createAdView(activity: CameraActivity, adRequest: AdRequest, adUnitId: String?): AdView? {
            if (adUnitId == null) return null
            val adView = AdView(activity)
            adView.adUnitId = adUnitId
            adView.setAdSize(AdSize(320, 80))
            adView.loadAd(adRequest)
            return adView
        }
    }

    /**
     * Overlay touches go only to the scale detector, so a pinch reaches onScale and nothing else
     * on the overlay consumes it here.
     */
    override fun onMultiTouch(motionEvent: MotionEvent) {
        scaleDetector.onTouchEvent(motionEvent)
    }

    /**
     * Uses the first external media directory with a subfolder named after the app name string,
     * and falls back to internal filesDir when the device reports none; the result of mkdirs is
     * not checked.
     */
    fun getPhotoDirectory(): File {
        val mediaDir = externalMediaDirs.firstOrNull()?.let {
            File(it, resources.getString(R.string.app_name)).apply { mkdirs() }
        }
        return if (mediaDir != null) mediaDir else filesDir
    }

    /**
     * Registered in a property initializer, so it exists from construction, before the activity is
     * started, which is when result launchers have to be registered.
     */
    val pickImageLauncher =
        registerForActivityResult(ActivityResultContracts.GetContent(), CameraResultHandler(this))

    fun setBackSelected(isSelected: Boolean) {
        binding.toolbar.back.isSelected = isSelected
    }

    fun setLanguageContainerHidden(hide: Boolean) {
        binding.toolbar.languageContainer.visibility = if (!hide) View.VISIBLE else View.GONE
    }

    /**
     * Visibility changes only while nothing is pending in AppState and the view model reports
     * processing; in any other state the call does nothing.
     */
    fun setPremiumHidden(hide: Boolean) {
        if (!AppState.hasPending && viewModel.isProcessingState.value) {
            binding.toolbar.premium.visibility = if (!hide) View.VISIBLE else View.GONE
        }
    }

    /**
     * Returns the screen to live-camera mode: the running job is cancelled before results are
     * cleared, and the capture lock is released last so a new shot can start only after everything
     * else is reset.
     */
    fun resetState() {
        viewModel.apply {
            isCameraFunctionsVisible = true
            capturedImage = null
            imageFile = null
            job?.cancel(null)
            resetResults()
            onManageCameraFunctionsVisibility(true)
            viewModelScope.launch { resetCapturedImage() }
            setBackSelected(isSelected = false)
            setPremiumHidden(hide = false)
            setLanguageContainerHidden(hide = false)
            isCaptureLocked = false
        }
    }

    fun setLanguage(language: Language, isFirstLaunch: Boolean) {
        // Throws if the language has no code; that code is also written to the shared AppState as
        // the target language.
        val langName = language.lang!!
        AppState.targetLanguageCode = langName
        viewModel.selectedLanguage = language
        binding.toolbar.language.text = language.name
        // The flag image load gives up after 30000 ms and is drawn with corners rounded to the
        // space_xx_small dimension.
        Glide.with(binding.root).load(language.flag)
            .timeout(30000)
            .transform(
                RoundedCorners(
                    resources.getDimension(R.dimen.space_xx_small).toInt()
                )
            ).into(binding.toolbar.flag)
        binding.toolbar.languageContainer.visibility = View.VISIBLE
        // On first launch, after a 300 ms delay, the view model is told to prepare for capture and
        // then to change language, in that order.
        if (isFirstLaunch) lifecycleScope.launch {
            delay(300L)
            viewModel.takePhotoBeforeCaptured(true)
            viewModel.changeLanguage()
        }
    }

    @SuppressLint("UnsafeOptInUsageError")
    fun startCamera() {
        // This only obtains the provider asynchronously on the main thread. cameraProvider stays
        // null until the listener runs.
        // The ethnicity tab (index 3) uses the front camera, every other tab the back camera.
        val selector = if (viewModel.selectedIndexState.value == 3)
            CameraSelector.DEFAULT_FRONT_CAMERA else CameraSelector.DEFAULT_BACK_CAMERA
        // Binding a camera the device lacks throws, so without one the current camera stays.
        if (cameraProvider?.hasCamera(selector) != false) cameraController.cameraSelector = selector
        // Only the ethnicity tab analyses frames, for the face check its capture needs.
        if (viewModel.selectedIndexState.value == 3) {
            // The analyzer holds this activity only through a weak reference, so a running
            // analysis does not keep a destroyed activity reachable.
            cameraController.setImageAnalysisAnalyzer(backgroundExecutor, FaceDetectorHolder().also { it.activityRef = WeakReference(this) })
        } else cameraController.clearImageAnalysisAnalyzer()
        // The provider stored by this listener is what the next call's hasCamera check sees; on
        // the first call cameraProvider is null, null != false is true, and the selector is
        // applied unchecked.
        val cameraProviderFuture = ProcessCameraProvider.getInstance(this)
        cameraProviderFuture.addListener(
            {
                cameraProvider = cameraProviderFuture.get()
            }, ContextCompat.getMainExecutor(this)
        )
    }

    fun takePhoto(imageUri: Uri?, isCameraShot: Boolean) {
        // A cancelled pick brings no image: nothing is gated, played or locked.
        if (!isCameraShot && imageUri == null) return
        // When the view model says a package screen must be shown, the landing screen for the
        // current feature opens and no capture happens.
        if (viewModel.shouldShowPackage()) {
            viewModel.startLanding(viewModel.getCurrentFeatureType())
            return
        }

        try {
            val audioManager = getSystemService(Context.AUDIO_SERVICE) as? AudioManager
            // The shutter sound plays only when the notification stream volume is above zero; a
            // missing AudioManager counts as zero, and any failure while playing is printed and
            // does not stop the capture.
            with((audioManager?.getStreamVolume(AudioManager.STREAM_NOTIFICATION) ?: 0) != 0) {
                if (this) {
                    Uri.parse("file:///system/media/audio/ui/camera_click.ogg")?.let {
                        // Each shot's player is released once its sound has played.
                        MediaPlayer.create(this@CameraActivity, it)?.apply {
                            setOnCompletionListener { player -> player.release() }
                            start()
                        }
                    }
                }
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }

        // Set before the capture starts so that onItemReselected ignores further taps until
        // resetState clears it.
        viewModel.isCaptureLocked = true
        if (isCameraShot) {
            // The preview frame is read here on the main thread, before the coroutine starts, so
            // the still matches what was on screen at the tap.
            val bitmap = binding.viewFinder.bitmap
            lifecycleScope.launch { takePhotoCoroutine(this@CameraActivity, bitmap) }
        } else {
            lifecycleScope.launch {
                val uri = imageUri ?: return@launch
                val bitmap = getBitmapFromUriSuspended(uri, contentResolver)
                // Throws if the picked uri cannot be decoded to a bitmap; otherwise the image is
                // shown first, then the capture state is prepared, then validation runs with
                // nationTranslate false.
                viewModel.showCapturedImage(bitmap!!)
                viewModel.takePhotoBeforeCaptured(false)
                handlePickedImage(uri, false)
            }
        }
    }

    fun handlePickedImage(imageUri: Uri?, nationTranslate: Boolean) {
        // A null uri makes this a no-op; otherwise validation gets a launcher that prepares the
        // photo and a callback for the pick result.
        imageUri?.let { uri ->
            viewModel.imageValidation(PhotoPrepareLauncher(this, uri, nationTranslate), ImagePickCallback(this), uri)
        }
    }

    override fun onSpeak() {
        viewModel.selectedTexts?.let {
            speaker.speak(it.second)
        }
    }

    override fun onCopyText() {
        // The toast text comes from the current result only when it is a Success; in any other
        // state the copy still happens with an empty toast message.
        val copied: String? = if (viewModel.resultTextsState.value is Status.Success<*>) {
            (viewModel.resultTextsState.value as Status.Success<ResultData>).data.copied
        } else null
        viewModel.selectedTexts?.let {
            copyToClipboard(text = it.second, copied ?: "")
        }
    }

    fun copyToClipboard(text: String, feedback: String) {
        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("text", text)
        clipboard.setPrimaryClip(clip)
        Toast.makeText(this, feedback, Toast.LENGTH_SHORT).show()
    }

    override fun onBackPressed() {
        // While the live camera is showing, back leaves the screen unless a landing fragment on
        // the back stack handles it; while a result is showing, back only returns to the camera.
        if (viewModel.isCameraFunctionsVisible) {
            var shouldGoBack = true
            if (supportFragmentManager.backStackEntryCount != 0) {
                val fragment = supportFragmentManager.findFragmentByTag("FragmentLanding")
                if (fragment is LandingFragment) shouldGoBack = fragment.handleBackPress()
            }
            if (shouldGoBack) super.onBackPressed()
        } else resetState()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The binding is inflated and set as content before super.onCreate, so the views exist by
        // the time the base class's onCreate runs.
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_camera, null, false)
        setContentView(binding.root)
        super.onCreate(savedInstanceState)

        // The extra can be null, and then the carousel is told to select an empty service name.
        serviceType = intent.getStringExtra("service_type")
        activeServiceList = viewModel.getFeatureList() as ArrayList<Feature>

        // All three result sheets start hidden and are revealed only when a result arrives.
        resultSheet = BottomSheetBehavior.from(binding.result)
        with(resultSheet) { state = BottomSheetBehavior.STATE_HIDDEN }

        separatedResultSheet = BottomSheetBehavior.from(binding.resultSeparated)
        with(separatedResultSheet) { state = BottomSheetBehavior.STATE_HIDDEN }

        ethnicityResultSheet = BottomSheetBehavior.from(binding.resultEthnicity)
        with(ethnicityResultSheet) { state = BottomSheetBehavior.STATE_HIDDEN }

        binding.cameraOverlay.multiTouchListener = this

        // Camera controller setup
        cameraController = LifecycleCameraController(this)
        cameraController.bindToLifecycle(this)
        // Zoom is handled through scaleDetector in onScale
        cameraController.isPinchToZoomEnabled = false
        scaleDetector = ScaleGestureDetector(this, this)
        binding.viewFinder.controller = cameraController

        //ServiceSelector
        binding.typeSelector.initCarousel(activeServiceList)
        binding.typeSelector.serviceSelectListener = this
        binding.typeSelector.setSelectService(serviceType ?: "")

        // Result views
        binding.result.onSelectedTextListener = CameraSourceTargetSetter(this)
        binding.result.utilityView.utilitySelectListener = this
        binding.resultSeparated.utilityView.utilitySelectListener = this
        binding.gallery.setOnClickListener(ViewClickHandler(this, 1))
        binding.toolbar.dropDown.setOnClickListener(PageLinkClickListener(this, 2))
        binding.toolbar.back.setOnClickListener(FormClickListener(this, 1))
        binding.toolbar.premium.setOnClickListener(FragmentLaunchClickListener(this, 1))
        binding.toolbar.languageContainer.setOnClickListener(NavigationClickListener(this, 2))
        binding.flash.setOnClickListener(MenuClickListener(2, this))
        binding.result.closeClick = CameraRefreshAction(this)
        binding.resultSeparated.closeClick = CompositeLambda(0, this)
        binding.resultEthnicity.closeClick = CameraRefreshAction(this)
        lifecycleScope.launch { observeLaunch() }

        // Request camera permissions
        if (ContextCompat.checkSelfPermission(baseContext, REQUIRED_PERMISSIONS[0]) == PackageManager.PERMISSION_GRANTED) {
            startCamera()
        } else {
            ActivityCompat.requestPermissions(
                this, REQUIRED_PERMISSIONS, 10
            )
        }

        startCamera()

        // Output directories
        lifecycleScope.launch { viewModel.setOutputDirectory(getPhotoDirectory(), getPhotoDirectory(), File(cacheDir, "image")) }
        // Aliases the pool created at construction, so onDestroy shutting down cameraExecutor also
        // stops the frame analyzer's executor.
        cameraExecutor = backgroundExecutor
        MobileAds.initialize(this@CameraActivity)
        // ML Kit's start-up provider may not have run (no merged manifest); the call is a no-op once it has.
        MlKitContext.initializeIfNeeded(applicationContext)
        // INVISIBLE keeps the premium button's layout space while something is pending, unlike the
        // GONE used by setPremiumHidden.
        binding.toolbar.premium.visibility = if (AppState.hasPending) View.INVISIBLE else View.VISIBLE
    }

    override fun onDestroy() {
        super.onDestroy()
        cameraExecutor.shutdown()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 10) {
            // The permission state is checked again instead of reading grantResults; if it is
            // still denied, the user gets a toast and the screen closes.
            if (ContextCompat.checkSelfPermission(baseContext, REQUIRED_PERMISSIONS[0]) == PackageManager.PERMISSION_GRANTED) {
                startCamera()
            } else {
                Toast.makeText(this, "Permissions not granted by the user.", Toast.LENGTH_SHORT)
                    .show()
                finish()
            }
        }
    }

    val languages = ArrayList<Language>()

    /**
     * Core and maximum sizes are both twice the core count with an unbounded queue, so the pool
     * never grows past that; on 8 cores it holds 16 threads, and extra tasks wait in the queue.
     */
    val backgroundExecutor: ThreadPoolExecutor = run {
        val numberOfCores = Runtime.getRuntime().availableProcessors()
        val numberOfTasks = numberOfCores * 2
        ThreadPoolExecutor(numberOfTasks, numberOfTasks, 10L, TimeUnit.SECONDS, LinkedBlockingQueue())
    }

    /**
     * Created on first use, so no speech engine is built until the user first asks to hear a
     * result.
     */
    val speaker by lazy { Speaker(this) }

    override fun onScale(detector: ScaleGestureDetector): Boolean {
        // Each ratio is read from the controller's zoom state, and the forced unwraps below throw
        // if that state has no value yet.
        val currentZoomRatio: Float? = cameraController.zoomState.value?.zoomRatio
        val minZoomRatio: Float? = cameraController.zoomState.value?.minZoomRatio
        val maxZoomRatio: Float? = cameraController.zoomState.value?.maxZoomRatio
        var currentScaleFactor = scaleDetector.scaleFactor
        // The zoom moves only on the first step of a gesture or when the factor keeps the sign of
        // the previous one; for example, a current ratio of 2.0 with a factor of 1.1 gives 2.2,
        // and the result is then clamped between the minimum and maximum ratios.
        if (lastScaleFactor == 0f || Math.signum(currentScaleFactor) == Math.signum(lastScaleFactor)
        ) {
            cameraController.setZoomRatio(
                max(
                    minZoomRatio!!,
                    min((currentZoomRatio!! * currentScaleFactor), maxZoomRatio!!)
                )
            )
        } else currentScaleFactor = 0.0f
        // After a skipped step this is 0, so the next step is treated as a first step again.
        lastScaleFactor = currentScaleFactor
        return true
    }

    override fun onScaleBegin(detector: ScaleGestureDetector): Boolean = true

    override fun onScaleEnd(detector: ScaleGestureDetector) = Unit

    override fun onShare() {
        viewModel.selectedTexts?.let {
            val shareIntent = Intent().apply {
                action = Intent.ACTION_SEND
                putExtra(Intent.EXTRA_TEXT, it.second)
                type = "text/plain"
            }
            // The chooser is shown with no title and offers apps that accept plain text.
            startActivity(Intent.createChooser(shareIntent, null))
        }
    }

    override fun onItemReselected() {
        // Tapping the already selected service takes a camera shot, unless a capture is still
        // locked.
        if (viewModel.isCaptureLocked) return
        takePhoto(null, true)
    }

    override fun onPositionSelected(position: Int) {
        // The checks run in this order, so a type that contains both "object" and "nation" maps to
        // 0; modes 1, 2 and 4 only decide that nationMode is 0.
        val selected = viewModel.getFeatureList()[position].type.orEmpty()
        val mode =
            when {
                selected.contains("object") -> 0
                selected.contains("nation") -> 3
                selected.contains("translation") -> 1
                selected.contains("celebrity") -> 2
                else -> 4
            }
        nationMode = if (mode == 3) 1 else 0
        // Compared before viewModel.nationMode is overwritten below, so a restart is flagged only when
        // moving into or out of the "nation" mode (for example from "object", viewModel.nationMode 0, to
        // "nation", nationMode 1).
        needsCameraRestart = viewModel.nationMode != nationMode
        viewModel.apply {
            selectedFeatureIndex = position
            // This mirrors the activity's nationMode, and the next selection compares against it.
            nationMode = if (mode == 3) 1 else 0
            updateOverlayVisibility(position)
        }
        // Only a change of nation mode re-runs startCamera, which picks the lens and analyzer from
        // the selected index.
        if (needsCameraRestart) startCamera()
    }

    /**
     * Each selection sets this before reading it, so its initial true is never read by
     * onPositionSelected itself.
     */
    var needsCameraRestart = true
}

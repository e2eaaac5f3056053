/*
 * Binds a camera screen's view model state to its views. observeLaunch starts one coroutine per
 * flow, and each coroutine collects into a private FlowCollector that owns a piece of the UI. The
 * web detector, text detection, detailed detector and ethnicity flows each drive a bottom sheet
 * through the same Idle, Loading, Success and Error cycle. Idle hides and clears the sheet,
 * Loading sets up a spinner once, Success fills the view, expands the sheet and calls
 * decrementShowLimit, and Error passes the message to setError. The detailed and text detection
 * collectors share resultSeparated and separatedResultSheet, so whichever emits last decides what
 * that sheet shows. The other collectors drive overlay visibility, titles, the captured image, the
 * language list, dialogs, the landing fragment and the premium button.
 */
package app.callback

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.analytics.Analytics
import app.landing.observe.LandingFragment
import app.lens.util.AppState
import app.lens.util.addFragmentWithTransition
import app.lens.util.showConfirmDialog
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.lens.util.UiState as Status
import app.camera.coroutines.resetShowLandingStatus
import com.google.android.gms.ads.AdRequest
import com.dortevex.lens.network.model.response.AlertAppData
import com.dortevex.lens.ui.camera.CameraActivity
import com.dortevex.lens.ui.camera.data.DetailedDetectorResponse
import com.dortevex.lens.ui.camera.data.EthnicityResponse
import com.dortevex.lens.ui.camera.data.ResultData
import com.dortevex.lens.ui.camera.data.TextDetectionResponse
import com.dortevex.lens.ui.camera.data.WebDetectorResponse
import com.dortevex.lens.ui.languages.LanguageResponse
import com.dortevex.lens.widget.ResultView
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * repeatOnLifecycle only returns once the lifecycle is destroyed, so this call suspends for the
 * activity's whole life and must run in a coroutine of its own. Each time the lifecycle reaches
 * CREATED, the block starts all fourteen collectors as children of one scope, and they are
 * cancelled together when it falls below that state.
 */
suspend fun CameraActivity.observeLaunch() {
    val activity = this
    activity.repeatOnLifecycle(Lifecycle.State.CREATED) {
            launch {
                viewModel.isOverlayVisible.collect(BindingVisibilityCollector(activity))
            }

            launch {
                viewModel.cameraFunctionsVisibleState.collect(BottomViewsCollector(activity))
            }

    launch {
        viewModel.detailedDetectorResultState.collect(ResultSeparatedCollector(activity))
    }

    // Observe first result
    launch {
        // Web detector results drive binding.result and resultSheet.
        viewModel.webDetectorResultState.collect(ResultViewCollector(activity))
    }

    // Observe third result
    launch {
        viewModel.translationResultState.collect(TranslationCollector(activity))
    }

    // Observe fourth result
    launch {
        viewModel.ethnicityResultState.collect(EthnicityCollector(activity))
    }

    // Observe overlay text
    launch {
        // Feature titles go into resultSeparated's big title and into the selected-service label.
        viewModel.featureTitleState.collect(TitleCollector(activity))
    }

    // Observe overlay title
    launch {
        viewModel.capturedImageState.collect(CapturedImageCollector(activity))
    }

    // Observe overlay item
    launch {
        viewModel.languagesState.collect(LanguagesCollector(activity))
    }

    // Observe overlay data
    launch {
        // resultTextsState is also read directly by TranslationCollector on each of its successes.
        viewModel.resultTextsState.collect(NationTextCollector(activity))
    }

            launch {
                viewModel.errorFlow.collect(AlertDialogCollector(activity))
            }

            launch {
                viewModel.landingFlow.collect(FragmentLandingCollector(activity))
            }

            launch {
                // This flow is the global AppState, not the view model. Each true value re-expands
                // the active result sheet without its banner.
                AppState.stateFlow.collect(ResultSheetResetCollector(activity))
            }

            launch {
                viewModel.isProcessingState.collect(PremiumVisibilityCollector(activity))
            }
        }
}

/**
 * Handles the isOverlayVisible side of the overlay's two-flag visibility rule.
 */
private class BindingVisibilityCollector(
    private val activity: CameraActivity
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // INVISIBLE keeps the overlay's layout space, so surrounding views do not move when it
        // toggles. As in BottomViewsCollector, the overlay also needs the camera functions shown.
        activity.binding.cameraOverlay.visibility = if (value && activity.viewModel.cameraFunctionsVisibleState.value) View.VISIBLE else View.INVISIBLE
    }
}


/**
 * Handles the camera-functions side of the overlay rule and also owns the bottom views.
 */
private class BottomViewsCollector(
    private val activity: CameraActivity
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // The overlay needs both this flag and isOverlayVisible to be true. The other flag is
        // read once, at the moment of this emission, so a later change to it alone is handled only
        // by BindingVisibilityCollector, which reads this flag the same way.
        activity.binding.cameraOverlay.visibility = if (value&&activity.viewModel.isOverlayVisible.value) View.VISIBLE else View.INVISIBLE
        // GONE, unlike the overlay's INVISIBLE, releases the bottom views' layout space when the
        // functions are hidden.
        activity.binding.bottomViews.visibility = if (value) View.VISIBLE else View.GONE
    }
}
/**
 * Shows detailed detector results in the shared resultSeparated view and separatedResultSheet.
 */
private class ResultSeparatedCollector(
    private val activity: CameraActivity
) : FlowCollector<Status<DetailedDetectorResponse>> {
    override suspend fun emit(value: Status<DetailedDetectorResponse>) {
        when (value) {
            is Status.Idle -> {
                // Idle clears the same fields as TranslationCollector's Idle, so either flow going
                // idle empties the shared sheet.
                activity.separatedResultSheet.state = BottomSheetBehavior.STATE_HIDDEN
                activity.binding.resultSeparated.apply {
                    subtitle = ""
                    originalText = ""
                    closeButton.visibility = View.GONE
                    loadingContainer.visibility = View.GONE
                    contentView.visibility = View.INVISIBLE
                }
            }
            is Status.Loading -> {
                // This visibility check stands in for a "loading already shown" flag: once the
                // loading container is visible, repeated Loading emissions skip the back, premium
                // and language setup and do not re-expand the sheet.
                if (activity.binding.resultSeparated.loadingContainer.visibility != View.VISIBLE) {
                    activity.setBackSelected(true)
                    activity.setPremiumHidden(true)
                    activity.setLanguageContainerHidden(true)
                    activity.binding.resultSeparated.setLoadingState(true)
                    activity.separatedResultSheet.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
            is Status.Success -> {
                activity.binding.resultSeparated.setLoadingState(false)
                // A null relatedTexts still shows one row with empty strings, because each list
                // always holds exactly one element.
                val originalTexts = listOf(value.data.relatedTexts?.sourceText ?: "")
                val translatedTexts = listOf(value.data.relatedTexts?.resultText ?: "")
                // Each success builds a new banner ad view with a fresh request and hands it to
                // the result view.
                val adView = CameraActivity.createAdView(activity, AdRequest.Builder().build(), activity.viewModel.getBannerUnitId())
                val languageTitle = activity.viewModel.findCurrentLanguage(activity.languages)?.name ?: ""
                // Source texts are passed first and translated texts second. TranslationCollector
                // passes its arguments in the opposite order.
                activity.binding.resultSeparated.showResult(originalTexts, translatedTexts, adView, languageTitle)
                activity.separatedResultSheet.state = BottomSheetBehavior.STATE_EXPANDED

                val pair = value.data.relatedTexts?.sourceText ?: ""
                // Both halves of selectedTexts hold the same source text, for example ("hello",
                // "hello"), or ("", "") when relatedTexts is null.
                activity.viewModel.selectedTexts = Pair(pair,pair)
                activity.viewModel.decrementShowLimit()
            }
            is Status.Error -> {
                // The error is forwarded to the view model rather than shown here. Presumably it
                // reaches AlertDialogCollector through errorFlow.
                activity.viewModel.setError(value.throwable.localizedMessage)
            }
            else -> {}
        }
    }
}

/**
 * Shows web detector results in binding.result and resultSheet, and logs an object_recognition
 * event.
 */
private class ResultViewCollector(
    private val activity: CameraActivity
) : FlowCollector<Status<WebDetectorResponse>> {
    override suspend fun emit(value: Status<WebDetectorResponse>) {
        when (value) {
            is Status.Idle -> {
                activity.resultSheet.state = BottomSheetBehavior.STATE_HIDDEN
                var resultView = activity.binding.result
                // The selection is reset to the first row, which matches the isSelected flag given
                // to index 0 on success.
                resultView.relatedAdapter.selectedPosition = 0
                resultView.loadingView.visibility = View.GONE
                resultView.contentView.visibility = View.INVISIBLE
            }
            is Status.Loading -> {
                if (activity.binding.result.loadingView.visibility != View.VISIBLE) {
                    activity.setBackSelected(true)
                    activity.setPremiumHidden(true)
                    activity.setLanguageContainerHidden(true)
                    // The loading state is placed at the currently selected feature index, and
                    // Success clears it at whatever index is current at that time.
                    val index = activity.viewModel.selectedIndexState.value
                    activity.binding.result.setLoading(index, true)
                    activity.resultSheet.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
            is Status.Success -> {
                var resultView = activity.binding.result
                val index = activity.viewModel.selectedIndexState.value
                activity.binding.result.setLoading(index, false)

                val relatedTexts = value.data.relatedTexts
                // When relatedTexts is null, the view gets no new results and no event is logged,
                // but the sheet is still expanded and the show limit is still decremented.
                if (relatedTexts != null) {
                    // For example, items ("cat", "gato") and ("dog", "perro") become rows ("cat",
                    // "gato", selected) and ("dog", "perro", not selected), and translated_word
                    // becomes ["gato", "perro"].
                    val list: List<ResultView.ResultRelatedData> = relatedTexts.mapIndexed { index, item ->
                        ResultView.ResultRelatedData(
                            source = item.sourceText ?: "",
                            target = item.resultText ?: "",
                            isSelected = index == 0
                        )
                    }
                    val translatedText = relatedTexts.map { it.resultText }

                    val translateList = ArrayList(translatedText)

                    val adView = CameraActivity.createAdView(activity, AdRequest.Builder().build(), activity.viewModel.getBannerUnitId())
                    resultView.setResults(list, adView)

                    // The event's source_lang is always the device language, not the detected
                    // language.
                    val bundle = Bundle().apply {
                        putString("source_lang", Locale.getDefault().language)
                        // An empty targetLanguageCode falls back to the device language, so target_lang
                        // is never left empty by this branch.
                        putString("target_lang", if (AppState.targetLanguageCode == "") Locale.getDefault().language else AppState.targetLanguageCode)
                        putStringArrayList("translated_word", translateList)
                        // The subscription_status values are chosen this way: isActive gives
                        // "trial", otherwise hasPending gives "subscriber", and otherwise the
                        // value is "none". The other two events build this value the same way.
                        putString("subscription_status", if(AppState.isActive()) "trial" else { if(AppState.hasPending) "subscriber" else "none"})
                        putString("IAP_type", "subscription")
                        putString("country", Analytics.countryCode)
                        putString("device_id", Analytics.deviceId)
                        putString("user_type", Analytics.userType)
                        putString("source", "app")
                    }
                    Analytics.analytics.logEvent("object_recognition", bundle)
                }
                activity.resultSheet.state = BottomSheetBehavior.STATE_EXPANDED
                activity.viewModel.decrementShowLimit()
            }
            is Status.Error -> {
                activity.viewModel.setError(value.throwable.localizedMessage)
            }
            else -> {}
        }
    }
}

/**
 * Shows text detection results in the shared resultSeparated view and logs a translation event.
 */
private class TranslationCollector(
    private val activity: CameraActivity
) : FlowCollector<Status<TextDetectionResponse>> {
    override suspend fun emit(value: Status<TextDetectionResponse>) {
        when (value) {
            is Status.Idle -> {
                activity.separatedResultSheet.state = BottomSheetBehavior.STATE_HIDDEN
                activity.binding.resultSeparated.apply {
                    subtitle = ""
                    originalText = ""
                    closeButton.visibility = View.GONE
                    loadingContainer.visibility = View.GONE
                    contentView.visibility = View.INVISIBLE
                }
            }
            is Status.Loading -> {
                // This uses the same loading-container visibility guard as
                // ResultSeparatedCollector, so a Loading state from either flow suppresses the
                // other flow's setup.
                if (activity.binding.resultSeparated.loadingContainer.visibility != View.VISIBLE) {
                    activity.setBackSelected(true)
                    activity.setPremiumHidden(true)
                    activity.setLanguageContainerHidden(true)
                    activity.binding.resultSeparated.setLoadingState(true)
                    activity.separatedResultSheet.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
            is Status.Success -> {
                activity.binding.resultSeparated.setLoadingState(false)

                // This takes a snapshot of resultTextsState. Titles are set only if it already
                // holds Content, otherwise the previous titles remain on screen.
                val data = activity.viewModel.resultTextsState.value
                if (data is Status.Success) {
                    val subtitle = data.data.translateTitle
                    val title = data.data.translateOriginalText

                    activity.binding.resultSeparated.apply {
                        titleText = title
                        // These titles overwrite what TitleCollector last put into titleText and
                        // titleBig.
                        titleBig.text = subtitle
                    }
                }

                // Both lists keep the order of result, so position i in targetTexts and in
                // sourceTexts comes from the same entry.
                val targetTexts: List<String> = value.data.result.map {
                    it.targetText
                }
                val sourceTexts: List<String> = value.data.result.map {
                    it.sourceText
                }

                val adView = CameraActivity.createAdView(activity, AdRequest.Builder().build(), activity.viewModel.getBannerUnitId())
                val languageTitle = activity.viewModel.findCurrentLanguage(activity.languages)?.name ?: ""
                activity.binding.resultSeparated.showResult(targetTexts, sourceTexts, adView, languageTitle)
                activity.separatedResultSheet.state = BottomSheetBehavior.STATE_EXPANDED

                // Only the first target text is kept. For example, results with targets ["Hola",
                // "Mundo"] give the pair ("Hola", "Hola") and translated_word ["Hola"]. An empty
                // result gives ("", "").
                val pair = value.data.result.map { it.targetText }.firstOrNull() ?: ""
                activity.viewModel.selectedTexts = Pair(pair,pair)
                activity.viewModel.decrementShowLimit()

                val bundle = Bundle().apply {
                    putString("source_lang", Locale.getDefault().language)
                    putString("target_lang", if (AppState.targetLanguageCode == "") Locale.getDefault().language else AppState.targetLanguageCode)
                    putStringArrayList("translated_word", ArrayList(listOf(pair)))
                    putString("subscription_status", if(AppState.isActive()) "trial" else { if(AppState.hasPending) "subscriber" else "none"})
                    putString("IAP_type", "subscription")
                    putString("country", Analytics.countryCode)
                    putString("device_id", Analytics.deviceId)
                    putString("user_type", Analytics.userType)
                    putString("source", "app")
                }
                Analytics.analytics.logEvent("translation", bundle)
            }
            is Status.Error -> {
                activity.viewModel.setError(value.throwable.localizedMessage)
            }
            else -> {}
        }
    }
}

/**
 * Shows ethnicity estimates in resultEthnicity and ethnicityResultSheet, and logs an
 * ethnicity_estimate event.
 */
private class EthnicityCollector(
    private val activity: CameraActivity
) : FlowCollector<Status<EthnicityResponse>> {
    override suspend fun emit(value: Status<EthnicityResponse>) {
        when (value) {
            is Status.Idle -> {
                activity.ethnicityResultSheet.state = BottomSheetBehavior.STATE_HIDDEN
                activity.binding.resultEthnicity.apply {
                    loadingView.visibility = View.GONE
                    contentScroll.visibility = View.INVISIBLE
                }
            }
            is Status.Loading -> {
                // The guard reads loadingView's visibility, which this branch sets itself, so only
                // the first Loading emission after Idle or Success runs the setup.
                if (activity.binding.resultEthnicity.loadingView.visibility != View.VISIBLE) {
                    activity.setBackSelected(true)
                    activity.setPremiumHidden(true)
                    // Unlike the other three result collectors, this one passes false to
                    // setLanguageContainerHidden.
                    activity.setLanguageContainerHidden(false)
                    activity.binding.resultEthnicity.apply {
                        loadingView.visibility = View.VISIBLE
                        contentScroll.visibility = View.INVISIBLE
                    }
                    activity.ethnicityResultSheet.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
            is Status.Success -> {
                // The list is set before content is made visible, so the sheet expands already
                // filled.
                activity.binding.resultEthnicity.setEthnicityList(value.data.ethnicityList)

                activity.binding.resultEthnicity.apply {
                    loadingView.visibility = View.GONE
                    contentScroll.visibility = View.VISIBLE
                }
                activity.ethnicityResultSheet.state = BottomSheetBehavior.STATE_EXPANDED
                activity.viewModel.decrementShowLimit()

                val bundle = Bundle().apply {
                    putString("source_lang", Locale.getDefault().language)
                    putString("target_lang",if (AppState.targetLanguageCode == "") Locale.getDefault().language else AppState.targetLanguageCode)
                    putString("subscription_status", if(AppState.isActive()) "trial" else { if(AppState.hasPending) "subscriber" else "none"})
                    putString("IAP_type", "subscription")
                    putString("country", Analytics.countryCode)
                    putString("device_id", Analytics.deviceId)
                    putString("user_type", Analytics.userType)
                    putString("source", "app")
                }
                Analytics.analytics.logEvent("ethnicity_estimate", bundle)
            }
            is Status.Error -> {
                activity.viewModel.setError(value.throwable.localizedMessage)
            }
            else -> {}
        }
    }
}

/**
 * Non-success values are ignored, so the last shown title stays until a new success arrives.
 */
private class TitleCollector(
    private val activity: CameraActivity
) : FlowCollector<Status<String>> {
    override suspend fun emit(value: Status<String>) {
        if (value is Status.Success) {
            val featureTitle = value.data
            activity.binding.resultSeparated.apply {
                // titleText is cleared so that a feature title never sits above a translation's
                // original-text title left from an earlier result.
                titleText = ""
                titleBig.text = featureTitle
            }

            activity.binding.selectedService.text = value.data
        }
    }
}

/**
 * Loading falls into the else branch, so any earlier image stays visible while a new capture is
 * processing.
 */
private class CapturedImageCollector(
    private val activity: CameraActivity
) : FlowCollector<Status<Bitmap>> {
    override suspend fun emit(value: Status<Bitmap>) {
        when (value) {
            is Status.Idle -> {
                activity.binding.capturedImage.visibility = View.GONE
            }

            is Status.Success -> {
                activity.binding.capturedImage.setImageBitmap(value.data)
                activity.binding.capturedImage.visibility = View.VISIBLE
            }

            is Status.Error -> {
                activity.binding.capturedImage.visibility = View.GONE
            }

            else -> {}
        }
    }
}

/**
 * The list is replaced in place, clear and then addAll, so code holding activity.languages, such
 * as the findCurrentLanguage calls in the result collectors, sees the new entries.
 */
private class LanguagesCollector(
    private val activity: CameraActivity
) : FlowCollector<Status<LanguageResponse>> {
    override suspend fun emit(value: Status<LanguageResponse>) {
        if (value is Status.Success) {
            activity.languages.clear()
            activity.languages.addAll(value.data.languages)
            // If no language in the response matches, setLanguage is not called and the current
            // selection stays.
            activity.viewModel.findCurrentLanguage(value.data.languages)?.let {
                activity.setLanguage(it, isFirstLaunch = false)
            }
        }
    }
}

/**
 * The same nationAnalyzing text is given to both the web result view and the ethnicity view.
 */
private class NationTextCollector(
    private val activity: CameraActivity
) : FlowCollector<Status<ResultData>> {
    override suspend fun emit(value: Status<ResultData>) {
        if (value is Status.Success) {
            activity.binding.result.setLocalizationText(value.data.nationAnalyzing)
            activity.binding.resultEthnicity.setLocalizationText(value.data.nationAnalyzing)
        }
    }
}

/**
 * Every emission shows a dialog, including a null one, which gives an empty message.
 */
private class AlertDialogCollector(
    private val activity: CameraActivity
) : FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        // The screen state is reset before the dialog appears, so the dialog is shown over a reset
        // screen.
        activity.resetState()
        // The button takes the localized OK once contentState holds Content; before that, the
        // system's OK.
        val state = activity.viewModel.contentState.value as? Status.Success<AlertAppData>
        activity.showConfirmDialog(
            message = value ?: "",
            positiveButtonTitle = state?.data?.btnOk ?: activity.getString(android.R.string.ok)
        ) {}
    }
}

/**
 * Opens the landing fragment over the camera container on request.
 */
private class FragmentLandingCollector(
    private val activity: CameraActivity
) : FlowCollector<Status<String>> {
    override suspend fun emit(value: Status<String>) {
        // Only Landing emissions act here. Other statuses are ignored.
        if(value is Status.Landing) {
            val landingFragment = LandingFragment.newInstance(fromMain = false, source = value.route)
            activity.addFragmentWithTransition(landingFragment, activity.binding.cameraContainer.id, "FragmentLanding")
            // The landing status is reset right after each fragment is added.
            activity.viewModel.resetShowLandingStatus()
        }
    }
}

/**
 * On each true value from AppState.stateFlow, this collector removes the banner from the sheet of
 * the selected feature and re-expands that sheet, but only if that feature's result is currently a
 * success.
 */
private class ResultSheetResetCollector(
    private val activity: CameraActivity
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            // Feature index 0 or 2 maps to the web detector sheet and index 1 to text detection.
            // Any other index maps to the detailed detector. For example, index 1 with a
            // successful translation clears resultSeparated's banner container and expands
            // separatedResultSheet.
            when (activity.viewModel.selectedIndexState.value) {
                2, 0 -> { if(activity.viewModel.webDetectorResultState.value is Status.Success) { activity.binding.result.bannerView.removeAllViews()
                    activity.binding.result.bannerView.visibility = View.GONE
                    activity.resultSheet.state = BottomSheetBehavior.STATE_EXPANDED } }
                1 -> { if(activity.viewModel.translationResultState.value is Status.Success) { activity.binding.resultSeparated.bannerContainer.removeAllViews()
                    activity.binding.resultSeparated.bannerContainer.visibility = View.GONE
                    activity.separatedResultSheet.state = BottomSheetBehavior.STATE_EXPANDED
                } }
                else -> { if(activity.viewModel.detailedDetectorResultState.value is Status.Success) { activity.binding.resultSeparated.bannerContainer.removeAllViews()
                    activity.binding.resultSeparated.bannerContainer.visibility = View.GONE
                    activity.separatedResultSheet.state = BottomSheetBehavior.STATE_EXPANDED }
                }
            }
            // This runs for every true value, whatever the index and result state. The premium
            // button keeps its space, INVISIBLE, when hasPending is true and is shown otherwise.
            activity.binding.toolbar.premium.visibility = if (AppState.hasPending) View.INVISIBLE else View.VISIBLE
        }
    }
}

/**
 * While processing the premium button is shown, and otherwise it is GONE. It shares this button
 * with ResultSheetResetCollector and setPremiumHidden, so the last writer decides its visibility.
 */
private class PremiumVisibilityCollector(
    private val activity: CameraActivity
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        activity.binding.toolbar.premium.visibility = if (value) View.VISIBLE else View.GONE
    }
}

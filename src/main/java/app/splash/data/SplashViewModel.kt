/*
 * Drives the splash screen's startup state. The view model exposes several MutableStateFlow fields
 * that start at Idle, launches registration and feature work in viewModelScope, and collects alert
 * texts from AlertRepository. Each emitted AlertAppData is stored. Once the landing page and app
 * config states are Success and the saved localization list is non-empty, it is combined with the
 * register response into an UpdateRequiredResponse posted on splashState. The companion's
 * extension helpers turn a localization key/value list into AlertAppData, ObnoLixData and
 * ResultData objects cached in AppCache, and a missing key becomes an empty string.
 */
package app.splash.data

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

import app.cache.AppCache

import app.alert.AlertRepository

import app.splash.SplashUseCase

import app.splash.LocalizationUseCase

import app.validation.ValidationEvent

import app.lens.util.UiState
import app.prefs.AppPreferences
import app.repository.AppConfigCache
import app.repository.AppSpecsUseCase
import app.repository.FeaturesUseCase
import app.landing.LandingPageUpdater

import com.dortevex.lens.network.model.response.AlertAppData
import com.dortevex.lens.network.model.response.RegisterResponse
import com.dortevex.lens.network.request.RegisterRequest
import com.dortevex.lens.ui.camera.data.ResultData
import com.dortevex.lens.ui.pet_translator.data.ObnoLixData
import com.dortevex.lens.ui.splash.data.LocalizationListItem
import com.dortevex.lens.ui.splash.data.UpdateRequiredResponse

/**
 * Every dependency except alertRepository is internal, so any code in the same module can reach
 * it, not only this class; alertRepository is private and is used here only by fetchAlertAppData.
 */
class SplashViewModel(
    internal val splashUseCase: SplashUseCase,
    internal val featuresUseCase: FeaturesUseCase,
    internal val localizationUseCase: LocalizationUseCase,
    private val alertRepository: AlertRepository,
    internal val sharedPref: AppPreferences,
    internal val appSpecsUseCase: AppSpecsUseCase,
    internal val appConfigCache: AppConfigCache,
    internal val landingPageUpdater: LandingPageUpdater,
) : ViewModel() {

    /**
     * Stays null until something assigns it; the alert collector reads it when building the update
     * response and posts an error instead if it is still null.
     */
    var registerResponse : RegisterResponse? = null
    /**
     * Holds the latest value emitted by the alert flow; the setter is private, so within this file
     * only the nested AlertDataCollector assigns it.
     */
    var alertAppData : AlertAppData? = null
    private set

    /**
     * Each state flow is nullable and starts at UiState.Idle; the collector counts
     * landingPageState and appConfigState as ready only while they hold UiState.Success, and it
     * writes its outcome to splashState.
     */
    val splashState = MutableStateFlow<UiState<*>?>(UiState.Idle)
    val localizationState = MutableStateFlow<UiState<*>?>(UiState.Idle)
    val landingPageState = MutableStateFlow<UiState<*>?>(UiState.Idle)
    val appConfigState = MutableStateFlow<UiState<*>?>(UiState.Idle)
    val interstitialState = MutableStateFlow<ValidationEvent>(ValidationEvent.Empty)
    val packageInterstitialState = MutableStateFlow<ValidationEvent>(ValidationEvent.Empty)

    init {
        // Runs at construction, so the stored token is overwritten before register or any fetch
        // can be called.
        sharedPref.token = ""
    }

    fun register(body: RegisterRequest) {
        // Launches in viewModelScope, so the work is cancelled when the view model is cleared; the
        // instance is passed explicitly to the package-level onRegister.
        viewModelScope.launch { onRegister(this@SplashViewModel, body) }
    }

    fun onFeaturesFetched(onDone: () -> Unit) {
        // The package-qualified name sends the call to the top-level function of the same name in
        // this package rather than to this member.
        viewModelScope.launch { app.splash.data.onFeaturesFetched(this@SplashViewModel, onDone) }
    }


private class AlertDataCollector(
        private val viewModel: SplashViewModel,
        private val isFailed: Boolean
    ) : FlowCollector<AlertAppData> {
        /**
         * Called once for each value the alert flow emits. Example: landing page and app config
         * are both Success, the localization list is non-empty, and registerResponse has
         * forceUpdate true and softUpdate false; splashState then becomes Success with
         * isForceUpdate = true, isSoftUpdate = false and this value's update texts. If any of the
         * three checks fails, only the isFailed branch below can post anything.
         */
        override suspend fun emit(value: AlertAppData) {
            viewModel.alertAppData = value

            // Check if we have all necessary data
            if (viewModel.landingPageState.value is UiState.Success &&
                viewModel.sharedPref.localizationList.isNotEmpty() &&
                viewModel.appConfigState.value is UiState.Success
            ) {

                // Extract needed values
                val forceUpdateTitle = value.forceUpdateTitle
                val softUpdateTitle = value.softUpdateTitle
                val forceUpdateBtnUpdate = value.forceUpdateBtnUpdate
                val softUpdateBtnUpdate = value.softUpdateBtnUpdate
                val alertGeneralBtnCancel = value.alertGeneralBtnCancel
                val generalErrorAlert = value.generalErrorAlert

                // The register response is read inside the launched coroutine, not at emission
                // time, so it reflects whatever registerResponse holds when the coroutine runs.
                viewModel.viewModelScope.launch {
                    val response = viewModel.registerResponse
                    if (response == null) {
                        // A missing register response becomes an error whose message is the
                        // localized general error text.
                        viewModel.splashState.value = UiState.Error(Throwable(generalErrorAlert))
                        return@launch
                    }

                    val uiState = UiState.Success<UpdateRequiredResponse>(
                        data = UpdateRequiredResponse(
                            isForceUpdate = response.forceUpdate,
                            isSoftUpdate = response.softUpdate,
                            forceUpdateTitle = forceUpdateTitle,
                            softUpdateTitle = softUpdateTitle,
                            forceUpdateBtn = forceUpdateBtnUpdate,
                            softUpdateBtn = softUpdateBtnUpdate,
                            btnCancel = alertGeneralBtnCancel
                        )
                    )
                    viewModel.splashState.value = uiState
                }
            }

            // This runs independently of the readiness checks above: when fetchAlertAppData was
            // called with isFailed = true, every emission also posts an error built from
            // generalErrorAlert.
            if (isFailed) {
                viewModel.splashState.value = UiState.Error(Throwable(value.generalErrorAlert))
            }
        }
    }

    /**
     * collect suspends until the repository flow completes, and each call starts its own
     * collection with its own isFailed flag, so repeated calls run side by side.
     */
    fun fetchAlertAppData(isFailed : Boolean) {
        viewModelScope.launch {
            alertRepository.fetchAlertAppData().collect(AlertDataCollector(this@SplashViewModel, isFailed))
        }
    }

    /**
     * The helpers are extensions on SplashViewModel declared in the companion, so callers need an
     * instance as receiver; they write only to AppCache and replace whatever object it held.
     */
    companion object {
        // Helper function to build AlertAppData
        internal fun SplashViewModel.buildAlertAppData(localizationData: List<LocalizationListItem>) {
            // find returns the first item with a matching key, so a duplicate key keeps its
            // earliest value, and a key absent from the list yields an empty string; each line
            // scans the whole list again.
            val alertGeneralBtnOK = localizationData.find { it.key == "alert.general.btnOK" }?.value ?: ""
            val alertReceiptError = localizationData.find { it.key == "alert.receipt.error" }?.value ?: ""
            val alertReceiptRestoreError = localizationData.find { it.key == "alert.receipt.restoreError" }?.value ?: ""
            val alertSoftUpdateTitle = localizationData.find { it.key == "alert.softUpdate.title" }?.value ?: ""
            val alertForceUpdateTitle = localizationData.find { it.key == "alert.forceUpdate.title" }?.value ?: ""
            val alertSoftUpdateBtnUpdate = localizationData.find { it.key == "alert.softUpdate.btnUpdate" }?.value ?: ""
            val alertForceUpdateBtnUpdate = localizationData.find { it.key == "alert.forceUpdate.btnUpdate" }?.value ?: ""
            val alertGeneralErrorAlert = localizationData.find { it.key == "view.main.generalErrorAlert" }?.value ?: ""
            val alertGeneralBtnCancel = localizationData.find { it.key == "alert.general.btnCancel" }?.value ?: ""
            val alertRequiredMessage = localizationData.find { it.key == "view.main.frameAlert" }?.value ?: ""
            val alertDetectTypeAuto = localizationData.find { it.key == "view.main.detectTypeAuto" }?.value ?: ""
            val alertDetectTypeManual = localizationData.find { it.key == "view.main.detectTypeManual" }?.value ?: ""
            val textNotFound = localizationData.find { it.key == "view.main.textNotFound" }?.value ?: ""
            val textDetect = localizationData.find { it.key == "view.main.process.textDetect" }?.value ?: ""

            AppCache.alertAppData = AlertAppData(
                btnOk = alertGeneralBtnOK,
                receiptError = alertReceiptError,
                restoreError = alertReceiptRestoreError,
                softUpdateTitle = alertSoftUpdateTitle,
                forceUpdateTitle = alertForceUpdateTitle,
                softUpdateBtnUpdate = alertSoftUpdateBtnUpdate,
                forceUpdateBtnUpdate = alertForceUpdateBtnUpdate,
                generalErrorAlert = alertGeneralErrorAlert,
                alertGeneralBtnCancel = alertGeneralBtnCancel,
                fromAlert = alertRequiredMessage,
                mainDetectTypeAuto = alertDetectTypeAuto,
                mainDetectTypeManuel = alertDetectTypeManual,
                textNotFound = textNotFound,
                showText = textDetect
            )
        }

        // Helper function to build ObnoLixData
        internal fun SplashViewModel.buildObnoLixData(localizationData: List<LocalizationListItem>) {
            val catVoices = mutableMapOf<String, String>()
            // Keys are matched by substring, not by prefix, so any key containing voice.cat
            // anywhere is included, and the full key becomes the map key. Unlike find, the forEach
            // overwrites: two items with the same key and values a then b leave b.
            localizationData.filter { it.key.contains("voice.cat") }
                .forEach { catVoices[it.key] = it.value }

            val dogVoices = mutableMapOf<String, String>()
            localizationData.filter { it.key.contains("voice.dog") }
                .forEach { dogVoices[it.key] = it.value }

            val title = localizationData.find { it.key == "view.voice.title" }?.value ?: ""
            val tapToListen = localizationData.find { it.key == "view.voice.taptolisten" }?.value ?: ""
            val listening = localizationData.find { it.key == "view.voice.listening" }?.value ?: ""
            val description = localizationData.find { it.key == "view.voice.description" }?.value ?: ""
            val noData = localizationData.find { it.key == "view.voice.noData" }?.value ?: ""

            // cat and dog are fixed strings rather than localized values, and either voice map is
            // empty when no key matched its filter.
            AppCache.obnoLixData = ObnoLixData(
                title = title,
                tapToListen = tapToListen,
                listening = listening,
                description = description,
                cat = "CAT",
                dog = "DOG",
                noData = noData,
                voiceCat = catVoices,
                voiceDog = dogVoices
            )
        }

        // Helper function to build ResultData
        internal fun SplashViewModel.buildResultData(localizationData: List<LocalizationListItem>) {
            // Follows the same lookup rule as buildAlertAppData: the first match wins and missing
            // keys become empty strings.
            val originalText = localizationData.find { it.key == "view.result.originalText" }?.value ?: ""
            val resultTitle = localizationData.find { it.key == "view.resultText.title" }?.value ?: ""
            val faceNotFound = localizationData.find { it.key == "view.resultNation.faceNotFound" }?.value ?: ""
            val analyzing = localizationData.find { it.key == "view.resultNation.analyzing" }?.value ?: ""
            val retake = localizationData.find { it.key == "view.resultNation.retake" }?.value ?: ""
            val nationTitle = localizationData.find { it.key == "view.resultNation.title" }?.value ?: ""
            val copied = localizationData.find { it.key == "view.result.copied" }?.value ?: ""

            // Each call assigns a fresh ResultData, so running the helper again with a new list
            // replaces every field, including those whose keys are now missing.
            AppCache.cachedResultData = ResultData(
                translateOriginalText = originalText,
                translateTitle = resultTitle,
                nationNoFace = faceNotFound,
                nationAnalyzing = analyzing,
                nationRetake = retake,
                nationTitle = nationTitle,
                copied = copied
            )
        }
    }
}

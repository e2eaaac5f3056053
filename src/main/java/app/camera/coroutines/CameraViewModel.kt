/*
 * Holds the camera screen's state as plain fields and as StateFlows whose Status values start at
 * Idle. Helper classes such as OverlayVisibilityByServiceType, PostCelebrity and
 * ImageValidationTask get this view model and write its fields and flows. Construction starts four
 * fetch jobs in viewModelScope. Feature-based lookups index the list from getFeatureList with
 * selectedIndexState or selectedFeatureIndex, so that list must be longer than the index in use.
 * Image validation runs on uploadExecutor, which onCleared shuts down.
 */
package app.camera.coroutines

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.alert.AlertRepository
import app.delegate.TextRecognizerHolder
import app.languages.LanguageResponseHolder
import app.lens.usecase.WebDetectorPostUseCase
import app.prefs.AppPreferences
import app.repository.AppRepository
import app.repository.AppSpecsUseCase
import app.repository.FeatureOrderComparator
import app.repository.FeaturesUseCase
import app.repository.FilterPredicate
import app.repository.VoiceFeatureFilter
import app.lens.util.AppState
import app.lens.util.UiState as Status
import com.dortevex.lens.network.model.AppConfigData
import com.dortevex.lens.network.model.response.AlertAppData
import com.dortevex.lens.ui.camera.data.DetailedDetectorResponse
import com.dortevex.lens.ui.camera.data.EthnicityResponse
import com.dortevex.lens.ui.camera.data.ResultData
import com.dortevex.lens.ui.camera.data.TextDetectionResponse
import com.dortevex.lens.ui.camera.data.WebDetectorResponse
import com.dortevex.lens.ui.dashboard.data.Feature
import com.dortevex.lens.ui.languages.LanguageResponse
import com.dortevex.lens.ui.languages.Language
import com.dortevex.lens.ui.splash.data.LocalizationListItem
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import java.io.File
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class CameraViewModel(
    val repository: AppRepository,
    val alertRepository: AlertRepository,
    val webDetectorPostUseCase: WebDetectorPostUseCase,
    val ethnicityRepository: AppRepository,
    val celebrityRepository: AppRepository,
    val languageResponseHolder: LanguageResponseHolder,
    val translationRepository: AppRepository,
    val detailedDetectorRepository: AppRepository,
    val sharedPref: AppPreferences,
    val textRecognizerHolder: TextRecognizerHolder,
    val appSpecsUseCase: AppSpecsUseCase,
    val featuresUseCase: FeaturesUseCase
) : ViewModel() {
    var job: Job? = null
    var isCaptureLocked = false
    var isDetecting = false
    var capturedImage: Any? = null
    var outputDirectory: File? = null
    var croppedOutputDirectory: File? = null
    var selectedLanguage: Language? = null
    /**
     * Read by OverlayVisibilityByServiceType without a check, so it must be assigned before that
     * runs; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var dashboardData: List<LocalizationListItem>
    var appConfig: AppConfigData? = null
    var selectedTexts: Pair<String, String>? = null
    var textToTranslate: String? = null
    var isFaceDetected = false
    var isCameraFunctionsVisible = true
    /**
     * Read only by getCurrentFeatureType; it is separate from selectedIndexState, which
     * updateOverlayVisibility changes.
     */
    var selectedFeatureIndex: Int = 0
    val isOverlayVisible =
        MutableStateFlow(false)
    val cameraFunctionsVisibleState =
        MutableStateFlow(true)
    /**
     * Starts at index 2 of the filtered feature list; decrementShowLimit, getBannerUnitId and
     * shouldShowPackage all index with this value.
     */
    val selectedIndexState = MutableStateFlow(2)
    val webDetectorResultState =
        MutableStateFlow<Status<WebDetectorResponse>>(Status.Idle)
    val detailedDetectorResultState =
        MutableStateFlow<Status<DetailedDetectorResponse>>(Status.Idle)
    val translationResultState =
        MutableStateFlow<Status<TextDetectionResponse>>(Status.Idle)
    val ethnicityResultState =
        MutableStateFlow<Status<EthnicityResponse>>(Status.Idle)
    val featureTitleState =
        MutableStateFlow<Status<String>>(Status.Idle)
    val capturedImageState =
        MutableStateFlow<Status<android.graphics.Bitmap>>(Status.Idle)
    val languagesState =
        MutableStateFlow<Status<LanguageResponse>>(Status.Idle)
    val resultTextsState =
        MutableStateFlow<Status<ResultData>>(Status.Idle)
    /**
     * With no replay, an error emitted while nothing collects is dropped.
     */
    val errorFlow = MutableSharedFlow<String?>()
    val landingFlow =
        MutableSharedFlow<Status<String>>()
    var nationMode: Int = 0
    var isImport: Boolean = false
    var imageFile: File? = null
    var thumbnailFile: File? = null
    var croppedFile: File? = null
    var outputFile: File? = null
    var tempFile: File? = null
    val contentState =
        MutableStateFlow<Status<AlertAppData>>(Status.Idle)

    /**
     * Fixed pool of cores * 2 threads (4 cores give 8). Core and max sizes are equal, so the
     * 10-second keep-alive never retires a thread; onCleared shuts the pool down. The unbounded
     * queue means extra uploads wait rather than being rejected.
     */
    val uploadExecutor: ThreadPoolExecutor = Runtime.getRuntime().availableProcessors().let { cores ->
        ThreadPoolExecutor(
            cores * 2, cores * 2,
            10L, TimeUnit.SECONDS,
            LinkedBlockingQueue()
        )
    }

    val isProcessingState = MutableStateFlow(false)

    /**
     * Each fetch runs in its own coroutine, so the four start independently and their completion
     * order is not fixed.
     */
    init {
        viewModelScope.launch { FetchLanguagesJob(this@CameraViewModel).invoke() }
        viewModelScope.launch { FetchResultViewTextJob(this@CameraViewModel).invoke() }
        viewModelScope.launch { FetchAppSpecsJob(this@CameraViewModel).invoke() }
        viewModelScope.launch { FetchDashboardDataJob(this@CameraViewModel).invoke() }
    }

    /**
     * Reads the config from preferences, not the appConfig field, and saves it back. A limit of 3
     * becomes 2, and 0 or a missing value gives -1, which is stored as 0. If the type has no
     * package entry, the safe-call assignment does nothing.
     */
    fun decrementShowLimit() {
        sharedPref.getAppConfig()?.let { appConfig ->
            val featureList = this.getFeatureList()
            val currentType = featureList[this.selectedIndexState.value].type
            val newAppConfig = appConfig.copy()
            val newLimit = (newAppConfig.showPackages?.get(currentType)?.limit ?: 0) - 1
            newAppConfig.showPackages?.get(currentType)?.limit =
                if (newLimit >= 0) newLimit else 0
            sharedPref.setAppConfig(newAppConfig)
        }

    }

    /**
     * Returns the first language whose lang equals the device language, or null if none matches.
     */
    fun findCurrentLanguage(list: List<Language>): Language? {
        return list.find { it.lang == sharedPref.deviceLanguage }
    }

    /**
     * Uses the cached appConfig field. It returns null while a pending state exists, when that
     * field or the type's ad list is missing, or when no enabled banner entry is found. Otherwise
     * it returns the unitId of the first banner entry whose status is true.
     */
    fun getBannerUnitId(): String? {
        if (!AppState.hasPending) {
            val showAds = appConfig?.showAds ?: return null
            val currentType = this.getFeatureList()[this.selectedIndexState.value].type
            val adConfig = showAds[currentType] ?: return null
            return adConfig.filter { it.type == "banner" }
                .firstOrNull { it.status }?.unitId
        } else {
            return null
        }
    }

    /**
     * Builds a fresh list on every call: features are sorted by FeatureOrderComparator, then
     * entries matching the VoiceFeatureFilter predicate are removed. A null feature source gives
     * an empty list, and indexing into it then throws.
     */
    fun getFeatureList(): List<Feature> {
        val features = featuresUseCase.features ?: emptyList()

        val sortedFeatures = features.sortedWith(FeatureOrderComparator())

        val mutableList = sortedFeatures.toMutableList()
        mutableList.removeIf(FilterPredicate(VoiceFeatureFilter))
        return mutableList
    }

    fun getCurrentFeatureType(): String {
        val featureList = this.getFeatureList()
        // A feature with a null type yields an empty string.
        return featureList[this.selectedFeatureIndex].type ?: ""
    }

    /**
     * A missing package entry counts as limit 0, and its null status then gives false. For
     * example, limit 0 with status true returns true, while limit 2 returns false.
     */
    fun shouldShowPackage(): Boolean {
        var state: Boolean
        if (!AppState.hasPending) {
            val appConfig = sharedPref.getAppConfig()
            val type =
                this.getFeatureList()[this.selectedIndexState.value].type
            if (appConfig != null) {
                // The package is offered only once its show limit is used up
                if ((appConfig.showPackages?.get(type)?.limit ?: 0) <= 0) {
                    state = appConfig.showPackages?.get(type)?.status ?: false
                    return state
                }
            }
            state = false
        } else {
            state = false
        }
        return state
    }

    /**
     * Sets the field and the flow together, so code that reads the field and observers of the flow
     * see the same value.
     */
    fun onManageCameraFunctionsVisibility(visible: Boolean) {
        viewModelScope.launch {
            isCameraFunctionsVisible = visible
            cameraFunctionsVisibleState.value = visible
        }
    }

    /**
     * Clears only the four detector result flows; the captured image, languages and title flows
     * keep their values.
     */
    fun resetResults() {
        viewModelScope.launch {
            webDetectorResultState.value = Status.Idle
            translationResultState.value = Status.Idle
            ethnicityResultState.value = Status.Idle
            detailedDetectorResultState.value = Status.Idle
        }
    }

    /**
     * The general alert text comes from contentState once it holds Content with AlertAppData;
     * before that, only the given message can be shown.
     */
    fun setError(message: String?) {
        // The alert data is captured at call time, before the emitting coroutine starts.
        val state = contentState.value
        val alertData = (state as? Status.Success<*>)?.data
        val generalErrorAlert = (alertData as? AlertAppData)?.generalErrorAlert
        viewModelScope.launch {
            // Falls back to the general alert text when no message is given
            errorFlow.emit(if (message.isNullOrEmpty()) generalErrorAlert else message)
        }
    }

    fun startLanding(url: String?) {
        viewModelScope.launch {
            // A null url becomes an empty Landing value; with no replay, nothing is delivered
            // unless a collector is active.
            landingFlow.emit(Status.Landing(url ?: ""))
        }
    }

    fun changeLanguage() {
        viewModelScope.launch { requestByLanguageChange() }
    }

    fun updateOverlayVisibility(position: Int) {
        // The position becomes selectedIndexState and picks the feature title.
        viewModelScope.launch { OverlayVisibilityByServiceType(this@CameraViewModel, position).run() }
    }

    fun imageValidation(onResult: (String) -> Unit, toInputImage: (android.net.Uri) -> Any, uri: android.net.Uri) {
        // Queues the task and returns at once. After onCleared has shut the pool down, execute
        // throws RejectedExecutionException.
        uploadExecutor.execute(ImageValidationTask(this, onResult, toInputImage, uri))
    }

    override fun onCleared() {
        // Already queued validations still run, but no new ones are accepted.
        uploadExecutor.shutdown()
    }

    companion object {
        // Service types for which the overlay is hidden: the text tab (index 1), whose capture
        // is not cropped to the overlay
        val serviceTypes = listOf(
            Pair(1, "translation"),
        )

    }
}

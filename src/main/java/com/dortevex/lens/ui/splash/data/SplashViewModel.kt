/*
 * Holds splash-screen state and, through private companion helpers, runs registration and turns a
 * flat list of localization key/value items into screen-specific text objects. launchRegistration
 * starts a coroutine in viewModelScope that runs registerBlock. registerBlock sets contentState to
 * Loading, collects the register flow, keeps the latest non-null response and maps its status to
 * Idle or an alert error. Each store helper looks up fixed keys in the list and writes one data
 * object into AppStore. Because AppStore holds these objects, the results are shared outside this
 * instance and are not cleared with the ViewModel.
 */
package com.dortevex.lens.ui.splash.data

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.base.core.common.AppStore
import app.base.core.common.Resource
import app.base.core.common.prefs.AppPrefs
import app.base.core.common.state.ViewState
import app.base.core.domain.usecase.appdata.AlertAppDataUseCase
import app.base.core.domain.usecase.config.AppLocalDataSource
import app.base.core.domain.usecase.config.AppSpecsUseCase
import app.base.core.domain.usecase.landing.LandingPageRemoteDataUseCase
import app.base.core.domain.usecase.user.LocalizationUseCase
import app.base.core.domain.usecase.user.RegisterUseCase
import com.dortevex.lens.network.model.AppConfigData
import com.dortevex.lens.network.model.response.AlertAppData
import com.dortevex.lens.network.model.response.RegisterResponse
import com.dortevex.lens.network.model.response.ViewData
import com.dortevex.lens.ui.camera.data.ResultData
import com.dortevex.lens.ui.contact_us.data.ContactUsData
import com.dortevex.lens.ui.landing.data.LandingData
import com.dortevex.lens.ui.landing.data.LandingPageRemoteData
import com.dortevex.lens.ui.languages.data.LanguagesTextData
import com.dortevex.lens.ui.pet_translator.data.ObnoLixData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * All collaborators come in through the constructor. Only registerUseCase and sharedPref are used
 * in the code shown here.
 */
class SplashViewModel(
    private val registerUseCase: RegisterUseCase,
    private val localizationUseCase: LocalizationUseCase,
    private val appDataUseCase: AlertAppDataUseCase,
    private val sharedPref: AppPrefs,
    private val appSpecsUseCase: AppSpecsUseCase,
    private val appLocalDataSource: AppLocalDataSource,
    private val landingPageRemoteDataUseCase: LandingPageRemoteDataUseCase,
) : ViewModel() {

    /**
     * The four private Resource flows start in Loading, so a collector sees Loading until
     * something emits a new value.
     */
    private val _updateRequiredState =
        MutableStateFlow<Resource<UpdateRequiredResponse>>(Resource.Loading)
    private val _localizationState = MutableStateFlow<Resource<LocalizationData>>(Resource.Loading)
    private val _landingPageState =
        MutableStateFlow<Resource<LandingPageRemoteData>>(Resource.Loading)
    private val _appConfigState = MutableStateFlow<Resource<AppConfigData>>(Resource.Loading)
    /**
     * alertState and contentState are public MutableStateFlows starting at Idle, so callers
     * outside the class can both read and set them. registerBlock drives contentState.
     */
    val alertState = MutableStateFlow<ViewState>(ViewState.Idle)
    val contentState = MutableStateFlow<ViewState>(ViewState.Idle)

    /**
     * Holds the last non-null registration response. A later null emission leaves the previous
     * value in place.
     */
    var registerResponse: RegisterResponse? = null

    var alertAppData: AlertAppData? = null

    /**
     * Runs once for each ViewModel construction, so the preference write happens every time a new
     * instance is created, before any registration is launched.
     */
    init {
        sharedPref.setValue("")
    }

    companion object {
        /**
         * The flow is collected inside a child of viewModelScope, so collection is cancelled when
         * the ViewModel is cleared. Registration only runs with the default nonCancelable = false,
         * because the block is invoked with a null throwable.
         */
        private fun launchRegistration(vm: SplashViewModel, nonCancelable: Boolean = false) =
            vm.viewModelScope.launch { vm.registerBlock(nonCancelable).invoke(this, null) }

        /**
         * The returned lambda has the shape of an error handler with a scope receiver. It does
         * work only when the throwable is null and nonCancelable is false; any other combination
         * returns Unit without touching state.
         */
        private fun SplashViewModel.registerBlock(
            nonCancelable: Boolean = false,
        ): suspend CoroutineScope.(Throwable?) -> Unit = { throwable ->
            if (throwable == null && !nonCancelable) {
                // Loading is set before collection starts, so the UI sees Loading until the first
                // emission maps it back.
                contentState.update { ViewState.Loading }
                // The lambda destructures each emitted value and keeps only its first component as
                // response.
                registerUseCase()
                    .onEach { (response) ->
                        if (response != null) {
                            registerResponse = response
                        }
                        // Example: a response with status true gives Idle, and status false gives
                        // AlertError carrying that response's message. A null response or a null
                        // status also ends in Idle, so only an explicit false shows an alert.
                        when (response?.status) {
                            true -> contentState.update { ViewState.Idle }
                            // response.message is reachable without a null check because a false
                            // status implies a non-null response.
                            false -> contentState.update { ViewState.AlertError(response.message) }
                            null -> contentState.update { ViewState.Idle }
                        }
                    }.launchIn(this)
            } else Unit
        }

        /**
         * Reads and writes go straight to AppStore, so every SplashViewModel instance sees the
         * same value. The setter is private to the companion.
         */
        private var SplashViewModel.alertLocalization: AlertAppData
            get() = AppStore.alertAppData
            private set(value) {
                AppStore.alertAppData = value
            }

        /**
         * Each key is found with firstOrNull, a linear scan per key: if a key appears twice, the
         * first entry wins. A missing key falls back to the empty string rather than null.
         */
        private fun SplashViewModel.storeAlertLocalization(localization: List<LocalizationListItem>) {
            with(localization) {
                val btnOk = this.firstOrNull { e -> e.key == "alert.general.btnOK" }?.value ?: ""
                val receiptError =
                    this.firstOrNull { e -> e.key == "alert.receipt.error" }?.value ?: ""
                val restoreError =
                    this.firstOrNull { e -> e.key == "alert.receipt.restoreError" }?.value ?: ""
                val softUpdateTitle =
                    this.firstOrNull { e -> e.key == "alert.softUpdate.title" }?.value ?: ""
                val forceUpdateTitle =
                    this.firstOrNull { e -> e.key == "alert.forceUpdate.title" }?.value ?: ""
                val softUpdateBtnUpdate =
                    this.firstOrNull { e -> e.key == "alert.softUpdate.btnUpdate" }?.value ?: ""
                val forceUpdateBtnUpdate =
                    this.firstOrNull { e -> e.key == "alert.forceUpdate.btnUpdate" }?.value ?: ""
                val generalErrorAlert =
                    this.firstOrNull { e -> e.key == "view.main.generalErrorAlert" }?.value
                        ?: ""
                val alertGeneralBtnCancel =
                    this.firstOrNull { e -> e.key == "alert.general.btnCancel" }?.value ?: ""
                val fromAlert =
                    this.firstOrNull { e -> e.key == "view.main.frameAlert" }?.value ?: ""
                val mainDetectTypeAuto =
                    this.firstOrNull { e -> e.key == "view.main.detectTypeAuto" }?.value ?: ""
                val mainDetectTypeManuel =
                    this.firstOrNull { e -> e.key == "view.main.detectTypeManual" }?.value
                        ?: ""
                val textNotFound =
                    this.firstOrNull { e -> e.key == "view.main.textNotFound" }?.value ?: ""
                val showText =
                    this.firstOrNull { e -> e.key == "view.main.process.textDetect" }?.value
                        ?: ""

                // The 14 values are passed by position and are all strings, so reordering these
                // arguments would silently swap texts between fields without a compile error.
                alertLocalization = AlertAppData(
                    btnOk,
                    receiptError,
                    restoreError,
                    softUpdateTitle,
                    forceUpdateTitle,
                    softUpdateBtnUpdate,
                    forceUpdateBtnUpdate,
                    generalErrorAlert,
                    alertGeneralBtnCancel,
                    fromAlert,
                    mainDetectTypeAuto,
                    mainDetectTypeManuel,
                    textNotFound,
                    showText
                )
            }
        }

        /**
         * Same pattern as alertLocalization: this is a companion-private view of the global
         * AppStore contact text.
         */
        private var SplashViewModel.contactLocalization: ContactUsData
            get() = AppStore.contactUsData
            private set(value) {
                AppStore.contactUsData = value
            }

        /**
         * Backs the voice screen text in AppStore. It is written only by storeVoiceLocalization.
         */
        private var SplashViewModel.obnoLixDataLocalization: ObnoLixData
            get() = AppStore.obnoLixData
            private set(value) {
                AppStore.obnoLixData = value
            }

        /**
         * Uses named arguments, so argument order does not matter here. A missing key yields the
         * empty string, and duplicate keys resolve to their first occurrence.
         */
        private fun SplashViewModel.storeContactLocalization(localization: List<LocalizationListItem>) {
            with(localization) {
                contactLocalization = ContactUsData(
                    title = this.firstOrNull { e -> e.key == "view.contact.title" }?.value ?: "",
                    nameSurname = this.firstOrNull { e -> e.key == "view.contact.txtName" }?.value
                        ?: "",
                    mail = this.firstOrNull { e -> e.key == "view.contact.txtEmail" }?.value ?: "",
                    desc = this.firstOrNull { e -> e.key == "view.contact.txtMessage" }?.value
                        ?: "",
                    send = this.firstOrNull { e -> e.key == "view.contact.btnSendMessage" }?.value
                        ?: "",
                    nameValidation = this.firstOrNull { e -> e.key == "view.contact.nameNullValidation" }?.value
                        ?: "",
                    mailValidation =
                        this.firstOrNull { e -> e.key == "view.contact.emailNullValidation" }?.value
                            ?: "",
                    mailFormatValidation = this.firstOrNull { e ->
                        e.key == "view.contact.emailFormatValidation"
                    }?.value ?: "",
                    messageValidation =
                        this.firstOrNull { e -> e.key == "view.contact.messageNullValidation" }?.value
                            ?: "",
                    loading = this.firstOrNull { e -> e.key == "loading.contact" }?.value ?: ""
                )
            }
        }

        /**
         * Landing text lives in AppStore. Writing it replaces the whole LandingData object, not
         * single fields.
         */
        private var SplashViewModel.landingPageLocalization: LandingData
            get() = AppStore.landingData
            private set(value) {
                AppStore.landingData = value
            }

        /**
         * Language screen text in AppStore. It is replaced as a whole by
         * storeLanguageLocalization.
         */
        private var SplashViewModel.languageTextLocalization: LanguagesTextData
            get() = AppStore.languagesTextData
            private set(value) {
                AppStore.languagesTextData = value
            }

        /**
         * Pulls eight landing texts by fixed keys. Both the plain and the Adjust variants of price
         * and button text are stored side by side.
         */
        private fun SplashViewModel.storeLandingLocalization(localization: List<LocalizationListItem>) {
            with(localization) {
                landingPageLocalization = LandingData(
                    restore = this.firstOrNull { e -> e.key == "view.package.btnRestore" }?.value
                        ?: "",
                    freeTrial =
                        this.firstOrNull { e -> e.key == "view.fullImagePackage.freeTrialTitle" }?.value
                            ?: "",
                    noAds = this.firstOrNull { e -> e.key == "view.fullImagePackage.description" }?.value
                        ?: "",
                    subsInfo = this.firstOrNull { e -> e.key == "view.logoPackage.price" }?.value
                        ?: "",
                    subsInfoAdjust =
                        this.firstOrNull { e -> e.key == "view.logoPackage.priceAdjust" }?.value
                            ?: "",
                    buttonText =
                        this.firstOrNull { e -> e.key == "view.logoPackage.btnSubscribe" }?.value
                            ?: "",
                    buttonTextAdjust =
                        this.firstOrNull { e -> e.key == "view.logoPackage.btnSubscribeAdjust" }?.value
                            ?: "",
                    without =
                        this.firstOrNull { e -> e.key == "view.fullImagePackage.btnClose" }?.value
                            ?: "",
                )
            }
        }

        /**
         * Only two keys are read. Every other item in the list is ignored.
         */
        private fun SplashViewModel.storeLanguageLocalization(localization: List<LocalizationListItem>) {
            with(localization) {
                languageTextLocalization = LanguagesTextData(
                    title = this.firstOrNull { e -> e.key == "view.language.title" }?.value ?: "",
                    inputText =
                        this.firstOrNull { e -> e.key == "view.language.txtLanguage" }?.value ?: ""
                )
            }
        }

        /**
         * Prefix matching keeps the full key in the maps, not the suffix after the prefix.
         */
        private fun SplashViewModel.storeVoiceLocalization(localization: List<LocalizationListItem>) {
            // Any key that merely starts with voice.cat is included, including keys with longer
            // words after that prefix.
            val catData = localization.filter { e -> e.key.startsWith("voice.cat") }
            val dogData = localization.filter { e -> e.key.startsWith("voice.dog") }

            // Unlike the firstOrNull lookups, map assignment keeps the last duplicate. For
            // example, two items with key voice.cat.x and values A then B leave B in the map.
            val catMap = mutableMapOf<String, String>()
            catData.forEach { cat ->
                catMap[cat.key] = cat.value
            }

            val dogMap = mutableMapOf<String, String>()
            dogData.forEach { dog ->
                dogMap[dog.key] = dog.value
            }

            // The fixed strings cat and dog are literals and do not come from the localization
            // list.
            with(localization) {
                obnoLixDataLocalization = ObnoLixData(
                    title = this.firstOrNull { e -> e.key == "view.voice.title" }?.value ?: "",
                    tapToListen =
                        this.firstOrNull { e -> e.key == "view.voice.taptolisten" }?.value ?: "",
                    listening =
                        this.firstOrNull { e -> e.key == "view.voice.listening" }?.value
                            ?: "",
                    description =
                        this.firstOrNull { e -> e.key == "view.voice.description" }?.value ?: "",
                    noData =
                        this.firstOrNull { e -> e.key == "view.voice.noData" }?.value
                            ?: "",
                    cat = "CAT",
                    dog = "DOG",
                    voiceCat = catMap,
                    voiceDog = dogMap
                )
            }
        }


        /**
         * Result screen text in AppStore, read and written through this companion-private
         * property.
         */
        private var SplashViewModel.resultDataLocalization: ResultData
            get() = AppStore.resultData
            private set(value) {
                AppStore.resultData = value
            }

        /**
         * Seven result texts are read by key. The first match wins, and a missing key gives the
         * empty string.
         */
        private fun SplashViewModel.storeResultLocalization(localization: List<LocalizationListItem>) {
            with(localization) {
                resultDataLocalization = ResultData(
                    translateOriginalText =
                    this.firstOrNull { e -> e.key == "view.result.originalText" }?.value
                        ?: "",
                    translateTitle =
                        this.firstOrNull { e -> e.key == "view.resultText.title" }?.value ?: "",
                    nationNoFace =
                        this.firstOrNull { e -> e.key == "view.resultNation.faceNotFound" }?.value
                            ?: "",
                    nationAnalyzing =
                        this.firstOrNull { e -> e.key == "view.resultNation.analyzing" }?.value
                            ?: "",
                    nationRetake =
                        this.firstOrNull { e -> e.key == "view.resultNation.retake" }?.value
                            ?: "",
                    nationTitle =
                        this.firstOrNull { e -> e.key == "view.resultNation.title" }?.value ?: "",
                    copied =
                        this.firstOrNull { e -> e.key == "view.result.copied" }?.value
                            ?: ""
                )
            }
        }

        /**
         * Writes AppStore.viewData directly, without a wrapping extension property like the other
         * store helpers.
         */
        private fun SplashViewModel.storeViewLocalization(localization: List<LocalizationListItem>) {
            with(localization) {
                AppStore.viewData = ViewData(
                    done = this.firstOrNull { e -> e.key == "view.general.done" }?.value ?: "",
                    freeTrialAlert =
                        this.firstOrNull { e -> e.key == "view.main.freeTrialAlert" }?.value ?: "",
                    adSponsored =
                        this.firstOrNull { e -> e.key == "view.ad.sponsored" }?.value ?: "",
                    adRemoved =
                        this.firstOrNull { e -> e.key == "view.ad.removeAd" }?.value ?: "",
                    edit = this.firstOrNull { e -> e.key == "view.edit.btnEdit" }?.value ?: "",
                    delete =
                        this.firstOrNull { e -> e.key == "view.edit.btnDelete" }?.value ?: "",
                    editSave = this.firstOrNull { e -> e.key == "view.edit.btnSave" }?.value ?: "",
                )
            }
        }
    }
}

/*
 * Turns a localization fetch result into cached UI text. On success it first saves the raw
 * key/value list to the view model's sharedPref. It then slices that list by key into
 * screen-specific data objects in AppCache and passes the same list to the view model's
 * buildAlertAppData, buildResultData and buildObnoLixData. Finally it publishes the result to
 * localizationState and invokes the completion action. A failure instead calls fetchAlertAppData
 * with isFailed set to true and does not call the completion action.
 */
package app.splash.data

import app.cache.AppCache
import kotlinx.coroutines.flow.FlowCollector
import app.splash.data.SplashViewModel.Companion.buildAlertAppData
import app.splash.data.SplashViewModel.Companion.buildObnoLixData
import app.splash.data.SplashViewModel.Companion.buildResultData
import app.lens.util.ApiResult
import app.lens.util.ApiResultFailure
import app.lens.util.ApiResultSuccess
import app.lens.util.toUiState
import com.dortevex.lens.network.model.response.ViewData
import com.dortevex.lens.ui.contact_us.data.ContactUsData
import com.dortevex.lens.ui.landing.data.LandingData
import com.dortevex.lens.ui.languages.data.LanguagesTextData
import com.dortevex.lens.ui.onboarding.data.OnBoardingData
import com.dortevex.lens.ui.onboarding.data.OnBoardingInfoData
import com.dortevex.lens.ui.other.data.OtherData
import com.dortevex.lens.ui.splash.data.LocalizationData

/**
 * Holds the view model whose stores it writes and the action to run once every cache has been
 * filled; FetchLocalizationRoutine creates a new instance for each collection.
 */
class LocalizationCollector(val viewModel: SplashViewModel, val onComplete: RegisterSuccessAction) : FlowCollector<ApiResult<LocalizationData>> {
    override suspend fun emit(value: ApiResult<LocalizationData>) {
        when (value) {
            is ApiResultSuccess -> {
                // Every field below is looked up by exact key with find, so the first entry wins
                // if a key repeats, and a missing key yields an empty string rather than null; for
                // example, with no view.other.title entry, OtherData.title becomes "".
                val list = value.data.list
                // The list is stored unfiltered and before any parsing, so every key is kept in
                // shared preferences, including keys that no cache object reads.
                viewModel.sharedPref.localizationList = list

                // OtherData
                val otherList = list.filter { it.key.contains("view.other") }
                // The contains prefilter only narrows the search; the exact-key finds decide which
                // value lands in each field.
                AppCache.otherData =
                    OtherData(
                        subsNow = otherList.find { it.key == "view.other.menu.package" }?.value ?: "",
                        contactUs = otherList.find { it.key == "view.other.menu.contact" }?.value ?: "",
                        privacyPolicy = otherList.find { it.key == "view.other.menu.privacy" }?.value ?: "",
                        termsOfService = otherList.find { it.key == "view.other.menu.terms" }?.value ?: "",
                        aboutSubs = otherList.find { it.key == "view.other.menu.aboutSubscription" }?.value ?: "",
                        title = otherList.find { it.key == "view.other.title" }?.value ?: "",
                    )

                // OnBoardingInfoData
                val onBoardingInfoList = list.filter { it.key.contains("view.onboarding") }
                // The substring view.onboarding also matches view.onboardingNew keys, which does
                // no harm here because each field is then matched by its full key.
                AppCache.onBoardingInfo =
                    OnBoardingInfoData(
                        buttonTitle = onBoardingInfoList.find { it.key == "view.onboarding.btnNext" }?.value ?: "",
                        privacyPolicyText = onBoardingInfoList.find { it.key == "view.onboarding.btnPrivacy" }?.value ?: "",
                        termsOfServiceText = onBoardingInfoList.find { it.key == "view.onboarding.btnTerms" }?.value ?: "",
                        buttonInfoTip = onBoardingInfoList.find { it.key == "view.onboarding.descriptionTerms" }?.value ?: "",
                    )

                // Onboarding New Data
                val onBoardingNewList = list.filter { it.key.contains("view.onboardingNew") }
                // Items are appended only when their key exists, so the list holds 0–4 entries in
                // item11..item14 order. If item12 is absent, the result is [item11, item13,
                // item14] and later items shift down.
                val onBoardingNewItems1 = ArrayList<String>()
                onBoardingNewList.find { it.key == "view.onboardingNew.item11" }?.let { onBoardingNewItems1.add(it.value) }
                onBoardingNewList.find { it.key == "view.onboardingNew.item12" }?.let { onBoardingNewItems1.add(it.value) }
                onBoardingNewList.find { it.key == "view.onboardingNew.item13" }?.let { onBoardingNewItems1.add(it.value) }
                onBoardingNewList.find { it.key == "view.onboardingNew.item14" }?.let { onBoardingNewItems1.add(it.value) }
                // Feature pages one and two carry bullet lists built from items 11–14 and 21–24;
                // pages three and four get only a title and a description.
                AppCache.objectRecognition =
                    OnBoardingData(
                        objectList = onBoardingNewItems1,
                        title = onBoardingNewList.find { it.key == "view.onboardingNew.title1" }?.value ?: "",
                        description = onBoardingNewList.find { it.key == "view.onboardingNew.description1" }?.value ?: "",
                    )

                val onBoardingNewItems2 = ArrayList<String>()
                onBoardingNewList.find { it.key == "view.onboardingNew.item21" }?.let { onBoardingNewItems2.add(it.value) }
                onBoardingNewList.find { it.key == "view.onboardingNew.item22" }?.let { onBoardingNewItems2.add(it.value) }
                onBoardingNewList.find { it.key == "view.onboardingNew.item23" }?.let { onBoardingNewItems2.add(it.value) }
                onBoardingNewList.find { it.key == "view.onboardingNew.item24" }?.let { onBoardingNewItems2.add(it.value) }
                AppCache.celebrityRecognition =
                    OnBoardingData(
                        objectList = onBoardingNewItems2,
                        title = onBoardingNewList.find { it.key == "view.onboardingNew.title2" }?.value ?: "",
                        description = onBoardingNewList.find { it.key == "view.onboardingNew.description2" }?.value ?: "",
                    )

                // No item keys are read for this page, so objectList is always empty whatever the
                // data contains.
                AppCache.textRecognition =
                    OnBoardingData(
                        objectList = emptyList(),
                        title = onBoardingNewList.find { it.key == "view.onboardingNew.title3" }?.value ?: "",
                        description = onBoardingNewList.find { it.key == "view.onboardingNew.description3" }?.value ?: "",
                    )

                // Built like the text recognition page. Next, AppCache.localizations keeps every
                // entry whose key contains view.feature or view.main anywhere, so
                // view.main.freeTrialAlert ends up both there and in ViewData.
                AppCache.petsInteraction =
                    OnBoardingData(
                        objectList = emptyList(),
                        title = onBoardingNewList.find { it.key == "view.onboardingNew.title4" }?.value ?: "",
                        description = onBoardingNewList.find { it.key == "view.onboardingNew.description4" }?.value ?: "",
                    )

                // Features
                AppCache.localizations = value.data.list.filter { it.key.contains("view.feature") || it.key.contains("view.main") }

                // LandingData
                AppCache.landingData =
                    LandingData(
                        restore = value.data.list.find { it.key == "view.package.btnRestore" }?.value ?: "",
                        freeTrial = list.find { it.key == "view.fullImagePackage.freeTrialTitle" }?.value ?: "",
                        noAds = list.find { it.key == "view.fullImagePackage.description" }?.value ?: "",
                        subsInfo = list.find { it.key == "view.logoPackage.price" }?.value ?: "",
                        subsInfoAdjust = list.find { it.key == "view.logoPackage.priceAdjust" }?.value ?: "",
                        buttonText = list.find { it.key == "view.logoPackage.btnSubscribe" }?.value ?: "",
                        buttonTextAdjust = list.find { it.key == "view.logoPackage.btnSubscribeAdjust" }?.value ?: "",
                        without = list.find { it.key == "view.fullImagePackage.btnClose" }?.value ?: "",
                    )

                // Contact Us Data
                val contactUsDataList = list.filter { it.key.contains("contact") }
                // The filter uses the broad substring contact rather than view.contact, which is
                // what lets loading.contact reach messageSendLoading; view.other.menu.contact also
                // passes the filter but no field asks for it.
                AppCache.contactUsData =
                    ContactUsData(
                        title = contactUsDataList.find { it.key == "view.contact.title" }?.value ?: "",
                        nameSurname = contactUsDataList.find { it.key == "view.contact.txtName" }?.value ?: "",
                        mail = contactUsDataList.find { it.key == "view.contact.txtEmail" }?.value ?: "",
                        desc = contactUsDataList.find { it.key == "view.contact.txtMessage" }?.value ?: "",
                        send = contactUsDataList.find { it.key == "view.contact.btnSendMessage" }?.value ?: "",
                        nameValidation = contactUsDataList.find { it.key == "view.contact.nameNullValidation" }?.value ?: "",
                        mailValidation = contactUsDataList.find { it.key == "view.contact.emailNullValidation" }?.value ?: "",
                        mailFormatValidation = contactUsDataList.find { it.key == "view.contact.emailFormatValidation" }?.value ?: "",
                        messageValidation = contactUsDataList.find { it.key == "view.contact.messageNullValidation" }?.value ?: "",
                        messageSendLoading = contactUsDataList.find { it.key == "loading.contact" }?.value ?: "",
                    )

                // Like buildResultData and buildObnoLixData below, this builder receives the full
                // unfiltered list and selects its own keys.
                viewModel.buildAlertAppData(list)

                // ViewData
                AppCache.viewData = ViewData(
                    done = list.find { it.key == "view.general.done" }?.value ?: "",
                    freeTrialAlert = list.find { it.key == "view.main.freeTrialAlert" }?.value ?: "",
                    adSponsored = list.find { it.key == "view.ad.sponsored" }?.value ?: "",
                    adRemoved = list.find { it.key == "view.ad.removeAd" }?.value ?: "",
                    edit = list.find { it.key == "view.edit.btnEdit" }?.value ?: "",
                    delete = list.find { it.key == "view.edit.btnDelete" }?.value ?: "",
                    editSave = list.find { it.key == "view.edit.btnSave" }?.value ?: "",
                )

                // Languages
                val languagesTextList = list.filter { it.key.contains("view.language") }
                // Only the title and the input hint are taken from the view.language entries.
                AppCache.languageTextData =
                    LanguagesTextData(
                        title = languagesTextList.find { it.key == "view.language.title" }?.value ?: "",
                        inputText = languagesTextList.find { it.key == "view.language.txtLanguage" }?.value ?: "",
                    )

                viewModel.buildResultData(list)
                viewModel.buildObnoLixData(list)

                // The state is published only after every cache assignment and builder call above
                // has run, so an observer reacting to it finds AppCache already filled.
                viewModel.localizationState.value = value.toUiState()
                // The completion action runs last and only on success. In the failure branch
                // below, fetchAlertAppData(isFailed = true) is called instead. Any other ApiResult
                // case falls through to Unit, which leaves both the state and the callback
                // untouched.
                onComplete.invoke()
            }

            is ApiResultFailure -> viewModel.fetchAlertAppData(isFailed = true)

            else -> Unit
        }
    }
}

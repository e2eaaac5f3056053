/*
 * Process-wide mutable holder of each screen's texts and data, kept as nullable properties of a
 * singleton object so any screen reads them without passing them along. Readers must handle null.
 * AlertRepository, for example, falls back to built-in English texts while alertAppData is still
 * null.
 */
package app.cache

import com.dortevex.lens.network.model.response.AlertAppData
import com.dortevex.lens.network.model.response.ViewData
import com.dortevex.lens.ui.camera.data.ResultData
import com.dortevex.lens.ui.contact_us.data.ContactUsData
import com.dortevex.lens.ui.landing.data.LandingData
import com.dortevex.lens.ui.languages.data.LanguagesTextData
import com.dortevex.lens.ui.onboarding.data.OnBoardingData
import com.dortevex.lens.ui.onboarding.data.OnBoardingInfoData
import com.dortevex.lens.ui.other.data.OtherData
import com.dortevex.lens.ui.pet_translator.data.ObnoLixData
import com.dortevex.lens.ui.splash.data.LocalizationListItem

/**
 * Screen texts built by the splash from the localization list; null until it has run.
 */
object AppCache {
    var otherData: OtherData? = null
    var onBoardingInfo: OnBoardingInfoData? = null
    var objectRecognition: OnBoardingData? = null
    var celebrityRecognition: OnBoardingData? = null
    var textRecognition: OnBoardingData? = null
    var petsInteraction: OnBoardingData? = null
    var localizations: List<LocalizationListItem>? = null
    var landingData: LandingData? = null
    var contactUsData: ContactUsData? = null
    /**
     * AlertRepository.fetchAlertAppData reads this property on each collection, so a value set
     * later is picked up by the next collection.
     */
    var alertAppData: AlertAppData? = null
    var viewData: ViewData? = null
    var languageTextData: LanguagesTextData? = null
    var cachedResultData: ResultData? = null
    var obnoLixData: ObnoLixData? = null
}

/*
 * Declares the contract for persisted app settings, read and written through properties and paired
 * get/set calls; the right-to-left flag is only read here, and onboarding can only be marked,
 * never cleared.
 */
package app.prefs

import com.dortevex.lens.network.model.AppConfigData
import com.dortevex.lens.ui.splash.data.LocalizationListItem
import com.dortevex.lens.ui.validation.data.AdjustRequestData

interface AppPreferences {
    var token: String

    fun markOnboardingShown()

    fun isOnboardingShown(): Boolean

    fun isRtl(): Boolean

    var localizationVersion: Int

    var deviceLanguage: String

    var localizationList: List<LocalizationListItem>

    fun setAppConfig(data: AppConfigData)

    fun getAppConfig(): AppConfigData?

    fun setAdjustAttribution(data: AdjustRequestData?)

    fun getAdjustAttribution(): AdjustRequestData?

    fun setDeviceId(id: String?)

    fun getDeviceId(): String?

}

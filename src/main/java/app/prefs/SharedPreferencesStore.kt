/*
 * Implements AppPreferences over SharedPreferences, keeping simple values under fixed string keys
 * and turning the localization list, app config and attribution into JSON strings with Gson. Every
 * write opens an editor and calls apply, so later reads through the same SharedPreferences see the
 * change at once while the disk write runs in the background. Reads of JSON-backed values treat a
 * missing or empty string as absent.
 */
package app.prefs

import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dortevex.lens.network.model.AppConfigData
import com.dortevex.lens.ui.splash.data.LocalizationListItem
import com.dortevex.lens.ui.validation.data.AdjustRequestData

class SharedPreferencesStore(
    val preferences: SharedPreferences,
    val gson: Gson
) : AppPreferences {
    /**
     * A missing token reads as an empty string, never null.
     */
    override var token: String
        get() = preferences.getString("token", "").orEmpty()
        set(value) {
            preferences.edit().putString("token", value).apply()
        }

    override fun markOnboardingShown() {
        preferences.edit().putBoolean("is_onboarding_shown", true).apply()
    }

    override fun isOnboardingShown(): Boolean {
        return preferences.getBoolean("is_onboarding_shown", false)
    }

    /**
     * Nothing in this class writes "is_rtl", so an unset key reads as false.
     */
    override fun isRtl(): Boolean {
        return preferences.getBoolean("is_rtl", false)
    }

    /**
     * An unset version reads as -99.
     */
    override var localizationVersion: Int
        get() = preferences.getInt("localization_version", -99)
        set(value) {
            preferences.edit().putInt("localization_version", value).apply()
        }

    override var deviceLanguage: String
        get() = preferences.getString("device_language", "").orEmpty()
        set(value) {
            preferences.edit().putString("device_language", value).apply()
        }

    override var localizationList: List<LocalizationListItem>
        get() {
            val result = mutableListOf<LocalizationListItem>()
            val jsonList = preferences.getString("localization_list", "")
            // The default "" for a missing key gives an empty list; otherwise the parsed items are
            // copied into a new mutable list.
            if (jsonList != null) {
                if (jsonList.isEmpty()) {
                    return emptyList()
                }
                result.addAll(gson.fromJson(jsonList, LocalizationListType().type))
            }
            return result
        }
        set(list) {
            // Gson writes the list as a JSON array, which the getter parses back through
            // LocalizationListType.
            val jsonList = gson.toJson(list)
            preferences.edit().putString("localization_list", jsonList).apply()
        }

    override fun setAppConfig(data: AppConfigData) {
        val json = gson.toJson(data)
        preferences.edit().putString("app_config", json).apply()
    }

    override fun getAppConfig(): AppConfigData? {
        val json = preferences.getString("app_config", "").orEmpty()
        // Missing or empty config means none was stored, so null is returned instead of parsing.
        if (json.isEmpty()) {
            return null
        }
        return gson.fromJson(json, AppConfigType().type)
    }

    /**
     * Passing null stores the text "null", which the getter parses back to null, so a cleared
     * attribution reads as null.
     */
    override fun setAdjustAttribution(data: AdjustRequestData?) {
        val json = gson.toJson(data)
        preferences.edit().putString("adjust_attribution", json).apply()
    }

    override fun getAdjustAttribution(): AdjustRequestData? {
        val json = preferences.getString("adjust_attribution", "").orEmpty()
        if (json.isEmpty()) {
            return null
        }
        return gson.fromJson(json, AdjustRequestType().type)
    }

    // Type tokens that keep the generic types for Gson deserialization
    private class LocalizationListType : TypeToken<List<LocalizationListItem>>()
    private class AppConfigType : TypeToken<AppConfigData>()
    private class AdjustRequestType : TypeToken<AdjustRequestData>()

    /**
     * A null id removes the key, so getDeviceId then returns null.
     */
    override fun setDeviceId(id: String?) {
        preferences.edit().putString("device_id", id).apply()
    }

    /**
     * Unlike token, a missing id comes back as null, not an empty string.
     */
    override fun getDeviceId(): String? = preferences.getString("device_id", null)

}

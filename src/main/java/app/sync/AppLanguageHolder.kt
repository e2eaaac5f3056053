package app.sync

import app.prefs.AppPreferences

/**
 * Holds the preferences for SyncRepository; assigned after construction.
 */
class AppLanguageHolder {
    lateinit var appPreferences: AppPreferences
}

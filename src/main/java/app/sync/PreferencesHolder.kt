package app.sync

import app.prefs.AppPreferences

/**
 * Holds the preferences for SyncRepository; assigned after construction.
 */
class PreferencesHolder {
    lateinit var appPreferences: AppPreferences
}

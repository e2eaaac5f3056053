package app.sync

/**
 * What the splash use cases reach: the backend service and the stored preferences.
 */
class SyncRepository(val serviceHolder: ServiceHolder, val preferencesHolder: PreferencesHolder)

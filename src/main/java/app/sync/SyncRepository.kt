package app.sync

/**
 * What the splash use cases reach: the backend service and the stored preferences.
 */
class SyncRepository(val repository: ContactUsRepository, val holder: AppLanguageHolder)

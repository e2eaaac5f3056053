package app.splash

import app.sync.SyncRepository

/**
 * The splash's localization use case (LocalizationSettingsFetch reads contactUs).
 */
class LocalizationUseCase(val contactUs: SyncRepository)

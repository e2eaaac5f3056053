package app.splash

import app.sync.SyncRepository

/**
 * The splash's localization use case (LocalizationSettingsFetch reads syncRepository).
 */
class LocalizationUseCase(val syncRepository: SyncRepository)

package app.splash

import app.sync.SyncRepository

/**
 * The splash's registration use case (RegisterPost reads syncRepository).
 */
class SplashUseCase(val syncRepository: SyncRepository)

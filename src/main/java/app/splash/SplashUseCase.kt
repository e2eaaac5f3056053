package app.splash

import app.sync.SyncRepository

/**
 * The splash's registration use case (RegisterPost reads contactUs).
 */
class SplashUseCase(val contactUs: SyncRepository)

package app.lens.usecase

import app.repository.AppRepository

/**
 * The web detector's use case: webDetectorPostSuspend reaches the service through repository.
 */
class WebDetectorPostUseCase(val repository: AppRepository)

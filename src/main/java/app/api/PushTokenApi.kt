package app.api

import app.repository.AppRepository

/**
 * Holds the app repository through which the push tokens are posted.
 */
class PushTokenApi(val repository: AppRepository)

package app.repository

import app.network.ContactUsService

/**
 * Holds the service that every use case here reaches through AppRepository.
 */
class AppRemoteDataSource(val api: ContactUsService)

package app.landing

import app.contactus.ContactUsService

/**
 * Holds the service that the landing and subscription fetches call.
 */
class RemoteDataSource(
    val api: ContactUsService,
)

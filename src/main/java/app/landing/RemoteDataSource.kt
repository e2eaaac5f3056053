package app.landing

import com.dortevex.lens.api.ContactUsService

/**
 * Holds the service that the landing and subscription fetches call.
 */
class RemoteDataSource(
    val api: ContactUsService,
)

package app.sync

import com.dortevex.lens.api.ContactUsService

/**
 * Holds the backend service for SyncRepository; assigned after construction.
 */
class ContactUsRepository {
    lateinit var service: ContactUsService
}

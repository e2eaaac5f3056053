package app.sync

import com.dortevex.lens.api.BackendService

/**
 * Holds the backend service for SyncRepository; assigned after construction.
 */
class ServiceHolder {
    lateinit var service: BackendService
}

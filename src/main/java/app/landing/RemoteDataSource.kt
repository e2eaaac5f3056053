/*
 * Holds the backend service that the landing fetches call directly.
 */
package app.landing

import com.dortevex.lens.api.BackendService

class RemoteDataSource(
    val api: BackendService,
)

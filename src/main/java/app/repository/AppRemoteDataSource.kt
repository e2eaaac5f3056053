/*
 * Wraps the backend service so repository callers reach it through one field.
 */
package app.repository

import com.dortevex.lens.api.BackendService

class AppRemoteDataSource(val api: BackendService)

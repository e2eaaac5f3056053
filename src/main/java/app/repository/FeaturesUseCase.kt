/*
 * Fetches the feature list as a cold flow that emits only the wrapped call's result.
 */
package app.repository

import app.lens.util.safeApiCall
import com.dortevex.lens.ui.dashboard.data.Feature
import kotlinx.coroutines.flow.flow

class FeaturesUseCase(private val repository: AppRepository) {
    var features: List<Feature>? = null

    /**
     * No Loading is emitted first, and each collection calls the backend again.
     */
    fun onFeatures() = flow {
        emit(
            safeApiCall {
                repository.remoteDataSource.api.getFeatures()
            }
        )
    }
}

/*
 * Loads the app config into observable state and reuses the in-memory cache when allowed. Each
 * fetch first sets Loading, then replaces it with either a cached Success or the outcome of the
 * backend call.
 */
package app.repository

import app.lens.util.ApiResult
import app.lens.util.safeApiCall
import com.dortevex.lens.network.model.AppConfigData
import com.dortevex.lens.network.model.AppConfigRequest
import kotlinx.coroutines.flow.MutableStateFlow

class AppSpecsUseCase(
    private val repository: AppRepository,
    private val appLocalDataSource: AppConfigCache
) {
    /**
     * Starts as Loading, so observers see Loading before any fetch completes.
     */
    val state = MutableStateFlow<ApiResult<AppConfigData>>(ApiResult.Loading)

    suspend fun onFetchAppSpecs(
        requestBody: AppConfigRequest,
        shouldRequest: Boolean
    ) {
        state.value = ApiResult.Loading
        // Served from the local cache unless a fresh request is forced or nothing is cached yet
        val cachedConfig = appLocalDataSource.config
        // For example, shouldRequest false with a cached config skips the network call entirely.
        val nextState = if (shouldRequest || cachedConfig == null) {
            safeApiCall {
                repository.remoteDataSource.api.fetchAppConfig(requestBody)
            }
        } else {
            ApiResult.Success(cachedConfig)
        }
        state.value = nextState
    }
}

/*
 * Posts an adjust request as a cold flow that emits Loading first and then the wrapped backend
 * call's result.
 */
package app.repository

import app.lens.util.ApiResult
import app.lens.util.safeApiCall
import com.dortevex.lens.ui.dashboard.data.AdjustRequest
import kotlinx.coroutines.flow.flow

class AdjustUseCase(private val repository: AppRepository) {
    fun onPostAdjust(requestBody: AdjustRequest) = flow {
        // Loading reaches the collector before the network call starts.
        emit(ApiResult.Loading)
        emit(
            safeApiCall {
                repository.remoteDataSource.api.postAdjust(requestBody)
            }
        )
    }
}

/*
 * Runs the languages fetcher inside a flow builder and collects what it emits, so each result the
 * fetcher pushes becomes a UI state on languagesState. The fetcher and this collector share
 * languageResponseHolder: the fetcher receives it, and successful responses are written back to
 * it.
 */
package app.camera.coroutines

import app.languages.LanguagesFetcher
import app.lens.util.ApiResult
import app.lens.util.toUiState
import com.dortevex.lens.ui.languages.LanguageResponse
import kotlinx.coroutines.flow.FlowCollector

class FetchLanguagesJob(val viewModel: CameraViewModel) {

    suspend operator fun invoke() {
        // A new fetcher is built on each invocation from the remote API and the holder.
        val fetcher = LanguagesFetcher(viewModel.repository.remoteDataSource.api, viewModel.languageResponseHolder)
        kotlinx.coroutines.flow.flow { fetcher(this) }.collect(
            object : FlowCollector<ApiResult<LanguageResponse>> {

                override suspend fun emit(value: ApiResult<LanguageResponse>) {
                    val currentFlow = viewModel.languagesState
                    // Every result, failures included, is mirrored into languagesState.
                    val uiState = toUiState(value)
                    currentFlow.value = uiState
                    if (value is ApiResult.ApiResultSuccess
                    ) {
                        // Only success also stores the response on the holder.
                        val responseData = value.data
                        viewModel.languageResponseHolder.languageResponse = responseData
                    }
                }
            },
        )
    }
}

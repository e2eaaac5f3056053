/*
 * Handles the registration result. On success it saves the Adjust settings to global app state,
 * keeps the response and token on the view model, and then launches two independent coroutines in
 * the view model scope. One fetches landing-page data, and the other fetches localization with a
 * callback that continues the splash sequence. An error result requests alert data as failed, and
 * other states do nothing.
 */
package app.splash.data

import app.coroutine.CoroutineUtils
import androidx.lifecycle.viewModelScope
import app.lens.util.AppState
import kotlinx.coroutines.flow.FlowCollector
import app.lens.util.ApiResult
import app.lens.util.UiState
import app.lens.util.toUiState
import com.dortevex.lens.network.model.response.RegisterResponse
import com.dortevex.lens.network.request.RegisterRequest

class RegisterCollector(
    private val viewModel: SplashViewModel,
    private val body: RegisterRequest
) : FlowCollector<ApiResult<RegisterResponse>> {

    override suspend fun emit(value: ApiResult<RegisterResponse>) {

        val uiState: UiState<RegisterResponse> = value.toUiState()
        // The language code comes from the request body, not the response. It is passed to both
        // the localization fetch and its success callback.
        val deviceLanguageCode = body.languageCode

        when (uiState) {

            is UiState.Success -> {

                val registerResponse = uiState.data

                // Global app config
                AppState.isAdjustActive = registerResponse.adjustSettings.isActive
                AppState.adjustAppToken = registerResponse.adjustSettings.key

                // Store register response
                viewModel.registerResponse = registerResponse

                // Save token
                viewModel.sharedPref.token = registerResponse.token

                // Start background coroutine to fetch landing package data
                CoroutineUtils.startCoroutine(viewModel.viewModelScope) {
                    // This runs concurrently with the localization coroutine, so neither waits for
                    // the other.
                    onFetchLandingPackageRemoteData(viewModel)
                }

                // Start localization routine with success callback
                val localizationSuccess = RegisterSuccessAction(
                    viewModel = viewModel,
                    response = uiState,
                    languageCode = deviceLanguageCode
                )

                CoroutineUtils.startCoroutine(viewModel.viewModelScope) {
                    // The routine is built and invoked at once inside the coroutine, after the
                    // token has already been stored.
                    FetchLocalizationRoutine(
                        viewModel,
                        registerResponse.localizationVersion,
                        deviceLanguageCode,
                        localizationSuccess
                    )()
                }
            }

            is UiState.Error -> {
                // Fetch alert app data if registration fails
                viewModel.fetchAlertAppData(true)
            }

            else -> Unit
        }
    }
}

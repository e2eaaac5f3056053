/*
 * Acts as a no-argument callback. When invoked, it saves the localization version and device
 * language to preferences, requests alert data, and then launches the app-specs fetch, whose
 * results are handled by the config collector.
 */
package app.splash.data

import androidx.lifecycle.viewModelScope
import app.coroutine.CoroutineUtils
import app.lens.util.UiState
import com.dortevex.lens.network.model.AppConfigRequest
import com.dortevex.lens.network.model.response.RegisterResponse

class RegisterSuccessAction(
    private val viewModel: SplashViewModel,
    private val response: UiState.Success<RegisterResponse>,
    private val languageCode: String
) : () -> Unit {

    override fun invoke() {

        val localizationVersion = response.data.localizationVersion

        // Save preferences
        viewModel.sharedPref.apply {
            this.localizationVersion = localizationVersion
            deviceLanguage = languageCode
        }

        // Trigger alert data fetch
        viewModel.fetchAlertAppData(isFailed = false)

        // Fetch app specs
        val appConfigRequest = AppConfigRequest(false)
        // Launched in the view model scope, so invoke returns at once without waiting for the
        // config to arrive.
        CoroutineUtils.startCoroutine(viewModel.viewModelScope) {
            onFetchAppSpecs(viewModel, appConfigRequest)
        }
    }
}

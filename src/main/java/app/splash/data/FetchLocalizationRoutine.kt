/*
 * Builds a LocalizationSettingsFetch from the view model's localizationUseCase, version and
 * language code, wraps it in a ColdFlow and collects each emitted result with
 * LocalizationCollector.
 */
package app.splash.data

import app.coroutine.ColdFlow
import app.usecase.LocalizationSettingsFetch

class FetchLocalizationRoutine(val viewModel: SplashViewModel, val localizationVersion: Int, val languageCode: String, val onComplete: RegisterSuccessAction) {
    suspend operator fun invoke() {
        val coldFlow = ColdFlow(LocalizationSettingsFetch(viewModel.localizationUseCase, localizationVersion, languageCode))
        coldFlow.collect(LocalizationCollector(viewModel, onComplete))
    }
}

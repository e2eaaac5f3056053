package app.splash.data

import app.coroutine.ColdFlow
import app.repository.FeaturesOnFeaturesCoroutine

/**
 * Suspends until the cold flow completes. onDone runs only if a success result is emitted.
 */
suspend fun onFeaturesFetched(viewModel: SplashViewModel, onDone: () -> Unit) {
    val coldFlow = ColdFlow(
        FeaturesOnFeaturesCoroutine( viewModel.featuresUseCase))
    val collector = FeaturesCollector(viewModel, onDone)
    coldFlow.collect(collector)
}

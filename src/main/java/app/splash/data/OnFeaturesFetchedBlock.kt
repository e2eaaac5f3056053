/*
 * Collects the features flow and runs onDone after each successful result has been stored.
 */
package app.splash.data


suspend fun onFeaturesFetched(viewModel: SplashViewModel, onDone: () -> Unit) {
    val coldFlow = viewModel.featuresUseCase.onFeatures()
    val collector = FeaturesCollector(viewModel, onDone)
    coldFlow.collect(collector)
}

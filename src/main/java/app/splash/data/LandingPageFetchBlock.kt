/*
 * Wraps the landing-page remote fetch in a cold flow and collects it with a landing-page
 * collector, suspending until collection ends.
 */
package app.splash.data

import app.coroutine.ColdFlow
import app.landing.LandingPageRemoteFetch

suspend fun onFetchLandingPackageRemoteData(
    viewModel: SplashViewModel
) {
    val coldFlow = ColdFlow(
        LandingPageRemoteFetch(viewModel.landingPageUpdater)::onFetchLandingPageRemoteData
    )

    val collector = LandingPageCollector(viewModel)

    coldFlow.collect(collector)
}

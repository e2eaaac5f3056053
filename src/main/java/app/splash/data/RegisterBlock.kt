/*
 * Sends the register request through a cold flow and hands each result, together with the original
 * request body, to a register collector.
 */
package app.splash.data

import app.coroutine.ColdFlow
import app.usecase.RegisterPost
import com.dortevex.lens.network.request.RegisterRequest

suspend fun onRegister(
    viewModel: SplashViewModel,
    body: RegisterRequest
) {
    val coldFlow = ColdFlow(RegisterPost( viewModel.splashUseCase, body))
    val collector = RegisterCollector(viewModel, body)
    coldFlow.collect(collector)
}

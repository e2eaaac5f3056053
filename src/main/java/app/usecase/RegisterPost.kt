/*
 * A flow body that emits Loading first, then the single result of the register call on request,
 * run inside safeApiCall.
 */
package app.usecase

import kotlinx.coroutines.flow.FlowCollector
import app.splash.SplashUseCase
import app.lens.util.ApiResult
import app.lens.util.safeApiCall
import com.dortevex.lens.network.request.RegisterRequest

class RegisterPost(private val splashUseCase: SplashUseCase, private val request: RegisterRequest) : suspend (FlowCollector<ApiResult<*>>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<ApiResult<*>>) {
        collector.emit(ApiResult.Loading)
        val result = safeApiCall { splashUseCase.syncRepository.serviceHolder.service.register(request) }
        collector.emit(result)
    }
}

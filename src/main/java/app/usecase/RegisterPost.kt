package app.usecase

import kotlinx.coroutines.flow.FlowCollector
import app.splash.SplashUseCase
import app.lens.util.ApiResult
import app.lens.util.safeApiCall
import com.dortevex.lens.network.request.RegisterRequest

class RegisterPost(private val dependencies:SplashUseCase, private val request: RegisterRequest) : suspend (FlowCollector<ApiResult<*>>) -> Unit {

    /**
     * Collectors always get Loading first, then exactly one result from safeApiCall.
     */
    override suspend fun invoke(scope: FlowCollector<ApiResult<*>>) {
        scope.emit(ApiResult.Loading)
        val result = safeApiCall { dependencies.contactUs.repository.service.register(request) }
        scope.emit(result)
    }
}

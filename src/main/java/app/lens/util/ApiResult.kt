package app.lens.util

/**
 * The outcome of one backend call, as safeApiCall returns it and the collectors read it.
 */
sealed class ApiResult<out T> {
    object Loading : ApiResult<Nothing>()
    data class ApiResultSuccess<out T>(val data: T) : ApiResult<T>()
    data class ApiResultFailure(val exception: Throwable) : ApiResult<Nothing>()

    /** Success is the same class under the name some callers use. */
    typealias Success<T> = ApiResultSuccess<T>
}

typealias ApiResultSuccess<T> = ApiResult.ApiResultSuccess<T>
typealias ApiResultFailure = ApiResult.ApiResultFailure

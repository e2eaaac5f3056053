package app.melreza

/**
 * Only wraps the exception; nothing is thrown here.
 */
public fun createFailure(exception: Throwable): Result.Failure = Result.Failure(exception)

/**
 * Throws the wrapped exception if [value] is a failure.
 */
public fun throwOnFailure(value: Any?) {
    // Values that are not failures, null included, pass without effect.
    if (value is Result.Failure) throw value.exception
}

package app.kotlin

import java.io.Serializable

/**
 * A discriminated union that encapsulates successful outcome with a value of type [T]
 * or a failure with an arbitrary [Throwable] exception.
 */
public class Result<out T: Any?> : Serializable {

    /**
     * Comparing two failures compares their exceptions with equals.
     */
    class Failure(
        val exception: Throwable
    ) : Serializable {
        override fun equals(other: Any?): Boolean = other is Failure && exception == other.exception
        override fun hashCode(): Int = exception.hashCode()
        override fun toString(): String = "Failure($exception)"
    }

    companion object {
        @JvmStatic
        public fun exceptionOrNull(value: Any?): Throwable? {
            // Any value that is not a Failure, null included, yields null.
            return when (value) {
                is Failure -> value.exception
                else -> null
            }
        }
    }
}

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

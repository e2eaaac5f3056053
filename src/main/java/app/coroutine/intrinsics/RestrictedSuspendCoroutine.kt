/*
 * Runs the same one-shot state machine as the context variant, but it refuses any completion whose
 * context is not the empty context, and it always reports that empty context.
 */
package app.coroutine.intrinsics

import app.coroutine.internal.BaseContinuationImpl
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Runs [block] on [receiver] once, in a coroutine that is restricted to [EmptyCoroutineContext].
 */
@Suppress("UNCHECKED_CAST")
class RestrictedSuspendCoroutine<R, T>(
        completion: Continuation<T>,
        val receiver: R,
        val block: suspend R.() -> T
) : BaseContinuationImpl(completion as Continuation<Any?>) {
    var label = 0

    init {
        // Throws IllegalArgumentException at construction if the completion's context holds any
        // element.
        require(completion.context === EmptyCoroutineContext) { "Coroutines with restricted suspension must have EmptyCoroutineContext" }
    }

    override val context: CoroutineContext
        get() = EmptyCoroutineContext

    override fun invokeSuspend(result: Result<Any?>): Any? =
            when (label) {
                // A suspend lambda with receiver is called as a two-argument function taking the
                // receiver and this continuation.
                0 -> {
                    label = 1
                    result.getOrThrow()
                    (block as Function2<R, Continuation<Any?>, Any?>).invoke(receiver, this)
                }
                1 -> {
                    label = 2
                    // On resume, returns the block's value or throws its exception.
                    result.getOrThrow()
                }
                else -> error("This coroutine had already completed")
            }
}

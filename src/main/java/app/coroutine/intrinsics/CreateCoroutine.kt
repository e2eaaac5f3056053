/*
 * Wraps a suspend block with receiver in a one-shot state machine that runs it under a context
 * chosen by the caller.
 */
package app.coroutine.intrinsics

import app.coroutine.internal.ContinuationImpl
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

/**
 * Runs [block] on [receiver] once, in the given coroutine context.
 */
@Suppress("UNCHECKED_CAST")
class SuspendBlockCoroutine<R, T>(
        completion: Continuation<T>,
        context: CoroutineContext,
        val block: suspend R.() -> T,
        val receiver: R
) : ContinuationImpl(completion as Continuation<Any?>, context) {
    /**
     * Step counter: 0 before start, 1 while the block is suspended, 2 after completion.
     */
    var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? =
            when (label) {
                0 -> {
                    label = 1
                    // A failed start result is rethrown before the block is ever invoked.
                    result.getOrThrow()
                    (block as Function2<R, Continuation<Any?>, Any?>).invoke(receiver, this)
                }
                1 -> {
                    label = 2
                    result.getOrThrow()
                }
                else -> error("This coroutine had already completed")
            }
}

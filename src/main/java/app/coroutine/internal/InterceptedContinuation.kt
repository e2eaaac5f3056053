package app.coroutine.internal

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext

/**
 * Continuation that keeps its own [context] and a cached [intercepted] continuation,
 * which is handed back to the context's [ContinuationInterceptor] when released.
 */
abstract class ContinuationImpl : BaseContinuationImpl {
    val _context: CoroutineContext?
    @Transient
    var intercepted: Continuation<Any?>? = null

    public constructor(completion: Continuation<Any?>?, context: CoroutineContext?) : super(completion) {
        this._context = context
    }

    /**
     * Takes the completion's context; a null completion leaves _context null, and reading context
     * then throws.
     */
    public constructor(completion: Continuation<Any?>?) : this(completion, completion?.context)

    public override val context: CoroutineContext
        get() = _context!!

    override fun releaseIntercepted() {
        val intercepted = intercepted
        // Nothing to hand back if never intercepted, or if the interceptor returned this
        // continuation itself.
        if (intercepted != null && intercepted !== this) {
            context[ContinuationInterceptor]!!.releaseInterceptedContinuation(intercepted)
        }
        // Marks the slot as released.
        this.intercepted = CompletedContinuation
    }
}

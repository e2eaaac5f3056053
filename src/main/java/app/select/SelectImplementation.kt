/*
 * Tracks one select operation's state in a single volatile field that changes only by
 * compare-and-set, retrying on contention. registerOrSelect appends values to a list held in that
 * state. cancel and invoke replace the state with the cancelled marker. trySelect succeeds only
 * when a value was registered.
 */
package app.select

import app.collections.CollectionUtils
import app.collections.ListFactory
import app.select.base.SelectBase
import app.select.base.SelectClause
import app.select.base.SelectNode
import app.select.handle.SelectHandle
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

@PublishedApi
internal class SelectImplementation<R> : SelectBase(), SelectRegistrar<R>, SelectClause {
    override fun attachHandle(handle: SelectHandle<*>, index: Int) {

    }

    /**
     * Holds a SelectStates marker, a SelectNode or a List of registered values; it must stay
     * volatile for stateUpdater to accept it.
     */
    @Volatile
    private var state: Any? = null

    /**
     * The result argument is not used; true means the value was registered.
     */
    override fun trySelect(value: Any?, result: Any?): Boolean {
        return registerOrSelect(value) == 1
    }

    // Returns 1 once the value is registered, 2 when cancelled and 3 when already completed.
    public fun registerOrSelect(value: Any?): Int {
        while (true) {
            val state = this.state
            return when {
                // A SelectNode state is not acted on; the loop rereads until it changes.
                state is SelectNode -> continue
                state == STATE_COMPLETED || state is SelectImplementation<*>.ClosedState -> {
                    return 3
                }
                state == STATE_CANCELLED -> {
                    return 2
                }
                state == STATE_REG -> {
                    if (stateUpdater.compareAndSet(this, state, ListFactory.create(value)))
                        return 1
                    else
                        continue
                }
                state is List<*> -> {
                    if (stateUpdater.compareAndSet(this, state, CollectionUtils.withElement<R>(state as List<*>, value)))
                        return 1
                    else
                        continue
                }
                else -> {
                    throw IllegalStateException("Unexpected state: $state".toString())
                }
            }
        }
    }

    override fun invoke(cause: Throwable?) {
        cancel(cause)
    }

    override fun cancel(cause: Throwable?) {
        while (true) {
            val state = stateUpdater.get(this)
            // Completed is final; any other state, including a value list, becomes cancelled.
            if (state === STATE_COMPLETED) return
            if (stateUpdater.compareAndSet(this, state, STATE_CANCELLED)) return
        }
    }

    companion object {
        @JvmField
        val stateUpdater = AtomicReferenceFieldUpdater.newUpdater(SelectImplementation::class.java, kotlin.Any::class.java, "state")
    }

    inner class ClosedState
}

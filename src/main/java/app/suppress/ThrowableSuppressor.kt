package app.suppress

import java.lang.reflect.Method

open class ThrowableSuppressor {

    /** Attempt to add a suppressed exception (no-op if unavailable). */
    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        // If the lookup found no matching method, the safe call skips the invocation and nothing
        // happens.
        AddSuppressedLookup.addSuppressedMethod?.invoke(cause, exception)
    }

    /** Cached reflection lookup for addSuppressed. */
    class AddSuppressedLookup private constructor() {
        companion object {

            /** Returns method if available, else null. */
            @JvmField
            val addSuppressedMethod: Method?

            init {
                // Runs once, on first use of the companion; only a public addSuppressed taking
                // exactly one Throwable matches.
                val methods = Throwable::class.java.methods
                addSuppressedMethod = methods.firstOrNull { method ->
                    method.name == "addSuppressed" &&
                        method.parameterTypes.singleOrNull() == Throwable::class.java
                }
                // getSuppressed is looked up but the result is not kept
                methods.firstOrNull { it.name == "getSuppressed" }
            }
        }
    }
}

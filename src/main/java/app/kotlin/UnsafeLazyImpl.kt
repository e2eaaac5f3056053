/*
 * Caches a value computed on first read, without any locking, so it suits single-threaded use. The
 * initializer must be assigned before the first read, because its null default makes that read
 * throw.
 */
package app.kotlin

import java.io.Serializable

class UnsafeLazyImpl<T> : Lazy<T>, Serializable {
    @JvmField var initializer: (() -> T)? = null
    @JvmField var cachedValue: Any? = UninitializedValue

    override val value: T
        get() {
            if (cachedValue === UninitializedValue) {
                cachedValue = initializer!!.invoke()
                this.initializer = null
            }
            @Suppress("UNCHECKED_CAST")
            return cachedValue as T
        }

    override fun toString(): String =
        if (cachedValue !== UninitializedValue) "$value" else "Lazy value not initialized yet."

    /**
     * Serializing forces initialization and writes only the value.
     */
    private fun writeReplace(): Any = SerializedValue(value)
}

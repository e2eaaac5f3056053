/*
 * Computes a value on first read and caches it. Double-checked locking on the instance itself
 * stops concurrent first reads from running the initializer twice, and serialization writes an
 * initialized SerializedValue in its place.
 */
package app.kotlin

import java.io.Serializable

class SynchronizedLazyImpl<out T>(initializer: () -> T) : Lazy<T>, Serializable {
    private var initializer: (() -> T)? = initializer
    /**
     * The UninitializedValue sentinel marks the empty state instead of null, so a null result is
     * still cached.
     */
    @Volatile private var cachedValue: Any? = UninitializedValue
    private val lock = this

    override val value: T
        get() {
            val _v1 = cachedValue
            if (_v1 !== UninitializedValue) {
                @Suppress("UNCHECKED_CAST")
                return _v1 as T
            }

            // If the initializer throws, cachedValue stays unset and initializer is kept, so the
            // next read retries.
            synchronized(lock) {
                val _v2 = cachedValue
                return if (_v2 !== UninitializedValue) {
                    @Suppress("UNCHECKED_CAST") (_v2 as T)
                } else {
                    val typedValue = initializer!!.invoke()
                    cachedValue = typedValue
                    this.initializer = null
                    typedValue
                }
            }
        }

    override fun toString(): String =
        if (cachedValue !== UninitializedValue) "$value" else "Lazy value not initialized yet."

    private fun writeReplace(): Any = SerializedValue(value)
}

package app.kotlin

import java.io.Serializable

/**
 * Serialization proxy for [Lazy] values which have been initialized.
 */
class SerializedValue<out T>(override val value: T) : Lazy<T>, Serializable {
    /**
     * A null value prints as "null", through Kotlin's Any?.toString().
     */
    override fun toString(): String = value.toString()
}

package app.enums

import java.io.Serializable

/**
 * Serialized form of [EnumEntriesList] that stores only the enum class.
 */
class EnumEntriesSerialized<E : Enum<E>>(entries: Array<E>): Serializable {
    @JvmField
    val enumClass: Class<E> = entries.javaClass.componentType as Class<E>

    /**
     * The list is rebuilt from all constants of the class, in declaration order.
     */
    private fun readResolve(): Any = EnumEntriesList(enumClass.enumConstants)

    companion object {
        private const val serialVersionUID: Long = 0
    }
}

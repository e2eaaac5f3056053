/*
 * Exposes an enum's constant array as a read-only serializable List whose index is each constant's
 * ordinal, so lookups need no scan; serialization writes only the enum class and rebuilds the list
 * from its constants.
 */
package app.enums

import java.io.Serializable

/**
 * A list of enum entries backed by an array.
 */
class EnumEntriesList<T : Enum<T>> (@JvmField val entries: Array<T>) :
    AbstractList<T>(),
    Serializable
{
    override val size: Int get() = entries.size

    override operator fun get(index: Int): T {
        if (index < 0 || index >= entries.size) {
            throw IndexOutOfBoundsException("index: $index, size: ${entries.size}")
        }
        return entries[index]
    }

    override fun contains(element: T): Boolean {
        @Suppress("UNCHECKED_CAST", "USELESS_CAST")
        val enumArray = entries as Array<Any?>
        // Found only if the slot at its ordinal holds this same instance; an ordinal beyond the
        // array gives false.
        return enumArray.getOrNull(element.ordinal) === element
    }

    override fun indexOf(element: T): Int {
        val ordinal = element.ordinal
        @Suppress("UNCHECKED_CAST", "USELESS_CAST")
        val enumArray = entries as Array<Any?>
        if (enumArray.getOrNull(ordinal) === element)
            return ordinal
        return -1
    }

    override fun lastIndexOf(element: T): Int = indexOf(element)

    /**
     * Serializes this list as its enum class instead of its array.
     */
    private fun writeReplace(): Any = EnumEntriesSerialized(entries)
}

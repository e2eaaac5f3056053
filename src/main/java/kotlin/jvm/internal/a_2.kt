package kotlin.jvm.internal

internal class a_2<T>(val array: Array<T>) : Iterator<T> {
    private var b = 0

    override fun hasNext(): Boolean = b < array.size
    override fun next(): T {
        try {
            return array[b++]
        } catch (e: ArrayIndexOutOfBoundsException) {
            // Undo the increment so a failed next() leaves the position unchanged.
            b--
            throw NoSuchElementException(e.message)
        }
    }
}

/*
 * Reverses natural order by swapping operands; reversing it returns the ascending singleton.
 */
package app.sort

object DescendingComparator : Comparator<Comparable<Any?>> {
    override fun compare(a: Comparable<Any?>, b: Comparable<Any?>) = b.compareTo(a)
    override fun reversed(): Comparator<Comparable<Any?>> = AscendingComparator
}

/*
 * Lets a caller offer a value and result to a select and learn whether it was taken.
 */
package app.select

@PublishedApi
internal interface SelectRegistrar<R> {
    fun trySelect(value: Any?, result: Any?): Boolean
}

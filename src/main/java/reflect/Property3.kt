/*
 * Combines ValueFunction and BinaryFunction over D and E, adding resetValue.
 */
package reflect

import app.functional.BinaryFunction

interface Property3<D, E, V> : ValueFunction<V>, BinaryFunction<D, E, V> {
    fun resetValue()
}

/*
 * A FunctionMember producing V, adding no members of its own.
 */
package reflect

interface ValueFunction<V> : FunctionMember<V>

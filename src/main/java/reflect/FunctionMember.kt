/*
 * Describes a callable member: call takes positional arguments and callBy takes a map; the other
 * methods query signature, visibility and modifiers.
 */
package reflect

interface FunctionMember<R> : Declaration {
    fun call(vararg arguments: Any?): R
    fun callBy(arguments: Map<Any, Any?>): R
    fun getParameters(): List<Any>
    fun getReturnType(): TypeRef
    fun getTypeParameters(): List<Any>
    fun getVisibility(): Visibility
    fun isAbstract(): Boolean
    fun isFinal(): Boolean
    fun isOpen(): Boolean
    fun isSuspend(): Boolean
}

/*
 * Adds external, infix, inline, operator and suspend queries to an Annotated FunctionMember.
 */
package reflect

import app.kotlin.Annotated

interface FunctionDescriptor<R> : FunctionMember<R>, Annotated<R> {
    fun isExternal(): Boolean
    fun isInfix(): Boolean
    fun isInline(): Boolean
    fun isOperator(): Boolean
    override fun isSuspend(): Boolean
}

package kotlin.jvm.internal

import kotlin.reflect.KDeclarationContainer

/**
 * Implementers must supply jClass(), returning a Class of any type.
 */
interface ClassBasedDeclarationContainer : KDeclarationContainer {
    fun jClass(): Class<*>
}

package kotlin.jvm.internal

import reflect.Classifier

/**
 * Implementers must supply a(), returning a Class of any type.
 */
interface c_2 : Classifier {
    fun a(): Class<*>
}

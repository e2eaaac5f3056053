package app.functional

/** A function with one parameter of type [P1] that returns value of type [R]. */
interface UnaryFunction<in P1, out R> : Function<R> {
    /**
     * Because P1 is `in`, UnaryFunction<Any, R> can stand in for UnaryFunction<String, R>.
     */
    operator fun invoke(p0: P1): R
}

package app.functional

/** A function with no parameters that returns value of type [R]. */
interface NullaryFunction<out R> : Function<R> {
    /**
     * The operator modifier lets an instance be called as `f()`.
     */
    operator fun invoke(): R
}

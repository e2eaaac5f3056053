package app.functional

/** A function with three parameters of types [P1], [P2] and [P3] that returns value of type [R]. */
interface TernaryFunction<in P1, in P2, in P3, out R> : Function<R> {
    /**
     * Callable as `f(a, b, c)`; p2 takes the P3 argument.
     */
    operator fun invoke(p0: P1, p1: P2, p2: P3): R
}

package app.functional

/** A function with two parameters of types [P1] and [P2] that returns value of type [R]. */
interface BinaryFunction<in P1, in P2, out R> : Function<R> {
    /**
     * Parameter names start at p0, so p1 takes the P2 argument.
     */
    operator fun invoke(p0: P1, p1: P2): R
}

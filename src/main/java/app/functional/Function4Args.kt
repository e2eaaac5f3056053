package app.functional

/** A function with four parameters of types [P1], [P2], [P3] and [P4] that returns value of type [R]. */
interface Function4Args<in P1, in P2, in P3, in P4, out R> : Function<R>

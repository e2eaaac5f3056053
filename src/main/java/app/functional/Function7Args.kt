package app.functional

/** A function with seven parameters of types [P1], [P2], [P3], [P4], [P5], [P6] and [P7] that returns value of type [R]. */
interface Function7Args<in P1, in P2, in P3, in P4, in P5, in P6, in P7, out R> : Function<R>

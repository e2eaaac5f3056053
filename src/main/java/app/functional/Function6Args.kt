package app.functional

/** A function with six parameters of types [P1], [P2], [P3], [P4], [P5] and [P6] that returns value of type [R]. */
interface Function6Args<in P1, in P2, in P3, in P4, in P5, in P6, out R> : Function<R>

package app.functional

/** A function with eight parameters of types [P1], [P2], [P3], [P4], [P5], [P6], [P7] and [P8] that returns value of type [R]. */
interface Function8Args<in P1, in P2, in P3, in P4, in P5, in P6, in P7, in P8, out R> : Function<R>

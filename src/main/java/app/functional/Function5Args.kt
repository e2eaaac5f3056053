package app.functional

/** A function with five parameters of types [P1], [P2], [P3], [P4] and [P5] that returns value of type [R]. */
interface Function5Args<in P1, in P2, in P3, in P4, in P5, out R> : Function<R>

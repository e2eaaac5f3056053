package random

import java.util.Random

/**
 * Subclasses supply only the Random to read; every method reads impl anew, so a getter may hand
 * out a per-thread instance.
 */
abstract class JavaRandom : Random2() {
    abstract val impl: Random
    
    // Takes the upper bitCount bits of a random int; yields 0 when bitCount is 0.
    final override fun nextBits(bitCount: Int): Int =
        (-bitCount shr 31) and (impl.nextInt() ushr (32 - bitCount))  // Unsigned shift right (ushr)
    final override fun nextInt(): Int = impl.nextInt()
    final override fun nextLong(): Long = impl.nextLong()
    
}

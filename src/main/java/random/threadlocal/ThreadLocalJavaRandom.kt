/*
 * Backs JavaRandom with the calling thread's ThreadLocalRandom, fetched on each access rather than
 * stored. Bounded draws go straight to its ranged nextInt and nextLong.
 */
package random.threadlocal

import random.JavaRandom
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalJavaRandom : JavaRandom() {
    override val impl: Random
        get() = ThreadLocalRandom.current()
    
    override fun nextIntBounded(upperBound: Int): Int =
        ThreadLocalRandom.current().nextInt(0, upperBound)
    
    override fun nextLongInRange(fromInclusive: Long, untilExclusive: Long): Long =
        ThreadLocalRandom.current().nextLong(fromInclusive, untilExclusive)
}

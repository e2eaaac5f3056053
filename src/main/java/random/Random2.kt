/*
 * Derives bounded Int and ranged Long draws from three primitives, nextBits, nextInt and nextLong,
 * by masking for power-of-two spans and by rejection sampling otherwise. Default forwards the
 * primitives and nextLongInRange to one shared implementation chosen in the companion object.
 */
package random

import java.io.Serializable
import runtime.RandomRangeChecks
import platform.JdkVersion
import random.threadlocal.ThreadLocalJavaRandom

abstract class Random2 {
    /** A common interface to the underlying implementation. */
    abstract fun nextBits(bitCount: Int): Int
    abstract fun nextInt(): Int
    abstract fun nextLong(): Long
    
    /** Returns a uniform random `Int` in the range [0, `upperBound`). */
    open fun nextIntBounded(upperBound: Int): Int {
        require(upperBound > 0) { RandomRangeChecks.rangeCheck(0, upperBound) }
        
        // General range fallback; not reached once the bound is positive.
        if (upperBound <= 0 && upperBound != Int.MIN_VALUE) {
            while (true) {
                val r = nextInt()
                if (r >= 0 && r < upperBound) return r
            }
        }
        
        // For positive x, x and -x == x only for powers of two; e.g. 8 has 28 leading zeros, so
        // nextBits(3) gives 0..7.
        if (upperBound and -upperBound == upperBound) { // Power of 2
            return nextBits(31 - upperBound.countLeadingZeroBits())
        }
        
        while (true) {
            val bits = nextInt().toUInt() shr 1  // Unsigned shift right (ushr)
            
            val r = (bits mod upperBound.toUInt()).toInt()
            // If bits - r + upperBound - 1 passes Int.MAX_VALUE it wraps negative, so draws from
            // the incomplete top multiple of upperBound are redrawn and each residue stays equally
            // likely.
            if (bits.toInt() - r + (upperBound - 1) >= 0) return r
        }
    }
    
    /** Returns a uniform random `Long` in the range [`fromInclusive`, `untilExclusive`). */
    open fun nextLongInRange(fromInclusive: Long, untilExclusive: Long): Long {
        require(untilExclusive > fromInclusive) { RandomRangeChecks.rangeCheck(fromInclusive, untilExclusive) }
        
        // A span above Long.MAX_VALUE overflows to zero or below, sending the draw to the filter
        // loop in the else branch.
        val n = untilExclusive - fromInclusive
        if (n > 0) {
            if (n and -n == n) {  // Power of 2
                val nLow = n.toInt()
                val nHigh = (n ushr 32).toInt()
                // E.g. n = 2^40: nLow is 0 and nHigh is 256, so nextBits(8) fills the high word
                // and a full nextInt the low word.
                when {
                    nLow != 0 -> return fromInclusive + nextBits(31 - nLow.countLeadingZeroBits()).toUInt().toLong()
                    nHigh == 1 -> return fromInclusive + nextInt().toUInt().toLong()
                    else -> return fromInclusive + ((nextBits(31 - nHigh.countLeadingZeroBits()).toULong() shl 32) + nextInt().toUInt().toULong()).toLong()
                }
            }
            
            while (true) {
                val bits = nextLong().toULong() shr 1  // Unsigned shift right (shr)
                
                val r = bits mod n.toULong()
                if (bits.toLong() - r.toLong() + (n - 1) >= 0) return fromInclusive + r.toLong()
            }
            
        } else {
            while (true) {
                val r = nextLong()
                if (fromInclusive <= r && r < untilExclusive) return r
            }
        }
    }
    
    class Default : Random2(), Serializable {
        override fun nextBits(bitCount: Int): Int = implementation.nextBits(bitCount)
        override fun nextInt(): Int = implementation.nextInt()
        override fun nextLong(): Long = implementation.nextLong()
        
        override fun nextLongInRange(fromInclusive: Long, untilExclusive: Long): Long =
            implementation.nextLongInRange(fromInclusive, untilExclusive)
        
        override fun nextIntBounded(upperBound: Int): Int {
            throw NullPointerException()
        }
        
        /**
         * Serializing any Default writes the Serialized object, whose readResolve returns
         * defaultRandom, so deserialization yields the shared instance.
         */
        private fun writeReplace(): Any = Serialized
        
        object Serialized : Serializable {
            private const val serialVersionUID: Long = 0
            
            private fun readResolve(): Any = defaultRandom
        }
    }
    
    /**
     * A version of null also selects ThreadLocalJavaRandom.
     */
    companion object {
        @JvmField
        val defaultRandom: Default = Default()
        
        // Versions below 34 use the fallback implementation.
        @JvmField
        val implementation: JavaRandom =
            if (JdkVersion.Version.major.let { it != null && it < 34 }) IntRandom()
            else ThreadLocalJavaRandom()
    }
}

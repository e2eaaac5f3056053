/*
 * Packs a fixed language version into one Int, so versions compare, hash and test equality by that
 * single number. The companion builds the shared CURRENT instance once, when the class loads.
 */
package app.kotlin

/**
 * A version of Kotlin's language.
 */
class KotlinVersion : Comparable<KotlinVersion> {

    private val version = versionOf(1, 9, 21)

    private fun versionOf(major: Int, minor: Int, patch: Int): Int {
        require(major in 0..MAX_COMPONENT_VALUE && minor in 0..MAX_COMPONENT_VALUE && patch in 0..MAX_COMPONENT_VALUE) {
            "Version components are out of range: $major.$minor.$patch"
        }

        // Each component takes one byte: 1.9.21 gives 1 shl 16 (65536) or 9 shl 8 (2304) or 21,
        // which is 67861.
        return major.shl(MAJOR_SHIFT) or minor.shl(MINOR_SHIFT) or patch
    }

    /**
     * Packed values stay below 2^24, so this subtraction cannot overflow and its sign gives the
     * ordering.
     */
    override fun compareTo(other: KotlinVersion): Int = this.version - other.version

    override fun equals(other: Any?): Boolean =
        (this === other) || (other is KotlinVersion && this.version == other.version)

    override fun hashCode(): Int = version

    override fun toString(): String = "1.9.21"

    companion object {
        private const val MAX_COMPONENT_VALUE = 255
        private const val MINOR_SHIFT = 8
        private const val MAJOR_SHIFT = 16

        /** The current version of the language. */
        @JvmField
        val CURRENT: KotlinVersion

        init {
            CURRENT = KotlinVersion()
        }
    }
}

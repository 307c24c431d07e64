/*
 * Represents one fixed version. Every instance holds the same packed number, so any two instances
 * compare as 0, are equal and share a hash; Current provides a shared instance.
 */
package e5

/**
 * Version "2.1.0", stored as the single number [version].
 */
class LanguageVersion : Comparable<LanguageVersion> {

    // (2 shl 16) + (1 shl 8) + 0
    val version: Int = 131328

    /**
     * Subtracting the packed numbers orders versions by major, then minor, then patch, because
     * each part occupies its own byte range.
     */
    override fun compareTo(other: LanguageVersion): Int = version - other.version

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        val otherVersion = other as? LanguageVersion ?: return false
        return version == otherVersion.version
    }

    override fun hashCode(): Int = version

    override fun toString(): String = "2.1.0"

    companion object {
        @JvmField
        val Current = LanguageVersion()
    }
}

package app.search

/**
 * Index helpers. The class's simple name also marks search requests made from the book-details
 * filter.
 */
object IoUtils {
    /** value, or max when value is above it. */
    @JvmStatic
    fun clamp(value: Int, max: Int): Int = value.coerceAtMost(max)
}

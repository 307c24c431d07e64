package collections

/**
 * Array and list helpers for the code that fills lists from resource arrays and tests membership.
 */
object CollectionUtils {
    /** Adds every element of the array to the list, in order; returns the list. */
    @JvmStatic
    fun <T, C : MutableCollection<in T>> copyOf(array: Array<out T>, destination: C): C = array.toCollection(destination)

    @JvmStatic
    fun <T, C : MutableCollection<in T>> copyArrayInto(array: Array<out T>, destination: C): C = copyOf(array, destination)

    @JvmStatic
    fun <T, C : MutableCollection<in T>> addAll(array: Array<out T>, destination: C): C = copyOf(array, destination)

    @JvmStatic
    fun <T, C : MutableCollection<in T>> fillList(array: Array<out T>, destination: C): C = copyOf(array, destination)

    /** Whether items (a collection or an array) holds element; false for null items. */
    @JvmStatic
    fun containsElement(element: Any?, items: Any?): Boolean = when (items) {
        is Collection<*> -> items.contains(element)
        is Array<*> -> items.contains(element)
        else -> false
    }

    /**
     * The items' texts joined by separator, after prefix (none when null). flags is the options
     * word of the callers' form of this call; no option is taken from it.
     */
    @JvmStatic
    fun join(items: Iterable<*>, separator: CharSequence, prefix: CharSequence?, flags: Int): String =
        items.joinToString(separator, prefix ?: "")
}

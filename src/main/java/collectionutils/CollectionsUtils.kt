package collectionutils

/**
 * Collection helpers.
 */
object CollectionsUtils {
    /** A new ArrayList holding the elements in order; empty for null. */
    @JvmStatic
    fun <T> toArrayList(elements: Collection<T>?): ArrayList<T> =
        if (elements == null) ArrayList() else ArrayList(elements)
}

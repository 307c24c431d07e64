package app.sorting

/** An entry sorted by its order number (ItemOrderComparator kind 2). */
interface OrderedEntry {
    val order: Int
}

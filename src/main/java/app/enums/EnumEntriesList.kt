/*
 * Wraps an enum's entries array as a read-only, serializable List implementing EnumEntries.
 * Lookups use each constant's ordinal as its index and compare by identity, so they need no scan.
 */
package app.enums

import java.io.Serializable

class EnumEntriesList<E : Enum<E>>(private val entries: Array<E>) :
    AbstractList<E>(), EnumEntries<E>, Serializable {
    override val size: Int get() = entries.size

    override fun get(index: Int): E {
        if (index < 0 || index >= entries.size) {
            throw IndexOutOfBoundsException("index: $index, size: ${entries.size}")
        }
        return entries[index]
    }

    override fun contains(element: E): Boolean {
        // Check by identity
        val ordinal = element.ordinal
        return entries.getOrNull(ordinal) === element
    }

    /**
     * Returns the ordinal only if that slot holds this exact constant. A constant with ordinal 5
     * in a 3-entry array gets -1, and lastIndexOf can reuse this because only one slot can match.
     */
    override fun indexOf(element: E): Int {
        val ordinal = element.ordinal
        return if (entries.getOrNull(ordinal) === element) ordinal else -1
    }

    override fun lastIndexOf(element: E): Int = indexOf(element)
}

/*
 * Pairs a key with a display label, and equality and hashing use only the key, so the label never
 * matters.
 */
package app.filter

class CheckItem(val key: String, val label: String) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CheckItem) return false

        if (key != other.key) return false

        return true
    }

    override fun hashCode(): Int {
        return key.hashCode()
    }
}

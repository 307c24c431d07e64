package app.filter

class TextKey(val key: String?, val text: String) {

    /**
     * Equality compares key only, so two keys with different text are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextKey) return false
        return key == other.key
    }

    override fun hashCode(): Int {
        // A TextKey with a null key hashes to zero.
        return key?.hashCode() ?: 0
    }
}

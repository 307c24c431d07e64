/*
 * A chosen filter value with an id, a display name and a type. Equality and hashing use only the
 * type, so two choices of the same type are equal in sets and maps.
 */
package app.filter.level

class FilterChoice(
    val id: String,
    val name: String?,
    private val type: String,
) {
    fun getType(): String {
        return type
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FilterChoice) return false
        if (type != other.type) return false
        return true
    }

    override fun hashCode(): Int {
        return type.hashCode()
    }

    override fun toString(): String {
        return "FilterLevel(name='$name', type=$type, child=$id)"
    }
}

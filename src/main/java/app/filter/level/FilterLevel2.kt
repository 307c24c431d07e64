package app.filter.level

import air.ltm.Ireadarabic.entities.models.filters.BaseFilter

class FilterLevel2(val name: String?, val type: String, children: List<BaseFilter>?) {
    val child: ArrayList<BaseFilter>
    var isExpanded: Boolean = false
    val isSelectable = true
    /**
     * When set and non-empty, the parent row shows this instead of name.
     */
    var title: String? = null

    /**
     * Equality uses type alone, so levels with different names or children compare equal; hashCode
     * matches this.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FilterLevel2) return false
        if (type != other.type) return false
        return true
    }

    override fun hashCode(): Int {
        return type.hashCode()
    }

    override fun toString(): String {
        return "FilterLevel(name='$name', type=$type, child=$child)"
    }

    init {
        // A copy of the given choices (none for null), so a list of any BaseFilter type can be given.
        child = ArrayList(children.orEmpty())
    }
}

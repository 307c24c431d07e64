package air.ltm.Ireadarabic.entities.models.notifications

/**
 * A filter option for notifications.
 *
 * Two filters are equal when their [type] is equal.
 *
 * @param icon The resource ID for the filter's icon.
 * @param name The display name of the filter.
 * @property type The type identifier of the filter.
 */
open class FilterNotification(val icon: Int,
                               val name: String,
                              val type: String) {
    /**
     * Only type is compared. Filters with the same type but a different icon or name count as
     * duplicates in sets and lists.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is FilterNotification) return false

        if (type != other.type) return false

        return true
    }

    /**
     * This is built from type alone, matching equals, so equal filters always hash alike.
     */
    override fun hashCode(): Int {
        return type.hashCode()
    }

    override fun toString(): String {
        return "FilterNotification(icon=$icon, name='$name', type='$type')"
    }
}

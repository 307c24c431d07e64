package filter

import air.ltm.Ireadarabic.entities.models.filters.BaseFilter
import air.ltm.Ireadarabic.entities.models.filters.BaseFilterClass

/**
 * A filter screen whose choices DispatchAdapter.updateFilter keeps: the filters picked so far, the
 * model their ids and names are written into, the listener told of each change, and the screen's
 * refresh.
 */
interface FilterSheet {
    var selectedFilters: ArrayList<BaseFilter>?
    val filterModel: BaseFilterClass
    val listener: Listener?

    fun refresh()

    /** Told the index and key of the filter type that changed, with the whole filter model. */
    interface Listener {
        fun onFilterChanged(index: Int, key: String, filters: ArrayList<Any>)
    }
}

package app.config

import app.filter.level.FilterAdapter
import app.filter.level.FilterAdapter2
import app.filter.level.FilterLevel2
import air.ltm.Ireadarabic.entities.models.filters.BaseFilter
import kotlin.jvm.internal.Ref

/**
 * Ties one filter level's child list (FilterAdapter2) to its parent row: the selection kept for the
 * row ([selectedRef]), the [level], the parent adapter ([sheet]) whose callback is told of each
 * change, and the child adapter ([adapterRef]).
 */
class RemoteConfigLoader(
    val selectedRef: Ref.ObjectRef<ArrayList<BaseFilter>>,
    val level: FilterLevel2,
    val sheet: FilterAdapter,
    val adapterRef: Ref.ObjectRef<FilterAdapter2>,
) {
    /** Reports every choice of the level but the "all" one ("0") as checked or unchecked. */
    fun setAllSelected(checked: Boolean) {
        for (filter in level.child) {
            if (filter.filterId != "0") sheet.callback?.updateFilter(filter, checked)
        }
    }
}

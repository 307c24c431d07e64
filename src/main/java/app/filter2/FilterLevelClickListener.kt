/*
 * Toggles one FilterLevel in the checked list of the MultiCheckAdapter that owns the adapter's
 * selection. It reports the new state to that adapter's FilterTabFragment listener and then
 * rebinds the clicked row.
 */
package app.filter2

import air.ltm.Ireadarabic.entities.models.searchGeneral.filter.FilterLevel
import android.view.View
import app.filter.MultiCheckAdapter
import app.search.FilterTabFragment
import kotlin.jvm.internal.Ref

class FilterLevelClickListener(
    val adapter: FilterLevelAdapter,
    val level: FilterLevel,
    val position: Int
): View.OnClickListener {

    override fun onClick(v: View?) {
        val selection = adapter.selection!!
        val multiCheckAdapter = selection.owner as MultiCheckAdapter
        val checkedItems = multiCheckAdapter.checkedItems as ArrayList<FilterLevel>
        val contains = checkedItems.contains(level)
        val filterTabFragment = multiCheckAdapter.listener as FilterTabFragment
        // The checked list is updated before onFilterChecked runs, so the fragment already sees
        // the new checked state.
        if (contains){
            checkedItems.remove(level)
            filterTabFragment.onFilterChecked(level, false)
        }else{
            checkedItems.add(level)
            filterTabFragment.onFilterChecked(level, true)
        }
        // the adapter is held in a captured reference
        ((selection.payload as Ref.ObjectRef<*>).element as FilterLevelAdapter).notifyItemChanged(position)
    }
}

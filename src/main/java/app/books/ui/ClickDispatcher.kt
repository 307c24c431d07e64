/*
 * Routes one click to one of several list adapters, chosen by the kind number the dispatcher was
 * built with. Each branch casts adapter, item and extra to the types it expects. It then either
 * calls a listener or updates selection state and asks the adapter to rebind the changed rows.
 * Kind 0 opens a category, 1 toggles an expandable filter row, 2 and 3 take the same filter-click
 * path, and any other value selects an avatar.
 */
package app.books.ui

import air.ltm.Ireadarabic.entities.models.avatar.Avatars
import air.ltm.Ireadarabic.entities.models.filters.BaseFilter
import air.ltm.Ireadarabic.entities.models.searchModels.ByReadChallenge
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.assignment.BindingViewHolder
import app.avatar.AvatarListAdapter
import app.filter.level.FilterAdapter
import app.filter.level.FilterAdapter2
import app.filter.level.FilterLevel2
import logging.DebugLog

/**
 * The casts in onClick depend on kind matching the types of adapter, item and extra; a mismatch
 * throws ClassCastException when the view is clicked.
 */
class ClickDispatcher(
    val adapter: RecyclerView.Adapter<*>,
    val item: Any,
    val extra: Any,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val categoryAdapter = adapter as OpenLibCategoryAdapter
                val model = item as ByReadChallenge
                categoryAdapter.listener.openCategory(model.challenge_id, extra as String, model.challenge_name)
            }
            1 -> {
                val holder = adapter as FilterAdapter
                val viewHolder = item as BindingViewHolder
                val level = extra as FilterLevel2
                val adapterPosition = viewHolder.boundPosition
                // Only one row is expanded at a time, tracked by expandedPosition. Example: with
                // row 2 expanded, tapping row 5 sets it to 5 and rebinds rows 2 and 5; tapping row
                // 5 again sets it to -1 and rebinds row 5.
                if (holder.expandedPosition != adapterPosition) {
                    DebugLog.log()
                    val index = holder.expandedPosition
                    holder.expandedPosition = adapterPosition
                    val isExpanded = level.isExpanded
                    level.isExpanded = isExpanded.not()
                    // -1 means no row was expanded, so there is no previous row to rebind.
                    if (index != -1) {
                        holder.notifyItemChanged(index)
                    }
                    holder.notifyItemChanged(adapterPosition)
                } else {
                    holder.expandedPosition = -1
                    level.isExpanded = !level.isExpanded
                    holder.notifyItemChanged(adapterPosition)
                }
            }
            2 -> {
                val adapter2 = adapter as FilterAdapter2
                FilterAdapter2.handleFilterClick(adapter2, item as BaseFilter, (extra as BindingViewHolder).position)
            }
            3 -> {
                val adapter2 = adapter as FilterAdapter2
                FilterAdapter2.handleFilterClick(adapter2, item as BaseFilter, (extra as BindingViewHolder).position)
            }
            else -> {
                val holder = adapter as AvatarListAdapter
                val vh = item as BindingViewHolder
                // The old selection is read before it is overwritten so that both the old and the
                // new row are rebound; listener must be set, because the !! below throws
                // otherwise.
                val lastSelected = holder.selectedPosition
                holder.selectedPosition = vh.adapterPosition
                holder.notifyItemChanged(lastSelected)
                holder.notifyItemChanged(vh.adapterPosition)
                val listener = holder.listener!!
                (extra as Avatars.Avatar).avatarId
                listener.updateRegisterButton()
            }
        }
    }
}

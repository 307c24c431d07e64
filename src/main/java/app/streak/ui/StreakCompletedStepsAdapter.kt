/*
 * Binds one row per entry of streakTypes, showing the entry's value as the label. Icon, text color
 * and row background depend on how the entry's numeric key compares with currentDay, or on the
 * completed flag. The list passed to LoadMoreAdapter plays no part in the row count. streakTypes
 * is lateinit, so it must be assigned before the RecyclerView asks for the item count.
 */
package app.streak.ui

import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.base.BaseActivity
import air.ltm.Ireadarabic.databinding.ListItemStreakCompletedStepsBinding
import air.ltm.Ireadarabic.entities.models.commonsettings.Data
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.assignment.BindingViewHolder
import app.assignment.BindingViewHolder as ItemBindingViewHolder
import app.assignment.LoadMoreAdapter
import java.util.ArrayList
import java.util.LinkedHashMap

/*
Shows completed and incomplete streak steps
 */
class StreakCompletedStepsAdapter(context: BaseActivity, list: ArrayList<*>, toastmasterClass: String, cls: Class<*>) : LoadMoreAdapter(context, list as ArrayList<Any?>, toastmasterClass, cls) {
    /**
     * Insertion order of this map fixes row order: row n shows the n-th key.
     */
    lateinit var streakTypes: LinkedHashMap<String, Data.StreakType>
    var currentDay = 0
    var completed = false
    override fun getItemCount(): Int {
        return streakTypes.size
    }

    /**
     * Returning the position gives every row its own view type, so a recycled holder is only
     * reused at the same position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return ItemBindingViewHolder(
            ListItemStreakCompletedStepsBinding.inflate(
                LayoutInflater.from(viewGroup.context), viewGroup, false
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as BindingViewHolder
        holder.itemPosition = position
        val item = holder.binding as ListItemStreakCompletedStepsBinding
        // Keys must be integer strings; a non-numeric key throws NumberFormatException here. The
        // key is turned back into a string for the lookup, so a key such as "05" becomes "5". That
        // lookup misses, and the return below leaves the row unbound.
        val idStr =
            streakTypes.keys.toTypedArray()[holder.itemPosition].toInt()
        val streakType = streakTypes[idStr.toString()] ?: return
        val value = streakType!!.value
        item.label.text = value
        val style: Int
        // Example: with currentDay 3, keys 1 and 2 take the first style (ic_step_current, dark
        // text, white row), and keys 3 and above take the second. When completed is true, every
        // row takes the first style.
        if (idStr < currentDay || completed) {
            item.icon.setImageResource(R.drawable.ic_step_current)
            style = R.color.text_dark
            item.label.setTextColor(ContextCompat.getColor(context, style))
            item.row.setBackgroundColor(ContextCompat.getColor(context, R.color.white_text))
        } else {
            item.icon.setImageResource(R.drawable.ic_step_done)
            style = R.color.step_style_color
            item.label.setTextColor(ContextCompat.getColor(context, style))
            item.row.setBackgroundColor(ContextCompat.getColor(context, R.color.completed_step_background))
        }
    }
}

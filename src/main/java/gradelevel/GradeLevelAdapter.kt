package gradelevel

import air.ltm.Ireadarabic.base.BaseActivity
import air.ltm.Ireadarabic.entities.models.parent_corner.MatchingTableResp
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * Lists the grade-to-level matching table: one row per grade, with the grade's name and the
 * reading level it corresponds to. A null list shows no rows.
 */
class GradeLevelAdapter(
    private val context: BaseActivity,
    private val items: ArrayList<MatchingTableResp.GradeLevelList>?,
    private val token: String?
) : RecyclerView.Adapter<GradeLevelAdapter.RowHolder>() {

    class RowHolder(view: View) : RecyclerView.ViewHolder(view) {
        val gradeText: TextView = view.findViewById(android.R.id.text1)!!
        val levelText: TextView = view.findViewById(android.R.id.text2)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder =
        RowHolder(LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false))

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val row = items!![position]
        holder.gradeText.text = row.grade_name
        holder.levelText.text = row.level_name
    }

    override fun getItemCount(): Int = items?.size ?: 0
}

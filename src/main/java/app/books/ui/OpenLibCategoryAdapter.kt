package app.books.ui

import air.ltm.Ireadarabic.base.BaseActivity
import air.ltm.Ireadarabic.entities.models.searchModels.ByCategory
import air.ltm.Ireadarabic.entities.models.searchModels.ByReadChallenge
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * Rows of an open library sub-category: categories (ByCategory) or reading challenges
 * (ByReadChallenge), each shown by its name. A click opens the entry's books through listener.
 */
open class OpenLibCategoryAdapter(
    val context: BaseActivity,
    val items: ArrayList<Any>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    lateinit var listener: OpenLibCategoryFragment

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val row = TextView(parent.context)
        val padding = (16 * parent.resources.displayMetrics.density).toInt()
        row.setPadding(padding, padding, padding, padding)
        row.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return object : RecyclerView.ViewHolder(row) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val row = holder.itemView as TextView
        when (val item = items[position]) {
            is ByReadChallenge -> {
                row.text = item.challenge_name
                row.setOnClickListener(ClickDispatcher(this, item, item.challenge_name ?: "", 0))
            }
            is ByCategory -> {
                // The Arabic name is shown when the app language is Arabic, the English one otherwise.
                val name = if (context.appPreferences.getString("language") == "ar") item.name_ar else item.name_en
                row.text = name
                row.setOnClickListener { listener.openCategory(item.id, name ?: "", name ?: "") }
            }
        }
    }
}

package adapters

import air.ltm.Ireadarabic.entities.models.searchGeneral.SuggestionsTag
import android.content.Context
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView

/**
 * Shows the suggestion tags of the search screen side by side, one text each. A tapped tag is
 * submitted as the query to [listener], as if it had been typed.
 */
class SearchSuggestionsAdapter(
    private val context: Context,
    private val listener: SearchView.OnQueryTextListener
) : RecyclerView.Adapter<SearchSuggestionsAdapter.TagHolder>() {

    var data: ArrayList<SuggestionsTag> = ArrayList()

    class TagHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagHolder {
        val text = TextView(context)
        val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, context.resources.displayMetrics).toInt()
        text.setPadding(padding, padding, padding, padding)
        return TagHolder(text)
    }

    override fun onBindViewHolder(holder: TagHolder, position: Int) {
        val tag = data[position]
        holder.text.text = tag.tag_name
        holder.text.setOnClickListener { listener.onQueryTextSubmit(tag.tag_name) }
    }

    override fun getItemCount(): Int = data.size
}

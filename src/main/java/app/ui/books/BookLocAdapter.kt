/*
 * Shows a book's learning outcomes in a RecyclerView, one row per entry, each tinted with a color
 * from a string resource array. The color names are read once, when the adapter is built.
 * onCreateViewHolder inflates a row and stores its text and container views on the holder, and
 * onBindViewHolder fills them from the entry at that position.
 */
package app.ui.books

import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.base.BaseActivity
import air.ltm.Ireadarabic.entities.models.books.BooksWordsAndLocs
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class BookLocAdapter(
    private val context: BaseActivity,
    private val bookLocs: List<BooksWordsAndLocs.BookLoc>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val colorStrings: ArrayList<String>

    init {
        val arr = context.getResources().getStringArray(R.array.color_set_opa)
        colorStrings = ArrayList()
        arr.toCollection(colorStrings)
    }

    public override fun getItemCount(): Int {
        return if (bookLocs.isNotEmpty()) {
            bookLocs.size
        } else {
            0
        }
    }

    public override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder is the only place this adapter makes holders.
        val viewHolder = holder as BookLocViewHolder
        val bookLoc = bookLocs[position]
        // colorIndex must be a valid index into the color array, and that string must be accepted
        // by Color.parseColor, or binding throws.
        val intColor = Color.parseColor(colorStrings[bookLoc.colorIndex])
        viewHolder.container.setBackgroundColor(intColor)
        viewHolder.learningOutcomeText.setText(bookLoc.learningOutComesText)
    }

    public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val li = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val itemView = li.inflate(R.layout.book_user_loc_item, parent, false)
        val viewHolder = BookLocViewHolder(itemView)
        viewHolder.learningOutcomeText = itemView.findViewById(R.id.LOC)
        viewHolder.container = itemView.findViewById(R.id.colorIndex)
        return viewHolder
    }
}

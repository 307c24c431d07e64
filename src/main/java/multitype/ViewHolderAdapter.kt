package multitype

import app.selection.SelectionMode
import clicks.ItemClickListener

/**
 * A list of items of several classes, each shown by its own kind of row. A tap on a row (a
 * ClickActionListener of kind 16) goes to the listener registered in [clickListeners] for the
 * item's class, then to [itemClickListener]; unless [selectionMode] is NONE it also selects the
 * item (SINGLE) or toggles it (MULTI) in [selectedItems].
 */
abstract class ViewHolderAdapter : androidx.recyclerview.widget.RecyclerView.Adapter<ViewHolder>() {
    val items = ArrayList<Any>()
    val clickListeners = HashMap<Class<*>, ItemClickListener>()
    var itemClickListener: ItemClickListener? = null
    var selectionMode = SelectionMode.NONE
    val selectedItems = ArrayList<Any>()

    /** The position of [item] in the list, or -1 when it is not in it. */
    fun getPosition(item: Any): Int = items.indexOf(item)

    override fun getItemCount(): Int = items.size
}

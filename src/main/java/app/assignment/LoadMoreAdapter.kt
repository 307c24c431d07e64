package app.assignment

import air.ltm.Ireadarabic.base.BaseActivity
import androidx.recyclerview.widget.RecyclerView

/**
 * Reusable adapter that supports:
 * - Dynamic items (load more)
 * - A loading placeholder item at the end of the list
 */
abstract class LoadMoreAdapter(
    val context: BaseActivity,
    var items: ArrayList<Any?>?,
    protected val token: String,
    protected val clazz: Class<*>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View types that tell real rows from the loading placeholder.
     */
    protected val itemType = 1
    protected val loadingType = 2

    var loading = false
    var title: String? = ""

    /** Add items coming from API pagination */
    fun addItems(itemList: ArrayList<Any?>?) {
        if (itemList != null) {
            for (item in itemList) {
                items?.add(item)
                items?.size?.let { notifyItemInserted(it - 1) }
            }
        }
    }

    /** Show a loading "fake item" while fetching next page */
    fun addNewItem() {
        loading = true
        val newItem = clazz.newInstance()
        items?.add(newItem)
        items?.size?.let { notifyItemInserted(it - 1) }
    }

    /** Clears all existing items */
    fun clearItems() {
        // Removes from the front until itemCount is zero, so getItemCount must shrink as items
        // shrinks.
        while (itemCount > 0) {
            val item = items?.get(0)
            val position = items?.indexOf(item)
            if (position?.compareTo(-1)!! > -1 && position != null) {
                items?.removeAt(position)
                notifyItemRemoved(position)
            }
        }
    }

    /** Remove the loading placeholder */
    fun removeLoadingItem() {
        if (items?.isNotEmpty() == true) {
            // Only the last item is removed, and only while loading is set. A null last item
            // stays, but the flag is still cleared.
            if (loading) {
                loading = false
                val position = items!!.size - 1
                val item = items!![position]
                if (item != null) {
                    items!!.removeAt(position)
                    notifyItemRemoved(position)

                }
            }
        }
    }
}

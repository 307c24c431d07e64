package app.drawer

import air.ltm.Ireadarabic.entities.models.drawer.DrawerItem
import adapter.DrawerViewHolder
import air.ltm.Ireadarabic.entities.models.drawer.SimpleItem
import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * The rows of the side menu. Each item makes and fills its own row (with the student's token for
 * its icon). A tap on a selectable row checks it, unchecks the others and tells [listener] the
 * row's position and module (the item's id).
 */
class DrawerAdapter(
    val context: Context,
    var studentToken: String?,
    val items: List<DrawerItem<*>>
) : RecyclerView.Adapter<DrawerViewHolder>() {

    var listener: OnDrawerItemSelectedListener? = null

    override fun getItemCount(): Int = items.size

    // Each position is its own view type, so a row is made by the item that fills it.
    override fun getItemViewType(position: Int): Int = position

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DrawerViewHolder =
        items[viewType].createViewHolder(parent)

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: DrawerViewHolder, position: Int) {
        val item = items[position] as DrawerItem<DrawerViewHolder>
        item.token = studentToken
        item.bindViewHolder(holder)
        holder.itemView.setOnClickListener {
            val at = holder.bindingAdapterPosition
            if (at != RecyclerView.NO_POSITION) setSelected(at)
        }
    }

    fun setSelected(position: Int) {
        val item = items[position]
        if (!item.isSelectable) return
        for ((index, each) in items.withIndex()) each.setChecked(index == position)
        notifyDataSetChanged()
        listener?.onItemSelected(position, (item as? SimpleItem)?.id ?: "")
    }
}

/*
 * Adapts the worksheet list for a RecyclerView on top of LoadMoreAdapter, handing the list to it
 * as a list of Any. Each row shows the worksheet title, with two cards styled according to
 * takeProgress. While loading, the last position is drawn as a loading view. Card taps go through
 * the adapter's single onClick, which reads the item and position back from view tags and hands
 * them to the WorksheetFragment listener.
 */
package app.enrichment

import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.base.BaseActivity
import air.ltm.Ireadarabic.entities.models.enrichment.EnrichmentContent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.assignment.BindingViewHolder as BaseViewHolder
import app.assignment.BindingViewHolder
import app.assignment.LoadMoreAdapter
import app.layout.EnrichmentWorksheetItemBinding
import androidx.core.content.ContextCompat
import app.layout.RootOnlyBinding
import androidx.constraintlayout.widget.ConstraintLayout
import android.view.LayoutInflater

class WorksheetItemAdapter(context: BaseActivity, items: ArrayList<EnrichmentContent.EnrichmentWorksheetItem>?, servingUrl: String, studentToken: String, val listener: WorksheetFragment) : app.assignment.LoadMoreAdapter(context, items as ArrayList<Any?>?, studentToken, EnrichmentContent.EnrichmentWorksheetItem::class.java), View.OnClickListener {


    override fun getItemCount(): Int {
        // Assumes items is non-null; the count includes the trailing progress row while loading.
        return items!!.size
    }

    // The last row shows a progress item while more data is loading
    override fun getItemViewType(position: Int): Int {
        // View type 0 is used only for the last position and only while loading; every other row
        // gets itemType.
        return if (!loading || position != items!!.size - 1) {
            itemType
        } else {
            0
        }
    }

    /**
     * The position is stored on the holder before the early return, so loading rows carry it as
     * well.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as BaseViewHolder
        viewHolder.position = position

        if (getItemViewType(position) == 0) return

        val item = items?.get(position) as EnrichmentContent.EnrichmentWorksheetItem?

        val binding = viewHolder.binding as EnrichmentWorksheetItemBinding

        // The tags let onClick recover which item and position this card shows, without a separate
        // listener per row.
        binding.firstCard.setTag(R.string.tag_item, item)
        binding.firstCard.setTag(R.string.tag_position, position)

        binding.nameText.text = item?.worksheetTitle.toString()

        binding.firstCard.setOnClickListener(this)

        // Only an exact, case-sensitive 0 gets the gray and red cards with the complete icon. Any
        // other value, such as the 1 set after opening, gets white cards and the pending icon.
        if (item!!.takeProgress.equals("0", false)) {
            binding.firstCard.setCardBackgroundColor(ContextCompat.getColorStateList(context, R.color.gray_background))
            binding.secondCard.setCardBackgroundColor(ContextCompat.getColorStateList(context, R.color.colorRed))
            binding.avatar.setImageResource(R.drawable.ic_write_complete)
        } else {
            binding.avatar.setImageResource(R.drawable.ic_write_pending)
            binding.firstCard.setCardBackgroundColor(ContextCompat.getColorStateList(context, R.color.colorWhite))
            binding.secondCard.setCardBackgroundColor(ContextCompat.getColorStateList(context, R.color.colorWhite))

        }
    }

    override fun onClick(v: View?) {
        if (v == null) return
        // Both tags are set in onBindViewHolder on firstCard, the only view that receives this
        // listener.
        val item = v.getTag(R.string.tag_item) as EnrichmentContent.EnrichmentWorksheetItem
        val position = v.getTag(R.string.tag_position) as Int
        listener.open(item, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Type 0 inflates view_loading wrapped in RootOnlyBinding, and every other type inflates
        // the worksheet item layout, matching the types from getItemViewType.
        return when (viewType) {
            0 ->
                BindingViewHolder(RootOnlyBinding(LayoutInflater.from(parent.context).inflate(R.layout.view_loading, parent, false) as ConstraintLayout))
            else -> {
                BindingViewHolder(EnrichmentWorksheetItemBinding.bind(LayoutInflater.from(parent.context).inflate(R.layout.enrichment_worksheet_item, parent, false)))
            }
        }
    }

}

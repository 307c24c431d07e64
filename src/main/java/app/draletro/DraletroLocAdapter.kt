/*
 * Lists learning outcomes as rows of three read-only sliders with percent labels. While the
 * adapter is loading, the last position becomes a load-more row instead. The constructor casts
 * items unchecked and applies !! to itemClass, so a null itemClass throws at construction.
 */
package app.draletro

import air.ltm.Ireadarabic.base.BaseActivity
import air.ltm.Ireadarabic.databinding.ItemLoadMoreBinding
import air.ltm.Ireadarabic.databinding.ListItemPirlsBooksReportLocBinding
import air.ltm.Ireadarabic.entities.models.books.EDraletroLOC
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapters.MultiCallback
import app.assignment.ApiRequestWrapper
import app.assignment.BindingViewHolder
import app.assignment.LoadMoreAdapter
import kotlin.math.roundToInt

class DraletroLocAdapter(
    activity: BaseActivity,
    items: ArrayList<*>?,
    token: String?,
    itemClass: Class<*>?,
) : LoadMoreAdapter(activity, items as ArrayList<Any?>?, token.orEmpty(), itemClass!!) {

    /**
     * Only the final position during loading is the load-more row (type 0). For example, while
     * loading with 10 items, position 9 is type 0 and positions 0 to 8 use itemType.
     */
    override fun getItemViewType(position: Int): Int {
        val list = items
        return if (loading && list != null && position == list.size - 1) {
            0
        } else {
            itemType
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): BindingViewHolder {
        // Both row kinds are wrapped in ApiRequestWrapper, so onBindViewHolder must tell them
        // apart by view type, not by holder class.
        return if (viewType == 0) {
            val binding = ItemLoadMoreBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )

            ApiRequestWrapper(binding)
        } else {
            val binding = ListItemPirlsBooksReportLocBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            ApiRequestWrapper(binding)
        }
    }

    /**
     * A null or empty list reports zero rows.
     */
    override fun getItemCount(): Int {
        return if (items != null && items!!.isNotEmpty()) {
            items!!.size
        } else {
            0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as BindingViewHolder
        holder.itemPosition = position
        // The load-more row gets only its position and no data binding.
        if (getItemViewType(position) != 0) {
            val list = items
            if (list != null) {
                // Entries must be LearningOutcome. A null entry leaves the row showing whatever
                // was bound to the recycled view before.
                val item = list[position] as EDraletroLOC.LearningOutcome?
                if (item != null) {
                    val binding = holder.binding as ListItemPirlsBooksReportLocBinding
                    binding.firstLabel.text = item.learning_out_comes_text.toString()
                    binding.secondLabel.visibility = View.GONE
                    // Missing percentages fall back to 0 so the slider and its label still get a
                    // value.
                    val passed = item.passed?.toFloat() ?: 0f
                    binding.secondSlider.value = passed
                    binding.secondSlider.setLabelFormatter(MultiCallback(6))

                    val notPassed = item.not_passed?.toFloat() ?: 0f
                    binding.firstSlider.value = notPassed
                    binding.firstSlider.setLabelFormatter(MultiCallback(7))

                    val inProgress = item.in_progress?.toFloat() ?: 0f
                    binding.thirdSlider.value = inProgress
                    binding.thirdSlider.setLabelFormatter(MultiCallback(8))
                    // The labels are read back from the sliders and rounded: fourth shows passed,
                    // third shows not passed, fifth shows in progress. For example, 42.6 is shown
                    // as "43%".
                    binding.fourthLabel.text = "${binding.secondSlider.value.roundToInt()}%"
                    binding.thirdLabel.text = "${binding.firstSlider.value.roundToInt()}%"
                    binding.fifthLabel.text = "${binding.thirdSlider.value.roundToInt()}%"
                    // The sliders are disabled so they only display values and cannot be dragged.
                    binding.secondSlider.isEnabled = false
                    binding.firstSlider.isEnabled = false
                    binding.thirdSlider.isEnabled = false
                }
            }
        }
    }
}

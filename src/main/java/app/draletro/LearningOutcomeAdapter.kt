/*
 * Lists learning outcome rows in a RecyclerView and adds a loading row at the end while the base
 * LoadMoreAdapter's loading flag is set. getItemViewType returns view type 0 for that loading row
 * and itemType for every other row. onCreateViewHolder inflates view_loading for type 0 and
 * item_text_grid otherwise. onBindViewHolder fills only non-loading rows from
 * EDraletroLOC.LearningOutcome entries. The list property reads the base class's items on each
 * access, so the row count and contents follow that list.
 */
package app.draletro

import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.base.BaseActivity
import air.ltm.Ireadarabic.customViews.CustomTextView
import air.ltm.Ireadarabic.entities.models.books.EDraletroLOC
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.assignment.ApiRequestWrapper
import app.assignment.BindingViewHolder
import app.assignment.LoadMoreAdapter
import app.layout.TextGridBinding
import carbon.widget.ConstraintLayout
import app.layout.RootOnlyBinding
import android.view.LayoutInflater

class LearningOutcomeAdapter(
    mContext: BaseActivity?,
    list: ArrayList<*>?,
    text: String?,
    modelClass: Class<*>?
) : LoadMoreAdapter(mContext!!, list as ArrayList<Any?>?, text.orEmpty(), modelClass!!) {

    private val list get() = items

    override fun getItemCount(): Int {
        return if (this.list != null) {
            this.list!!.size
        } else {
            0
        }
    }

    /**
     * Example: with five items and loading true, position 4 is type 0 and positions 0 to 3 use
     * itemType; when loading is false, all five use itemType.
     */
    override fun getItemViewType(position: Int): Int {
        // The last row is the loading row while more items are being loaded
        return if (loading && list != null && list!!.size == position + 1) {
            0
        } else {
            itemType
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, i: Int) {
        // The cast holds because onCreateViewHolder returns a BindingViewHolder for every view
        // type.
        viewHolder as BindingViewHolder
        viewHolder.itemPosition = i
        if (getItemViewType(i) != 0) {
            if (list != null) {
                // A null entry leaves the row unbound, and a non-null entry of another type makes
                // the cast throw.
                val learningOutComes = list!![i] as EDraletroLOC.LearningOutcome?
                if (learningOutComes != null) {
                    val binding = viewHolder.binding as TextGridBinding
                    binding.labelTwo.text = learningOutComes.learning_out_comes_text.toString()
                    binding.labelFour.visibility = View.GONE
                    // A "-" placeholder is shown as it is; any other value gets a percent sign, so
                    // "75" is shown as "75%" once trimIndent strips the surrounding blank lines
                    // and indentation.
                    if (learningOutComes.learning_out_comes_percent == "-") {
                        binding.labelFive.text = learningOutComes.learning_out_comes_percent.toString()
                    } else {
                        binding.labelFive.text =
                            """
    ${learningOutComes.learning_out_comes_percent}%
    """.trimIndent()
                    }
                    // Same rule as the outcome percent: "-" stays bare and other values get a
                    // trailing percent sign.
                    if (learningOutComes.performance_percent == "-") {
                        binding.labelOne.text = learningOutComes.performance_percent.toString()
                    } else {
                        binding.labelOne.text =
                            """
    ${learningOutComes.performance_percent}%
    """.trimIndent()
                    }
                    binding.labelThree.text = learningOutComes.performance_label.toString()
                }
            }
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): BindingViewHolder {
        if (i == 0) {
            // The loading layout's root must be an androidx ConstraintLayout or this cast throws.
            return ApiRequestWrapper(RootOnlyBinding(LayoutInflater.from(viewGroup.context).inflate(R.layout.view_loading, viewGroup, false) as androidx.constraintlayout.widget.ConstraintLayout))
        }
        val contentView = LayoutInflater.from(viewGroup.context).inflate(R.layout.item_text_grid, viewGroup, false)
        // Views whose results are not kept are still looked up, so a layout missing any of them
        // fails here with the view's resource name rather than later.
        requireText(contentView, R.id.arabic)
        val englishText = requireText(contentView, R.id.english)
        val indexText = requireText(contentView, R.id.index)
        requireText(contentView, R.id.label_1)
        val labelTwoText = requireText(contentView, R.id.label_2)
        val labelThreeText = requireText(contentView, R.id.label_3)
        requireText(contentView, R.id.set)
        requireText(contentView, R.id.title_1)
        requireText(contentView, R.id.title_2)
        requireText(contentView, R.id.title_3)
        val valueText = requireText(contentView, R.id.value)
        // The root must be the carbon ConstraintLayout that TextGridBinding expects, or the cast
        // throws.
        val root = contentView as ConstraintLayout
        return ApiRequestWrapper(
            TextGridBinding(
                root,
                englishText,
                indexText,
                labelTwoText,
                labelThreeText,
                valueText
            )
        )
    }

    /**
     * Searches root's descendants for the id. A missing view raises a NullPointerException naming
     * the id's resource, and a view that is not a CustomTextView raises a ClassCastException.
     */
    private fun requireText(root: View, i: Int): CustomTextView {
        return ViewBindings.findChildViewById(root, i) as CustomTextView? ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(
            i
        ))
    }
}

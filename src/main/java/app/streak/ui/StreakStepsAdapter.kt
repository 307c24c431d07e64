/*
 * Draws stepCount numbered labels, 1 through stepCount. Labels at or after the zero-based
 * activeStep get a distinct background and text color. Both fields are plain vars read at bind
 * time, so a change only shows on rows bound afterwards.
 */
package app.streak.ui

import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.base.BaseActivity
import air.ltm.Ireadarabic.databinding.ListItemStreakStepsBinding
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.assignment.BindingViewHolder
import app.assignment.BindingViewHolder as ItemBindingViewHolder
import app.assignment.LoadMoreAdapter
import java.util.ArrayList

/*
Shows numbered steps, marking the ones before the active step as completed
 */
class StreakStepsAdapter(context: BaseActivity, list: ArrayList<*>, toastmasterClass: String, cls: Class<*>) : LoadMoreAdapter(context, list as ArrayList<Any?>, toastmasterClass, cls) {
    var stepCount = 0
    /**
     * Zero-based row index; 0 turns the highlight off, so every label takes the step_label_next
     * style.
     */
    var activeStep = 0
    override fun getItemCount(): Int {
        return stepCount
    }

    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return ItemBindingViewHolder(
            ListItemStreakStepsBinding.inflate(
                LayoutInflater.from(viewGroup.context), viewGroup, false
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as BindingViewHolder
        holder.itemPosition = position
        // With no steps there is nothing to draw, so the holder keeps whatever it showed before.
        if (stepCount < 1) return
        val binding = holder.binding as ListItemStreakStepsBinding
        // Labels are one-based: position 0 shows "1".
        val text = (position + 1).toString()
        binding.label.text = text
        val style: Int
        // Example: stepCount 5 and activeStep 2 give rows "1" and "2" step_label_next with dark
        // text, and rows "3" to "5" step_label_current with step_style_color.
        if (holder.itemPosition >= activeStep && activeStep != 0) {
            binding.label.setBackgroundResource(R.drawable.step_label_current)
            style = R.color.step_style_color
            binding.label.setTextColor(ContextCompat.getColor(context, style))
        } else {
            binding.label.setBackgroundResource(R.drawable.step_label_next)
            style = R.color.text_dark
            binding.label.setTextColor(ContextCompat.getColor(context, style))
        }
    }
}

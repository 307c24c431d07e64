/*
 * Shows an announcement's buttons as labels, titled in Arabic or English according to isArabic. A
 * trailing loading row appears while loading is set. Buttons with no action or the action
 * "reminder" get a white background and the plain label style; all others get the tinted
 * background and the transparent style. Each label's click goes to a ClickActionListener built
 * with this adapter, code 6 and the button.
 */
package app.story

import androidx.core.content.ContextCompat
import app.dispatch.ClickActionListener
import app.assignment.ApiRequestWrapper
import app.assignment.BindingViewHolder
import app.assignment.LoadMoreAdapter
import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.base.BaseActivity
import air.ltm.Ireadarabic.customViews.CustomTextView
import air.ltm.Ireadarabic.entities.models.general.Buttons
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import carbon.widget.LinearLayout
import app.layout.CarbonTextBinding
import java.util.ArrayList
import views.ViewLookup
import app.layout.RootOnlyBinding
import androidx.constraintlayout.widget.ConstraintLayout
import android.view.LayoutInflater

class ButtonsAdapter(
    context: BaseActivity,
    val isArabic: Boolean,
    list: ArrayList<Buttons>,
    val owner: AnnouncementsSheet,
) : LoadMoreAdapter(context, list as ArrayList<Any?>, "", Buttons::class.java) {
    /**
     * Throws if items has not been set.
     */
    override fun getItemCount() = items!!.size

    override fun getItemViewType(position: Int): Int {
        // Only the last position turns into the loading row (type 0), and only while loading is
        // true; every other row uses itemType.
        return if (loading && items != null && position == items!!.size - 1)
            0
        else
            itemType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as BindingViewHolder).boundPosition = position

        // The loading row has no button data, so binding is skipped for it.
        if (getItemViewType(position) != 0)
            (holder.binding as CarbonTextBinding).apply {
                (items?.get(position) as Buttons?)?.let { button ->

                    val txt =
                        if (isArabic) button.btn_title_ar
                        else button.btn_title_en
                    labelText.text = txt
                    // A null, empty or "reminder" action gets the white style; any other action
                    // gets the tinted one.
                    if (button.action.isNullOrEmpty() || button.action == "reminder") {
                        labelText.setBackgroundColor(
                            ContextCompat.getColor(
                                context,
                                R.color.white
                            )
                        )
                        labelText.setTextAppearance(R.style.carbonLabelStyle)
                    } else {
                        labelText.setBackgroundColor(
                            ContextCompat.getColor(
                                context,
                                R.color.v2_primaryColorTransparent
                            )
                        )
                        labelText.setTextAppearance(R.style.carbonLabelStyleTransparent)
                    }
                    // The listener receives the button itself, not its position.
                    labelText.setOnClickListener(ClickActionListener(this@ButtonsAdapter, 6, button))
                }
            }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        return if (viewType == 0)
            // View type 0 inflates the spinner layout wrapped in a root-only binding.
            ApiRequestWrapper(RootOnlyBinding(LayoutInflater.from(parent.context).inflate(R.layout.view_loading, parent, false) as ConstraintLayout))
        else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.button_label_item, parent, false)
            // Throws with the resource name if the layout lacks button_label.
            val labelText = ViewLookup.findChildViewById(view, R.id.button_label) as CustomTextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.button_label)
                )
            ApiRequestWrapper(CarbonTextBinding(view as LinearLayout, labelText))
        }
    }
}

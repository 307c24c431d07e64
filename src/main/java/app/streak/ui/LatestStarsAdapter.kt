/*
 * Binds one star-milestone row per StreaksSetup in the inherited items list, showing the setup's
 * star count next to a pending or earned star. A setup with no latestStars gets the pending icon
 * and latest_star_text colour. Otherwise it gets the earned icon, dark text and a white
 * background. onCreateViewHolder builds ListItemLatestStarsBinding by hand from latest_star_item
 * and throws if any of its three views is missing.
 */
package app.streak.ui

import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.base.BaseActivity
import air.ltm.Ireadarabic.databinding.ListItemLatestStarsBinding
import air.ltm.Ireadarabic.entities.models.streak.LatestStreakPrizesResp
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.assignment.BindingViewHolder
import app.assignment.LoadMoreAdapter
import app.assignment.BindingViewHolder as SimpleBindingViewHolder
import carbon.widget.LinearLayout
import android.view.LayoutInflater
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

/**
 * token and itemClass are forced non-null with !!, so null for either throws at construction.
 * items may be null here, but getItemCount then throws NullPointerException.
 */
public class LatestStarsAdapter(val activity: BaseActivity, items: ArrayList<Any?>?, token: String?, itemClass: Class<*>?) :
    LoadMoreAdapter(activity, items, token!!, itemClass!!) {
    public override fun getItemCount(): Int {
        // Unlike the fixed four rows of LatestPrizesAdapter, the row count follows items exactly;
        // an empty list shows no rows.
        return items!!.size
    }

    public override fun getItemViewType(position: Int): Int {
        // Each position is its own view type, so holders are reused only at the same position.
        return position
    }

    public override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder: BindingViewHolder = holder as BindingViewHolder
        viewHolder.itemPosition = position
        val binding: ListItemLatestStarsBinding = viewHolder.binding as ListItemLatestStarsBinding
        // The bounds check skips positions past the end of the list. A null element leaves the row
        // unbound, and an element of another type throws ClassCastException at the cast.
        if (viewHolder.itemPosition < items?.size!!) {
            if (items?.get(viewHolder.itemPosition) as LatestStreakPrizesResp.Data.StreaksSetup? != null) {
                val item: LatestStreakPrizesResp.Data.StreaksSetup? =
                    items?.get(viewHolder.itemPosition) as LatestStreakPrizesResp.Data.StreaksSetup?
                if (item != null) {
                    // An empty latestStars list selects the pending look. For example,
                    // stars_amount 10 with no latestStars shows the label 10 in latest_star_text
                    // colour next to ic_star_pending.
                    if (item.latestStars.isEmpty()) {
                        val cache: DiskCacheStrategy = DiskCacheStrategy.ALL
                        val icon: ImageView = binding.icon
                        val textView: TextView = binding.label
                        val context: BaseActivity = activity
                        textView.setText(item.stars_amount.toString())
                        textView.setTextColor(ContextCompat.getColor(context, R.color.latest_star_text))
                        com.bumptech.glide.Glide.with(context).load(R.drawable.ic_star_pending).apply(RequestOptions()).diskCacheStrategy(cache).into(icon)
                    } else {
                        val cache: DiskCacheStrategy = DiskCacheStrategy.ALL
                        val icon: ImageView = binding.icon
                        val textView: TextView = binding.label
                        val context: BaseActivity = activity
                        textView.setText(item.stars_amount.toString())
                        textView.setTextColor(ContextCompat.getColor(context, R.color.text_dark))
                        com.bumptech.glide.Glide.with(context).load(R.drawable.ic_star_earned).apply(RequestOptions()).diskCacheStrategy(cache).into(icon)
                        // Only the earned branch sets the white background; the pending branch
                        // leaves the background as it is.
                        val color: Int = ContextCompat.getColor(context, R.color.white_text)
                        binding.contentLayout.setBackgroundColor(color)
                    }
                }
            }
        }
    }

    public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val root: View = LayoutInflater.from(parent.context).inflate(R.layout.latest_star_item, parent, false)
        // latest_item_image and latest_item_layout are the same IDs the prize item uses, while the
        // label is a carbon TextView found under item_text_b.
        val icon: ImageView? = ViewBindings.findChildViewById(root, R.id.latest_item_image) as ImageView?
        if (icon != null) {
            val contentLayout: LinearLayout? = ViewBindings.findChildViewById(root, R.id.latest_item_layout) as LinearLayout?
            if (contentLayout != null) {
                val label: carbon.widget.TextView? = ViewBindings.findChildViewById(root, R.id.item_text_b) as carbon.widget.TextView?
                return if (label != null) {
                    // Casting the root to FrameLayout throws ClassCastException if
                    // latest_star_item has a different root type.
                    SimpleBindingViewHolder(ListItemLatestStarsBinding(root as FrameLayout, icon, contentLayout, label))
                } else {
                    val name: String = root.getResources().getResourceName(R.id.item_text_b)
                    throw NullPointerException("Missing required view with ID: ".plus(name))
                }
            } else {
                val name: String = root.getResources().getResourceName(R.id.latest_item_layout)
                throw NullPointerException("Missing required view with ID: ".plus(name))
            }
        } else {
            val name: String = root.getResources().getResourceName(R.id.latest_item_image)
            throw NullPointerException("Missing required view with ID: ".plus(name))
        }
    }
}

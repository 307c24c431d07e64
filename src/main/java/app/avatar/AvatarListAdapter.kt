/*
 * Shows avatar thumbnails in a RecyclerView on top of LoadMoreAdapter, with one loading row at the
 * end of the list while loading is set. onCreateViewHolder picks the layout from the view type,
 * and onBindViewHolder loads each avatar's servingUrl with Glide. When selectedPosition is not -1,
 * it styles the selected row differently from the others. Each item's click is handed to a
 * ClickDispatcher built from the adapter, the holder, the avatar and 4.
 */
package app.avatar

import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.base.BaseActivity
import air.ltm.Ireadarabic.entities.models.avatar.Avatars
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.assignment.ApiRequestWrapper
import app.assignment.BindingViewHolder
import app.assignment.LoadMoreAdapter
import app.books.ui.ClickDispatcher
import app.layout.ImageCardBinding2
import carbon.widget.ConstraintLayout
import carbon.widget.ImageView
import com.bumptech.glide.Glide
import app.layout.RootOnlyBinding
import android.view.LayoutInflater

class AvatarListAdapter(
    context: BaseActivity?,
    list: ArrayList<*>?,
    title: String?,
    clazz: Class<*>?
) : LoadMoreAdapter(context!!, list as ArrayList<Any?>?, title!!, clazz!!), View.OnClickListener {

    var selectedPosition = 0
    var listener: RegistrationFragment2? = null

    /**
     * items must be non-null whenever the RecyclerView asks for the count, or the !! throws.
     */
    override fun getItemCount(): Int = items!!.size

    /**
     * Only the last position gets type 0, and only while loading: with 5 items and loading set,
     * position 4 is the loading row and positions 0 to 3 use itemType.
     */
    override fun getItemViewType(position: Int): Int =
        if (loading && position == items!!.size - 1) 0 else itemType

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as BindingViewHolder
        // The position is stored before the early return, so the loading row's holder also carries
        // it.
        viewHolder.position = position
        // The loading row has no avatar, so it returns before the binding and item casts and the image load.
        if (getItemViewType(position) == 0) return
        val binding = viewHolder.binding as ImageCardBinding2

        // A null item at this position throws at the !! on the next line.
        val itemDataModel = items?.get(position) as Avatars.Avatar?

        Glide.with(context).load(itemDataModel!!.servingUrl).into(binding.thumbImage)
        // A value of -1 skips the styling, so rows keep whatever background and padding they
        // already had.
        if (selectedPosition != -1) {
            // The check uses the holder's absolute adapter position, not the bound position.
            // Because selectedPosition starts at 0, the first avatar is highlighted until it is
            // changed.
            if (selectedPosition == viewHolder.getAbsoluteAdapterPosition()) {
                binding.thumbImage.setBackgroundColor(
                    ContextCompat.getColor(context, R.color.thin_bold)
                )
                binding.overlayLayout.setPadding(0, 0, 0, 0)
            } else {
                binding.thumbImage.setBackgroundColor(
                    ContextCompat.getColor(context, R.color.thin_light)
                )
                // setPadding takes pixels, so unselected items show a 2-pixel margin of the
                // thin_light background around the content.
                binding.overlayLayout.setPadding(2, 2, 2, 2)
            }
        }
        binding.overlayLayout.setOnClickListener(
            ClickDispatcher(this, viewHolder, itemDataModel, 4)
        )
    }

    /**
     * Type 0 inflates view_loading, and every other type inflates avatar_list_item. Both are
     * wrapped in ApiRequestWrapper, which is cast back to BindingViewHolder in onBindViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                val binding = RootOnlyBinding(LayoutInflater.from(parent.context).inflate(R.layout.view_loading, parent, false) as androidx.constraintlayout.widget.ConstraintLayout)
                ApiRequestWrapper(binding)
            }
            else -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.avatar_list_item, parent, false)
                // If avatar_thumb_image is missing, this throws NullPointerException with the
                // resource name of the missing view.
                val thumbImage = ViewBindings.findChildViewById<View>(view, R.id.avatar_thumb_image) as ImageView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.avatar_thumb_image)
                    )
                val layout = view as ConstraintLayout
                // The root ConstraintLayout is passed twice, once as the binding root and once as
                // the overlay whose padding and click listener are set in onBindViewHolder.
                val binding = ImageCardBinding2(layout, thumbImage, layout)
                ApiRequestWrapper(binding)
            }
        }
    }

    /**
     * Clicks on the adapter itself do nothing; item taps go through the ClickDispatcher attached
     * in onBindViewHolder.
     */
    override fun onClick(v: View?) = Unit
}

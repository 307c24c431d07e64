/*
 * Binds a fixed four-row prize strip from the StreaksSetup items held by LoadMoreAdapter, and each
 * position is its own view type. onCreateViewHolder inflates latest_prize_item and builds the
 * binding by hand, throwing if a required view is missing. onBindViewHolder loads the first prize
 * image of the matching setup through Glide, with a header built from the inherited token. When
 * the list is empty it shows a placeholder icon instead.
 */
package app.streak.ui

import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.base.BaseActivity
import air.ltm.Ireadarabic.databinding.ListItemLatestPrizeBinding
import air.ltm.Ireadarabic.entities.models.streak.LatestStreakPrizesResp
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.assignment.BindingViewHolder
import app.assignment.LoadMoreAdapter
import app.assignment.BindingViewHolder as SimpleBindingViewHolder
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import model.ImageRequest
import app.image.ImageRequestBuilder
import app.image.RequestHeaders
import carbon.widget.LinearLayout
import android.view.LayoutInflater

/**
 * type and TypeOfT are forced non-null with !!, so passing null for either throws
 * NullPointerException at construction; arr may be null.
 */
public class LatestPrizesAdapter(val activity: BaseActivity, arr: ArrayList<Any?>?, type: String?, TypeOfT: Class<*>?) :
    LoadMoreAdapter(activity, arr, type!!, TypeOfT!!) {
    public override fun getItemCount(): Int {
        // Always four rows, whatever items holds. With an empty list every row shows the ic_prize
        // placeholder. Rows at or beyond items.size are not bound, so they keep the inflated
        // defaults.
        return 4
    }

    public override fun getItemViewType(position: Int): Int {
        // Returning the position makes every row its own view type, so a holder is only reused at
        // the same position; onCreateViewHolder ignores viewType.
        return position
    }

    public override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder: BindingViewHolder = holder as BindingViewHolder
        viewHolder.itemPosition = position
        val binding: ListItemLatestPrizeBinding = viewHolder.binding as ListItemLatestPrizeBinding
        // A null items list throws NullPointerException here. A count of 0 selects the placeholder
        // branch below.
        val count: Int = items?.size!!
        val cache: DiskCacheStrategy = DiskCacheStrategy.ALL
        val image: ImageView = binding.imageView
        val context: BaseActivity = activity
        if (count > 0) {
            if (viewHolder.itemPosition < items?.size!!) {
                // An element of another type throws ClassCastException at this cast; a null
                // element leaves the row unbound.
                if (items?.get(viewHolder.itemPosition) as LatestStreakPrizesResp.Data.StreaksSetup? != null) {
                    val setup: LatestStreakPrizesResp.Data.StreaksSetup? =
                        items?.get(viewHolder.itemPosition) as LatestStreakPrizesResp.Data.StreaksSetup?
                    if (setup != null) {
                        val latestPrizes: ArrayList<LatestStreakPrizesResp.Data.StreaksSetup.LatestPrize> = setup.latestPrizes
                        if (!latestPrizes.isEmpty()) {
                            val prize: LatestStreakPrizesResp.Data.StreaksSetup.LatestPrize = latestPrizes.get(0)
                            // image only decides whether to load; the URL actually loaded is
                            // imageUrlMobile, whose type allows null even when image is set.
                            if (!TextUtils.isEmpty(prize.image)) {
                                val imageUrl: String? = prize.imageUrlMobile
                                val requestBuilder: ImageRequestBuilder = ImageRequestBuilder()
                                // The header comes from the adapter's token, and the ImageRequest
                                // model carries both URL and headers into Glide with
                                // DiskCacheStrategy.ALL.
                                requestBuilder.addHeader(token)
                                val headers: RequestHeaders = requestBuilder.build()
                                val request: ImageRequest = ImageRequest(imageUrl, headers)
                                com.bumptech.glide.Glide.with(context).load(request).apply(RequestOptions()).diskCacheStrategy(cache).into(image)
                            }
                            // The white background is applied whenever the setup has at least one
                            // prize, even if no image was loaded.
                            val color: Int = ContextCompat.getColor(context, R.color.white_text)
                            binding.contentLayout.setBackgroundColor(color)
                        }
                    }
                }
            }
        } else {
            com.bumptech.glide.Glide.with(context).load(R.drawable.ic_prize).apply(RequestOptions()).diskCacheStrategy(cache).into(image)
        }
    }

    public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Views are looked up by ID instead of through a generated inflate. Each missing view
        // throws NullPointerException naming its resource, and a root that is not a FrameLayout
        // throws ClassCastException.
        val root: View = LayoutInflater.from(parent.context).inflate(R.layout.latest_prize_item, parent, false)
        val image: ImageView? = ViewBindings.findChildViewById(root, R.id.latest_item_image) as ImageView?
        return if (image != null) {
            val contentLayout: LinearLayout? = ViewBindings.findChildViewById(root, R.id.latest_item_layout) as LinearLayout?
            if (contentLayout != null) {
                SimpleBindingViewHolder(
                    ListItemLatestPrizeBinding(root as FrameLayout, image, contentLayout)
                )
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

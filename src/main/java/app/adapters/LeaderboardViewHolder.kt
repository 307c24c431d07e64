/*
 * Looks up the row's views once, when the holder is made, so binding reuses them without searching
 * again. Both row layouts must hold every id below with a matching view type. Otherwise the
 * non-null properties throw while the holder is constructed.
 */
package app.adapters

import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.customViews.CustomTextView
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import carbon.widget.FrameLayout

/** One leaderboard row (leaderboard_item or leaderboard_item_self): its frame, avatar, name, stars and rank. */
class LeaderboardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * The view with this id must be a carbon FrameLayout, not the platform one, or this cast
     * fails.
     */
    val frame: FrameLayout = itemView.findViewById(R.id.frame)
    val avatar: ImageView = itemView.findViewById(R.id.avatar)
    val nameBadge: ImageView = itemView.findViewById(R.id.name_badge)
    val nameView: CustomTextView = itemView.findViewById(R.id.name_view)
    val starsView: ImageView = itemView.findViewById(R.id.stars_view)
    val starsText: CustomTextView = itemView.findViewById(R.id.stars_text)
    val orderView: CustomTextView = itemView.findViewById(R.id.order_view)
}

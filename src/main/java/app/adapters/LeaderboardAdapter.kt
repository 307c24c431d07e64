package app.adapters

import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.base.BaseActivity
import air.ltm.Ireadarabic.entities.models.leaderboard.Leaderboard

import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import java.util.ArrayList
import java.util.HashMap

import model.ImageRequest
import app.image.ImageRequestBuilder

/**
 * Adapter for the leaderboard rows; it always reports three items.
 */
class LeaderboardAdapter(
    val context: BaseActivity,
    var items: ArrayList<Leaderboard>?,
    val cacheKey: String?
) : RecyclerView.Adapter<LeaderboardViewHolder>() {
    /**
     * Type 1 marks a top-ranked row and type 2 any other row, fixed in init.
     */
    val topViewType: Int
    val defaultViewType: Int
    var strokeColors: HashMap<String, String> = HashMap()


    init {
        topViewType = 1
        defaultViewType = 2
    }


    /**
     * With items present, the type depends only on order == 1. With a null or empty list, position
     * 1 gets the top layout and every other position the default.
     */
    override fun getItemViewType(i: Int): Int {
        if (items != null && !items!!.isEmpty() && i < items!!.size && items!![i].getOrder() == 1) {
            return topViewType
        } else if (items != null && !items!!.isEmpty() || i != 1) {
            return defaultViewType
        } else {
            return topViewType
        }
    }


    /**
     * Binds avatar, name, stars, rank and rank colour of one row
     */
    override fun onBindViewHolder(holder: LeaderboardViewHolder, i: Int) {
        val view = holder.frame
        // Rows are bound only when items holds data. Each row is read at its absolute adapter
        // position, not at i.
        if (items != null && items!!.size > 0 && holder.absoluteAdapterPosition < items!!.size && items!![holder.absoluteAdapterPosition] != null) {
            val leaderboard = items!![holder.absoluteAdapterPosition]
            val avatar = holder.avatar
            if (!TextUtils.isEmpty(leaderboard.getNew_avatar_head())) {
                val avatarUrl = leaderboard.getNew_avatar_head()
                val builder = ImageRequestBuilder()
                builder.setImageType(cacheKey)
                val cache = builder.build()
                val watermarkImage = ImageRequest(avatarUrl, cache)
                Glide.with(context).load(watermarkImage).apply(
                    RequestOptions()
                ).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(avatar)
            } else {
                // A student id of "0" gets the star placeholder instead of the plain profile icon.
                val star = if (leaderboard.getStudent_id() == "0")
                    R.drawable.ic_row_profile_star
                else
                    R.drawable.ic_row_profile
                Glide.with(context).load(star).apply(
                    RequestOptions()
                ).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(avatar)
            }
            holder.nameBadge.setVisibility(if (leaderboard.getOrder() == 1) View.VISIBLE else View.GONE)
            if (!TextUtils.isEmpty(leaderboard.getStudent_first_name())) {
                val userName = leaderboard.getStudent_first_name()
                holder.nameView.setText(userName)
                // Visibility 0 is View.VISIBLE. The stars view is made visible only when a first
                // name is present.
                holder.starsView.visibility = 0
            }
            // An empty or null star count is shown as "0".
            val star: String? = if (TextUtils.isEmpty(leaderboard.getStars())) "0" else leaderboard.getStars()
            holder.starsText.setText(star)
            val pos: String = leaderboard.getOrder().toString() + ""
            holder.orderView.setText(pos)

            // strokeColors is keyed by order as a string. A missing key or unparsable value makes
            // parseColor throw, and both the badge and the stroke then fall back to whiteManger.
            try {
                holder.orderView.setBackgroundColor(Color.parseColor(strokeColors[leaderboard.getOrder().toString()]))
                view.setStroke(Color.parseColor(strokeColors[leaderboard.getOrder().toString()]))
            } catch (e: Exception) {
                view.setStroke(ContextCompat.getColor(context, R.color.whiteManger))
                holder.orderView.setBackgroundColor(ContextCompat.getColor(context, R.color.whiteManger))
            }
        }
    }

    /**
     * Inflate correct view layout according to the current itemView type
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): LeaderboardViewHolder {
        if (i == topViewType) {
            // A top row inflates its own layout. Every other type gets the default layout.
            val row = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.leaderboard_item, viewGroup, false)
            return LeaderboardViewHolder(row)
        }
        val row = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.leaderboard_item_self, viewGroup, false)
        return LeaderboardViewHolder(row)
    }

    /**
     * The count is fixed at 3 whatever items holds, so positions 0–2 are always requested.
     */
    override fun getItemCount(): Int {
        return 3
    }
}

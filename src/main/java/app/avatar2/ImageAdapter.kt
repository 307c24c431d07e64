/*
 * Fills a RecyclerView with images in one fixed mode chosen by the constructor's viewType. Mode 0
 * shows AvatarStudentItem heads in AvatarHeadViewHolder, and any other value shows URL strings in
 * StoryImageHolder. onCreateViewHolder ignores its viewType parameter and switches on the mode
 * instead, so every row uses the same holder type and every item must match the mode.
 */
package app.avatar2

import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.entities.models.avatar.AvatarStudentItem
import zalrolin.StoryImageHolder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

class ImageAdapter(private val viewType: Int, private val items: List<Any>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {

        // Both branches return items.size, so the count is the same in either mode.
        return when (viewType) {
            0 -> {
                items.size
            }
            else -> return items.size
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (viewType) {
            0 -> {

                val avatarHolder: AvatarHeadViewHolder = holder as AvatarHeadViewHolder

                val avatar: AvatarStudentItem = items[position] as AvatarStudentItem

                // A null or empty head URL shows the bundled data_avatar drawable without going
                // through Glide. Otherwise headtest shows while loading and avatar_placeholder
                // shows on failure.
                if (avatar.new_avatar_head != null && (avatar.new_avatar_head?.length ?: 0) > 0) {
                    Glide.with(avatarHolder.itemView)
                        .load(avatar.new_avatar_head)
                        .placeholder(R.drawable.headtest)
                        .error(R.drawable.avatar_placeholder)
                        .into(avatarHolder.avatarImage)
                } else {
                    avatarHolder.avatarImage.setImageResource(R.drawable.data_avatar)
                }

            }
            else -> {

                holder as StoryImageHolder

                // Throws ClassCastException if an item in this mode is not a String.
                val imageUrl: String = items[position] as String

                Glide.with(holder.itemView.context)
                    .load(imageUrl)
                    .into(holder.image)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (this.viewType) {
            0 -> AvatarHeadViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.avatar_image_item, parent, false)
            )
            else -> StoryImageHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.story_item, parent, false)
            )
        }
    }

}

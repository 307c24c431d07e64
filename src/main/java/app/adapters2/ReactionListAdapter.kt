/*
 * Binds reactions to rows that each show a student's avatar, a reaction badge icon and the
 * student's full name, or one placeholder row when the list is empty. getItemViewType decides the
 * type from list emptiness alone, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder fills only item rows. Each badge URL joins the reaction path from the stored
 * common settings with the image name stored for that reaction.
 */
package app.adapters2

import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.base.BaseActivity
import air.ltm.Ireadarabic.entities.models.stories.Data
import air.ltm.Ireadarabic.utilities.AppPreferences
import androidx.recyclerview.widget.RecyclerView
import callbacks.ImageLoadCallback
import callbacks.ExecutorPool
import images.ImageLoader
import app.layout.AvatarPairBinding
import android.view.LayoutInflater
import android.view.ViewGroup

class ReactionListAdapter(mContext: BaseActivity, reactionsList: List<Data.ReactionView>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val context = mContext
    val reactions = reactionsList
    val itemType = 1
    val emptyType = 2

    /**
     * The type depends on the list, not the position: with 3 reactions, positions 0–2 are all
     * itemType, and with none the lone position 0 is emptyType.
     */
    override fun getItemViewType(position: Int) = when {
        reactions.isEmpty() -> emptyType
        else -> itemType
    }

    // A single placeholder row is shown when there are no reactions
    override fun getItemCount() = reactions.size + if (reactions.isEmpty()) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            itemType -> ReactionListViewHolder(
                    AvatarPairBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            else -> ReactionEmptyViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.reaction_list_item, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Placeholder rows stay exactly as inflated; only item rows get data.
        if (getItemViewType(position) == itemType) {
            val item = reactions[position]
            // The `!!` throws if the stored common settings have no data, so they must be saved
            // before any item row is bound.
            val baseUrl = context.let { AppPreferences.getInstance(it).getCommonSettings().data!!.reactionPathUrl }
            val json_selected = context.let {
                AppPreferences.getInstance(it).getReactionImage2(item.reactionId)
            }
            // A reaction with no stored image name gives an empty suffix, so its badge URL is just
            // the base path.
            val selected = if (json_selected === null) "" else json_selected

            (holder as ReactionListViewHolder).binding.apply {
                // The avatar load starts only when the head URL is present and non-empty.
                item.new_avatar_head?.let {
                    if (it.isNotEmpty()) {
                        ImageLoader.loadImage(avatarImage, item.new_avatar_head
                                , ImageLoadCallback(10))
                    }
                }
                ImageLoader.loadIcon(badgeImage, "${baseUrl}${selected}", ExecutorPool(11))
                nameText.text = "${item.studentFirstName} ${item.studentLastName}"
            }
        }
    }

}

/*
 * Shows the reactions a user can pick as circular icons and passes a tapped one to the listener.
 * The caller assigns that listener after construction, and taps do nothing while it is null. Each
 * icon URL is baseUrl followed by an image name. The item count is simply the list size.
 */
package app.adapters2

import air.ltm.Ireadarabic.base.BaseActivity
import air.ltm.Ireadarabic.entities.models.commonsettings.Data
import androidx.recyclerview.widget.RecyclerView
import callbacks.ExecutorPool
import images.ImageLoader
import app.layout.CircleAvatarBinding
import listeners.ItemClickListener
import android.view.LayoutInflater
import android.view.ViewGroup

class ReactionPickerAdapter(mContext: BaseActivity, reactionsList: ArrayList<Data.Reaction>, val baseUrl: String?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val reactions = reactionsList
    var listener: ItemClickListener? = null

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val reaction = reactions[position]
        (holder as ReactionPickerViewHolder).itemView.setOnClickListener {
            listener?.onItemSelected(reaction)
        }
        holder.binding.avatarImage.let {
            // With more than one reaction to pick from, each shows its unselected icon
            ImageLoader.loadIcon(it, baseUrl + if (reactions.size > 1)
                        reaction.reactionUnselectedImage
                    else
                        reaction.reactionImage, ExecutorPool(10))
        }


    }

    override fun getItemCount(): Int {
        return reactions.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ReactionPickerViewHolder(
                CircleAvatarBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

}

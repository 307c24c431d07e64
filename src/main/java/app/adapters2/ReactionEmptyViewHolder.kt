package app.adapters2

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** The placeholder row ReactionListAdapter shows while nobody has reacted. */
class ReactionEmptyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

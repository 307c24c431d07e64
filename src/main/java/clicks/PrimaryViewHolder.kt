package clicks

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A list row whose taps go to a [PrimaryClickEvent]. */
open class PrimaryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

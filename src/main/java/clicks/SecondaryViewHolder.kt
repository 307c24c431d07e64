package clicks

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A list row with a second tappable part whose taps go to a [SecondaryClickEvent]. */
open class SecondaryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

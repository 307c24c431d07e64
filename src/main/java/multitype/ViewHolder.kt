package multitype

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A row of a [ViewHolderAdapter]. */
open class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

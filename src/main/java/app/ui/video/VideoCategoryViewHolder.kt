package app.ui.video

import air.ltm.Ireadarabic.R
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * One category cell of VideoCategoryAdapter; each category layout holds an image and a label.
 */
class VideoCategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val label: TextView = itemView.findViewById(R.id.label)
    val image: ImageView = itemView.findViewById(R.id.image)
}

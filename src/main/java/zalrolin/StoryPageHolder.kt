package zalrolin

import air.ltm.Ireadarabic.customViews.CustomTextView
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import carbon.widget.ConstraintLayout

/**
 * A page thumbnail of the story strip: its picture, the frame drawn around it and its number. The
 * adapter looks the three views up right after it makes the holder.
 */
class StoryPageHolder(view: View) : RecyclerView.ViewHolder(view) {
    lateinit var image: ImageView
    lateinit var border: ConstraintLayout
    lateinit var number: CustomTextView
}

package zalrolin

import air.ltm.Ireadarabic.customViews.CustomTextView
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import carbon.widget.ConstraintLayout

/**
 * A story page thumbnail row; StoryPagerAdapter sets its views right after inflating the row.
 */
class StoryPageHolder(view: View) : RecyclerView.ViewHolder(view) {
    lateinit var image: ImageView
    lateinit var border: ConstraintLayout
    lateinit var number: CustomTextView
}

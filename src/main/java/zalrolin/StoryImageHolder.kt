/*
 * ViewHolder that looks up the slideImage ImageView once, when it is created, so binding can reuse
 * it.
 */
package zalrolin

import air.ltm.Ireadarabic.R
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView

class StoryImageHolder(view: View) : RecyclerView.ViewHolder(view) {
    val image: ImageView

    init {
        image = view.findViewById<ImageView>(R.id.slideImage)
    }
}

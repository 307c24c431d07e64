/*
 * Gives grid span sizes for two data sources chosen by kind: announcement buttons for kind 0, or a
 * free-content list for any other kind.
 */
package app.story

import air.ltm.Ireadarabic.entities.models.free_content.FreeContentObject
import java.util.ArrayList
import androidx.recyclerview.widget.GridLayoutManager

class SpanSizeLookup(val kind: Int, val data: Any) : GridLayoutManager.SpanSizeLookup() {
    // Kind 0: the last of an odd number of buttons takes two spans; otherwise video items take two.
    override fun getSpanSize(i: Int): Int = when (kind) {
        0 -> {
            val config = data as AnnouncementsSheet
            var spanCount = 1
            try {
                // Example: with 5 buttons, index 4 spans 2 so that it fills the last row alone;
                // with 4 buttons, or with 1, every index spans 1.
                if (config.announcement.buttons!!.size > 1 && config.announcement.buttons!!.size % 2 == 1 && i == config.announcement.buttons!!.size - 1)
                    spanCount = 2
            } catch (stateException: IllegalStateException) {
                stateException.printStackTrace()
            }
            spanCount
        }

        else -> {
            // Any other kind casts data to the content list; items with a video id take two spans.
            val item = (data as ArrayList<FreeContentObject>)[i]
            if (item.video_id.isNullOrEmpty()) 1 else 2
        }
    }


}

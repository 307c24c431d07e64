/*
 * Handles a story screen button in one of two modes: mode 0 goes back through the host activity,
 * and any other mode shows a delete confirmation.
 */
package app.click

import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.stories.common.StoriesActions
import android.view.View
import messages.MessageStyle
import messages.MessageType

class StoryBackOrDeleteClickListener(
    private val fragment: StoryViewsFragment,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> fragment.mContext.onBackPressed()
            else -> {
                // The message gets a StoriesActions of type 3 that holds this fragment's story id,
                // along with the confirm text and the delete label.
                fragment.mContext.showGeneralMessage(
                    StoriesActions(
                        3,
                        fragment.storyId
                    ),
                    fragment.getString(R.string.delete_story_confirm),
                    MessageType.DELETE,
                    fragment.getString(R.string.delete_story_action),
                    MessageStyle.DEFAULT
                )
            }
        }
    }
}

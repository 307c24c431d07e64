/*
 * Handles a tap in the story viewer, given the tapped item index p1 within the current story: mode
 * 0 steps forward and any other mode steps back. Moving between stories goes through the
 * activity's pager. Leaving past the first or last story ends the activity with the story list and
 * current index as its result.
 */
package app.story.display

import air.ltm.Ireadarabic.stories.ui.activity.MiStoryDisplayActivity
import android.app.Activity
import android.content.Intent

class StoryTapHandler(
    val mode: Int,
    val receiver: MiStoryDisplayActivity
) : Function1<Int, Unit> {
    override fun invoke(p1: Int) {
        when (mode) {
            // Forward acts only on the last item: with a storyList of size 3, only p1 == 2
            // matches, and then the pager advances unless the current story is the final one.
            0 -> {
                // After the last item of the current story, move on or return to the caller
                if (receiver.storyViewModel().stories[receiver.currentIndex()].storyList.size == p1 + 1) {
                    if (receiver.storyViewModel().stories.size - 1 > receiver.currentIndex()) {
                        receiver.mBinding.pager.setCurrentItem(
                            receiver.mBinding.pager.currentItem + 1
                        )
                    } else {
                        // The caller receives the whole list under "MiListOfStory" and the
                        // position under "IndexOfSelectedStory"; the backward branch builds the
                        // same extras.
                        val intent = Intent()
                        intent.putParcelableArrayListExtra(
                            "MiListOfStory",
                            receiver.storyViewModel().stories
                        )
                        intent.putExtra(
                            "IndexOfSelectedStory",
                            receiver.currentIndex()
                        )
                        receiver.setResult(Activity.RESULT_OK, intent)

                        receiver.finish()
                    }
                }
            }

            else -> {
                if (receiver.currentIndex() == 0 && p1 == 0) {
                    // Return to previous activity with the current story index
                    val intent = Intent()
                    intent.putParcelableArrayListExtra(
                        "MiListOfStory",
                        receiver.storyViewModel().stories
                    )
                    intent.putExtra(
                        "IndexOfSelectedStory",
                        receiver.currentIndex()
                    )
                    receiver.setResult(Activity.RESULT_OK, intent)

                    receiver.finish()
                } else {
                    // Move to previous story
                    receiver.mBinding.pager.setCurrentItem(
                        receiver.mBinding.pager.currentItem - 1
                    )
                }
            }
        }
    }
}

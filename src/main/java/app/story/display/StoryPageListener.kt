package app.story.display

import air.ltm.Ireadarabic.stories.ui.activity.MiStoryDisplayActivity
import android.os.Handler
import android.os.Looper
import androidx.viewpager2.widget.ViewPager2
import app.tasks.DispatchRunnable

class StoryPageListener(val activity: MiStoryDisplayActivity) :
    ViewPager2.OnPageChangeCallback() {
    /**
     * Any real clock time minus 501 is far above 500, so the first idle event is never debounced.
     */
    private var lastNavigationTime = 501L

    // Callback for when the selected page changes
    override fun onPageSelected(position: Int) {
        // Ensure the position is within the bounds of the stories list
        if (position < activity.storyViewModel().stories.size) {
            activity.storyViewModel().currentPage = position

            activity.pagerAdapterMi.selectStory(position)
        }
    }

    // Callback for when the page scroll state changes
    override fun onPageScrollStateChanged(state: Int) {
        // Only the idle state is handled
        when (state) {
            ViewPager2.SCROLL_STATE_IDLE -> {
                val currentTime = System.currentTimeMillis()

                // Debounce: ignore idle events within 500ms of the last handled one
                if (currentTime - lastNavigationTime < 500L) {
                    return
                }

                lastNavigationTime = currentTime

                // Runs the follow-up on the main thread 300 ms after the pager settles; an idle
                // event within 500 ms of the last one posts nothing.
                Handler(Looper.getMainLooper()).postDelayed(
                    DispatchRunnable(25, this),
                    300L
                )
            }
        }
    }

    // Callback for when the page is being scrolled (not used in this implementation)
    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
        // Empty implementation as we're only interested in scroll state and selection changes
    }
}

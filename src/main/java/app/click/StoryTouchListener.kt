/*
 * Passes every touch on the story image to the fragment's gesture detector, then pauses or resumes
 * the progress bars, so pressing holds the current story.
 */
package app.click

import android.view.MotionEvent
import android.view.View
import app.layout.StoryHeaderBinding

class StoryTouchListener(
    private val storyFragment: StoryDisplayFragment,
    private val binding: StoryHeaderBinding
) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        storyFragment.miGestureDetector.onTouchEvent(event)
        // ACTION_DOWN always pauses. ACTION_UP resumes only when
        // isPausedByTouch is set.
        if (event.action == MotionEvent.ACTION_DOWN) {
            storyFragment.mBinding.progressView.pause()
        }

        if (event.action == MotionEvent.ACTION_UP && storyFragment.isPausedByTouch) {
            storyFragment.isPausedByTouch = false
            binding.progressView.resume()
        }

        // Consuming every event keeps the gesture's later events coming here.
        return true
    }
}

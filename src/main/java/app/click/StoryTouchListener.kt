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
        // Action 0 (ACTION_DOWN) always pauses. Action 1 (ACTION_UP) resumes only when
        // isPausedByTouch is set.
        if (event.action == 0) {
            storyFragment.mBinding.progressView.pause()
        }

        if (event.action == 1 && storyFragment.isPausedByTouch) {
            storyFragment.isPausedByTouch = false
            binding.progressView.resume()
        }

        // Returning true consumes the event, so this view keeps receiving the rest of the gesture.
        return true
    }
}

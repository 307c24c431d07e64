/*
 * Forwards every touch on the listened view to the binding's story view and always reports it as
 * consumed.
 */
package app.landing

import android.view.MotionEvent
import android.view.View
import app.layout.StoryTextBinding

class TouchForwarder(val binding: StoryTextBinding) : View.OnTouchListener {

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        binding.storyView.dispatchTouchEvent(event)
        return true
    }
}

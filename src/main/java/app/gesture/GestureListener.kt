/*
 * Routes gestures to one of three owners chosen by kind. With 0, owner is a StoryDisplayFragment:
 * taps step its story progress back or forward and a press pauses it. With 1, owner is a
 * LongPressableView: long presses go to its listener and flings return false. With 2, owner is a
 * DropDown whose confirmed tap opens its popup menu. For any gesture a kind does not handle, the
 * SimpleOnGestureListener default runs.
 */
package app.gesture

import android.animation.ValueAnimator
import android.view.GestureDetector
import android.view.Gravity
import android.view.MotionEvent
import carbon.R
import carbon.widget.DropDown
import carbon.widget.FrameLayout
import app.ui.interpolator.EaseInterpolator
import app.animation.AnimatorDispatcher
import app.click.StoryDisplayFragment
import app.ui.util.DropDownMode
import dropdown.DropDownCallback
import touch.LongPressableView

class GestureListener(val kind: Int, val owner: Any) :
    GestureDetector.SimpleOnGestureListener() {

    constructor(fragment: StoryDisplayFragment) : this(0, fragment)

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        if (kind != 0) return super.onSingleTapUp(e)
        val storyDisplayFragment = owner as StoryDisplayFragment
        val coord = e.x
        // For example, if iconTwo is 900 px wide, only taps with x below 300 go back.
        val leftSide = storyDisplayFragment.mBinding.iconTwo.width.toFloat() / 3
        // a tap on the left third goes back, anywhere else goes forward
        if (coord < leftSide) {
            val progressBarIndexToAnimate = storyDisplayFragment.currentIndex
            val progressView = storyDisplayFragment.mBinding.progressView
            progressView.progressIndex = progressBarIndexToAnimate
            if (progressBarIndexToAnimate == 0) {
                // already on the first item: hand over to the previous story
                progressView.miStoryPlayerListener?.navigateStory(false)
            } else {
                val animator = progressView.progressAnimator
                if (animator != null) {
                    animator.interpolator = EaseInterpolator(1)
                    animator.duration = progressView.animationDuration
                    animator.cancel()
                    // clear the current bar and step back one index
                    val rightEdges = progressView.mProgressBarRightEdge
                    val index = progressView.progressIndex
                    // progressIndex was set to currentIndex above, so with currentIndex 3 bar 3's
                    // right edge is zeroed and progressIndex becomes 2.
                    rightEdges[index] = 0
                    progressView.progressIndex = index - 1
                    progressView.invalidate()
                    progressView.isPaused = false
                }
            }
            // Clamped at zero so showStoryAt never gets -1: currentIndex 3 gives 2, and 0 stays 0.
            val targetIndex = if (storyDisplayFragment.currentIndex > 0) {
                storyDisplayFragment.currentIndex - 1
            } else {
                0
            }
            storyDisplayFragment.mBinding.progressView.showStoryAt(targetIndex)
        } else {
            val progressView = storyDisplayFragment.mBinding.progressView
            progressView.isPaused = false
            if (progressView.progressIndex == progressView.maxIndex) {
                // already on the last item: hand over to the next story
                progressView.miStoryPlayerListener?.navigateStory(true)
            } else {
                val animator = progressView.progressAnimator
                if (animator != null) {
                    // end() jumps the running bar to its final value. The animator is then read
                    // again, given a fresh listener, and the story is shown again unless it is
                    // already running and started while unpaused.
                    animator.end()
                    val restartedAnimator = progressView.progressAnimator as ValueAnimator
                    restartedAnimator.interpolator = EaseInterpolator(1)
                    restartedAnimator.addListener(AnimatorDispatcher(3, progressView))
                    if (!restartedAnimator.isRunning || !restartedAnimator.isStarted || progressView.isPaused) {
                        progressView.showStoryAt(progressView.progressIndex)
                    }
                }
            }
        }
        return super.onSingleTapUp(e)
    }

    /**
     * A press held long enough marks the fragment as paused by touch and stops the progress
     * animation.
     */
    override fun onShowPress(e: MotionEvent) {
        if (kind != 0) return super.onShowPress(e)
        val storyDisplayFragment = owner as StoryDisplayFragment
        storyDisplayFragment.isPausedByTouch = true
        storyDisplayFragment.mBinding.progressView.pauseAnimation()
        super.onShowPress(e)
    }

    override fun onFling(
        e1: MotionEvent?,
        e2: MotionEvent,
        velocityX: Float,
        velocityY: Float
    ): Boolean {
        when (kind) {
            1 -> {
                owner as LongPressableView
                return false
            }
            else -> return super.onFling(e1, e2, velocityX, velocityY)
        }
    }

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        when (kind) {
            2 -> {
                val miDropDown = owner as DropDown
                val menu = miDropDown.menu
                val callback = miDropDown.callback!!
                val text = miDropDown.text.toString()
                callback as DropDownCallback
                // drop the custom entry inserted on the previous opening
                if (menu.menuAdapter.items[0] === menu.selectedItem) {
                    menu.menuAdapter.items.removeAt(0)
                    menu.menuAdapter.notifyItemRemoved(0)
                }
                // Only in Editable mode does typed text that is not already listed become the
                // selection and get inserted at the top.
                if (!menu.menuAdapter.items.contains(text) && menu.selectionMode == DropDownMode.Editable) {
                    menu.selectedItem = text
                    if (text != null) {
                        menu.menuAdapter.items.add(0, text)
                        menu.menuAdapter.notifyItemInserted(0)
                    }
                }
                menu.anchor = miDropDown
                // The popup is anchored at the top-start of the DropDown with no offset. The
                // container's visibility then animates to 0, which is View.VISIBLE, and the tap is
                // consumed.
                menu.showAtLocation(miDropDown, Gravity.TOP or Gravity.START, 0, 0)
                menu.update()
                menu.contentView.findViewById<FrameLayout>(R.id.carbon_popupContainer).animateVisibility(0)
                miDropDown.showPopup = true
                return true
            }
            else -> return super.onSingleTapConfirmed(e)
        }
    }

    /**
     * Only kind 1 forwards a long press to the listener with the wrapped view. Without a listener
     * nothing happens, and the default is not called.
     */
    override fun onLongPress(e: MotionEvent) {
        if (kind != 1) {
            super.onLongPress(e)
            return
        }
        val miLongPressable = owner as LongPressableView
        miLongPressable.longClickListener?.onLongClick(miLongPressable.view)
    }
}

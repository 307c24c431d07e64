package app.notifications

import androidx.recyclerview.widget.RecyclerView

/**
 * Scroll-bar state of one list, which RecyclerScrollListener kind 1 keeps up to date: whether each
 * bar is needed and where its thumb sits. mState is 0 while the bars are hidden and 1 while they
 * show; setState redraws the list.
 */
class FastScroller(val mRecyclerView: RecyclerView, val mScrollbarMinimumRange: Int) {
    val mRecyclerViewWidth: Int
        get() = mRecyclerView.width
    val mRecyclerViewHeight: Int
        get() = mRecyclerView.height
    var mNeedVerticalScrollbar = false
    var mNeedHorizontalScrollbar = false
    var mVerticalThumbCenterY = 0
    var mVerticalThumbHeight = 0
    var mHorizontalThumbCenterX = 0
    var mHorizontalThumbWidth = 0
    var mState = 0
        private set

    fun setState(state: Int) {
        mState = state
        mRecyclerView.invalidate()
    }
}

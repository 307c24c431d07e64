/*
 * Serves as one scroll listener for several lists, with kind choosing both the target's type and
 * the behaviour. Most kinds do endless loading: once the end of the list is in view, a fragment
 * flag is set before the next page is requested, so later scroll events cannot send another
 * request while that flag stays set. Kind 1 instead recomputes a FastScroller's thumb sizes and
 * positions from the RecyclerView's range, extent and offset. Kind 3 reacts only to scroll state,
 * and other kinds get just the base behaviour.
 */
package app.notifications

import air.ltm.Ireadarabic.entities.models.game.GameItem
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.assignment.AssignmentListFragment
import app.games.GamesListFragment
import app.studentactivity.StudentActivitiesFragment2
import app.pelronix.PelroNixFragment
import app.ui.books.BooksFragment
import app.ui.video.VideoListFragment

class RecyclerScrollListener(
    val kind: Int,
    val target: Any
) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        when (kind) {
            3 -> {
                super.onScrollStateChanged(recyclerView, newState)
                // Kind 3 reselects the current word only once scrolling is idle and the
                // list cannot scroll further down.
                if (!recyclerView.canScrollVertically(1) && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val adapter = (target as BooksFragment).wordsAdapter
                    if (adapter?.selectedPosition != null && adapter != null) {
                        adapter.selectItem(adapter.selectedPosition!!, true)
                    }
                }
            }
            else -> super.onScrollStateChanged(recyclerView, newState)
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        when (kind) {
            0 -> {
                // RecyclerView reports a (0, 0) scroll after layout changes, and that is ignored
                // so a fresh layout alone never triggers a load.
                if (dx == 0 && dy == 0) return
                val fragment = target as NotificationListFragment
                val layoutManager = fragment.binding!!.list.layoutManager as GridLayoutManager?
                if (layoutManager != null) {
                    val visibleItemCount = fragment.binding!!.list.layoutManager!!.childCount
                    val totalItemCount = fragment.binding!!.list.layoutManager!!.itemCount
                    val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
                    // For example, first visible 40 plus 10 children out of 50 items gives 40 + 10
                    // == 50, so the next page is fetched; the check uses exact equality.
                    if (firstVisibleItem + visibleItemCount == totalItemCount && !fragment.hasReachedEnd) {
                        // Setting hasReachedEnd before fetching blocks repeat requests from the
                        // scroll events that follow. An exception from the fetch is only printed
                        // and leaves the flag set.
                        fragment.hasReachedEnd = true
                        try {
                            fragment.binding!!.secondRefresh.isRefreshing = true
                            fragment.fetchNotifications(fragment.mContext.studentToken)
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                    }
                }
            }
            1 -> {
                val horizontalOffset = recyclerView.computeHorizontalScrollOffset()
                val verticalOffset = recyclerView.computeVerticalScrollOffset()
                val tracker = target as FastScroller
                val scrollRange = tracker.mRecyclerView.computeVerticalScrollRange()
                val verticalExtent = tracker.mRecyclerViewHeight
                // A scrollbar is needed only when the content exceeds the visible extent and that
                // extent is at least mScrollbarMinimumRange.
                tracker.mNeedVerticalScrollbar =
                    scrollRange - verticalExtent > 0 && verticalExtent >= tracker.mScrollbarMinimumRange
                val horizontalRange = tracker.mRecyclerView.computeHorizontalScrollRange()
                val horizontalExtent = tracker.mRecyclerViewWidth
                tracker.mNeedHorizontalScrollbar =
                    horizontalRange - horizontalExtent > 0 && horizontalExtent >= tracker.mScrollbarMinimumRange
                if (tracker.mNeedVerticalScrollbar || tracker.mNeedHorizontalScrollbar) {
                    if (tracker.mNeedVerticalScrollbar) {
                        // For example, extent 1000, range 4000 and offset 1500 give a centre of
                        // (500 + 1500) * 1000 / 4000 = 500 and a thumb height of min(1000, 1000000
                        // / 4000) = 250. The height uses integer division.
                        tracker.mVerticalThumbCenterY =
                            ((verticalExtent / 2.0f + verticalOffset) * verticalExtent / scrollRange).toInt()
                        tracker.mVerticalThumbHeight =
                            Math.min(verticalExtent, (verticalExtent * verticalExtent) / scrollRange)
                    }
                    if (tracker.mNeedHorizontalScrollbar) {
                        // This applies the same mapping to the horizontal axis, using the width,
                        // horizontal range and horizontal offset.
                        tracker.mHorizontalThumbCenterX =
                            ((horizontalExtent / 2.0f + horizontalOffset) * horizontalExtent / horizontalRange).toInt()
                        tracker.mHorizontalThumbWidth =
                            Math.min(horizontalExtent, (horizontalExtent * horizontalExtent) / horizontalRange)
                    }
                    // While a bar is needed, state 0 or 1 becomes 1 and other states are left
                    // alone. When no bar is needed, any non-zero state goes back to 0.
                    if (tracker.mState == 0 || tracker.mState == 1) {
                        tracker.setState(1)
                    }
                } else if (tracker.mState != 0) {
                    tracker.setState(0)
                }
            }
            2 -> {
                if (dx == 0 && dy == 0) return
                val fragment = target as AssignmentListFragment
                // While page equals 1 this branch returns early, so it loads only once page has
                // moved past 1.
                if (fragment.page == 1) return
                val layoutManager = fragment.binding!!.recyclerView.layoutManager as GridLayoutManager?
                if (layoutManager != null) {
                    val visibleItemCount = fragment.binding!!.recyclerView.layoutManager!!.childCount
                    val totalItemCount = fragment.binding!!.recyclerView.layoutManager!!.itemCount
                    val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
                    // The loading flag is set and addNewItem appends a row before fetchAssignments
                    // runs with the student token from the fragment's context.
                    if (visibleItemCount + firstVisibleItem == totalItemCount && !fragment.loading) {
                        fragment.loading = true
                        if (fragment.adapter != null) {
                            fragment.adapter!!.addNewItem()
                        }
                        fragment.fetchAssignments(fragment.mContext.studentToken)
                    }
                }
            }
            4 -> {
                if (dx == 0 && dy == 0) return
                val fragment = target as StudentActivitiesFragment2
                // As in kind 2, page 1 is skipped, and here isLastPage acts as the in-flight guard
                // before addNewItem and loadActivities.
                if (fragment.page == 1) return
                val layoutManager = fragment.binding!!.recyclerView.layoutManager as GridLayoutManager?
                if (layoutManager != null) {
                    val visibleItemCount = fragment.binding!!.recyclerView.layoutManager!!.childCount
                    val totalItemCount = fragment.binding!!.recyclerView.layoutManager!!.itemCount
                    val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
                    if (visibleItemCount + firstVisibleItem == totalItemCount && !fragment.isLastPage) {
                        fragment.isLastPage = true
                        if (fragment.adapter != null) {
                            fragment.adapter!!.addNewItem()
                        }
                        fragment.loadActivities(fragment.mContext.studentToken)
                    }
                }
            }
            5 -> {
                if (dy > 0) {
                    val fragment = target as VideoListFragment
                    val visibleItemCount = fragment.layoutManager.childCount
                    val totalItemCount = fragment.layoutManager.itemCount
                    val firstVisibleItem = fragment.layoutManager.findFirstVisibleItemPosition()
                    // This loads ahead only on downward scrolls. For example, with 20 items, first
                    // visible 12 and 6 children, 12 + 6 >= 18 triggers a load. A list under 10
                    // items, a negative first position, an active load or the last page never
                    // triggers one.
                    if (!fragment.loading && !fragment.lastPage && visibleItemCount + firstVisibleItem >= totalItemCount - 2 && firstVisibleItem >= 0 && totalItemCount >= 10) {
                        fragment.loading = true
                        // The page number is advanced before the request, which asks for that page
                        // with a page size of 10, both sent as strings.
                        fragment.pageNumber++
                        fragment.presenter.loadSearchVideos(fragment.videoName, fragment.videoCategoryName, fragment.pageNumber.toString(), 10.toString())
                    }
                }
            }
            6 -> {
                if (dx == 0 && dy == 0) return
                val fragment = target as PelroNixFragment
                val layoutManager = fragment.binding.recyclerView.layoutManager as GridLayoutManager?
                if (layoutManager != null) {
                    val visibleItemCount = fragment.binding.recyclerView.layoutManager!!.childCount
                    val totalItemCount = fragment.binding.recyclerView.layoutManager!!.itemCount
                    val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
                    // This uses the same exact-end check and guard as kind 0: reachedEnd is set
                    // and the refresh spinner shown before loadStudents. A thrown exception is
                    // printed and leaves the flag set.
                    if (firstVisibleItem + visibleItemCount == totalItemCount && !fragment.reachedEnd) {
                        fragment.reachedEnd = true
                        try {
                            fragment.binding.refreshLayout.isRefreshing = true
                            fragment.loadStudents()
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                    }
                }
            }
            7 -> {
                if (dx == 0 && dy == 0) return
                val fragment = target as GamesListFragment
                fragment.pageCount = fragment.binding.recyclerView.layoutManager!!.childCount
                fragment.itemCount = fragment.binding.recyclerView.layoutManager!!.itemCount
                // Adding the child count to the first visible position gives the index just past
                // the last visible item.
                val lastVisibleItem = fragment.layoutManager!!.findFirstVisibleItemPosition() + fragment.pageCount
                // The string pageNumber is read as the total page count. If it is null or not
                // numeric this falls back to 1, which stops further loads once pageNo is 1 or
                // more.
                val totalPages = if (fragment.pageNumber != null) {
                    try {
                        Integer.parseInt(fragment.pageNumber!!)
                    } catch (ignored: NumberFormatException) {
                        1
                    }
                } else {
                    1
                }
                if (fragment.pageNo < totalPages && lastVisibleItem >= fragment.itemCount && !fragment.loading) {
                    fragment.loading = true
                    val adapter = fragment.gamesAdapter!!
                    // A blank GameItem is appended and its insertion announced before pageNo is
                    // incremented and loadGames runs.
                    adapter.items.add(GameItem())
                    adapter.notifyItemInserted(adapter.itemCount - 1)
                    fragment.pageNo++
                    fragment.loadGames()
                }
            }
        }
    }
}

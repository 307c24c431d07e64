/*
 * Serves as an activity result callback, a synchronization critical section or a Volley response
 * listener. size and holder are cast to different types in each role. A result carrying the bound
 * video's id marks that video watched and redraws its row. The critical section schedules
 * transport work using position plus one as the attempt number. A favourite toggle response either
 * removes the book from a favourites list or refreshes its row and broadcasts a BookEvent.
 */
package app.books.ui2

import air.ltm.Ireadarabic.entities.models.books.Book
import air.ltm.Ireadarabic.entities.models.general.AppResponse
import air.ltm.Ireadarabic.entities.models.video.VideoItem
import air.ltm.Ireadarabic.saved_books.RefreshFavoriteBooksEventBusObject
import air.ltm.Ireadarabic.utilities.ActivityResultCallback
import androidx.activity.result.ActivityResult
import analytics.AnalyticsEvents
import app.ui.books.BooksFragment
import com.android.volley.Response
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import logging.DebugLog
import org.greenrobot.eventbus.EventBus

class VideoWatchedCallback(
    val size: Any?,
    val position: Int,
    val holder: Any?
) : Response.Listener<Any?>, SynchronizationGuard.CriticalSection<Any?>, ActivityResultCallback {
    override fun onActivityResult(result: Any?) {
        val activityResult = result as ActivityResult
        // The holder cast happens before the result code check, so it runs for every result.
        val ownerFragment = holder as BooksFragment
        // Any other result code is ignored.
        if (activityResult.resultCode == 1133) {
            DebugLog.logInfo()
            val resultIntent = activityResult.data
            if (resultIntent != null && resultIntent.hasExtra("video_id_tag")) {
                val videoId: String? = resultIntent.getStringExtra("video_id_tag")
                val videoItem = size as VideoItem
                // Only the item this callback was built with is updated, in place, and only its
                // row at position is redrawn.
                if (videoId == videoItem.video_id) {
                    videoItem.watched = "1"
                    val videosAdapter = ownerFragment.videosAdapter
                    videosAdapter?.notifyItemChanged(position)
                }
            }
        }
    }

override fun execute(): Any? {
    // Example: position 0 schedules attempt 1. The section always returns null.
    val attemptNumber: Int = position + 1
    val workInitializer: Uploader = size as Uploader
    val transportContext = holder as TransportContext
    workInitializer.workScheduler.schedule(transportContext, attemptNumber)
    return null
}

  override fun onResponse(response: Any?) {
    val bookListFragment = size as BookListFragment
    val isFromFavorites: Boolean
    try {
          val appResponse = response as AppResponse
          // An unsuccessful response leaves the list untouched. Only a NullPointerException leads
          // to the empty state.
          if (!appResponse.isSuccess()) return
            isFromFavorites = bookListFragment.isFromFavorites
      } catch (exception: NullPointerException) {
            bookListFragment.showEmptyState()
            DebugLog.logError()
          return
      }
      val bookItem = holder as Book?
      try {
          // The favourites path always returns here; it never reaches the analytics or BookEvent
          // steps below.
          if (isFromFavorites) {
              if (bookItem!!.book_is_favorite == 1) {
                    EventBus.getDefault().post(RefreshFavoriteBooksEventBusObject(2))
                    DebugLog.logInfo()
                  if (bookListFragment.books!!.contains(bookItem)) {
                        bookListFragment.books!!.removeAt(position)
                        bookListFragment.adapter!!.notifyItemRemoved(position)
                    }
                  // The empty or content state is decided from the adapter's count after any
                  // removal.
                  if (bookListFragment.adapter!!.getItemCount() == 0) {
                        bookListFragment.showEmptyState()
                    } else {
                        bookListFragment.showContent()
                    }
              }
                return
            }
            // Non-favourites path: the book's favourite flag is synced from book_is_favorite, its
            // row is redrawn, and a BookEvent carrying the fragment's book type is posted for
            // other subscribers.
            AnalyticsEvents.trackFavoritesClicked(bookListFragment.module.orEmpty())
          val isFavorite = bookItem!!.book_is_favorite
          bookItem.setFavBook(isFavorite == 1)
            bookListFragment.adapter!!.notifyItemChanged(position)
          val bookEvent = BookEvent(bookListFragment.bookType, bookItem)
            EventBus.getDefault().post(bookEvent)
        } catch (exception: NullPointerException) {
          bookListFragment.showEmptyState()
          DebugLog.logError()
      }
  }


}

/*
 * Reports an analytics event when a press lands on a RecyclerView child, without ever consuming
 * the touch. onInterceptTouchEvent finds the child under the pointer and, on ACTION_DOWN over one,
 * reports the book converted from the adapter's target. Because it returns false, RecyclerView
 * never routes the gesture to onTouchEvent.
 */
package air.ltm.Ireadarabic.utilities

import air.ltm.Ireadarabic.entities.models.books.BooksDetails
import analytics.AnalyticsEvents
import android.content.Context
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.bridge2.MultiAdapter

class BookTouchListener(context: Context, appContext: RecyclerView, val listener: MultiAdapter) : RecyclerView.SimpleOnItemTouchListener() {

        override fun onTouchEvent(recyclerView: RecyclerView, event: MotionEvent) {}


    override fun onInterceptTouchEvent(superView: RecyclerView, event: MotionEvent): Boolean {
            var viewHit:  View? = null
            val xPos:     Float = event.x
            val yPos:     Float = event.y
            // Children are tested from the last index down, so where two overlap, the one drawn
            // later wins.
            var iterator: Int   = superView.childCount-1; while(iterator >= 0) {
                    val v:       View  = superView.getChildAt(iterator)
                    val transX:  Float = v.translationX
                    val transY:  Float = v.translationY

                    // Bounds shift by translation and include their edges: left 0, right 100 and
                    // translationX 20 accept x from 20 to 120.
                    if(xPos >= v.left + transX && xPos <= v.right + transX && yPos >= v.top + transY && yPos <= v.bottom + transY) {

                            viewHit = v
                            break
                    }
                    iterator--
            }
            // ACTION_DOWN on a hit view is tracked; every event returns false so the list keeps handling it.
            if (viewHit != null && event.action == MotionEvent.ACTION_DOWN) {
                    superView.getChildViewHolder(viewHit)
                    val book = (listener.target as BooksDetails).convertObject()
                    AnalyticsEvents.trackViewStudentsCompletedBook(book, "Book landing Page")
                    return false
            }
            return false
    }

}

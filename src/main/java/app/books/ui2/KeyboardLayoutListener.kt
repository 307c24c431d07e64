/*
 * Infers soft keyboard show and hide events by watching the window's visible height on every
 * global layout pass. It then posts a padding runnable to the web view of one of two activity
 * types. The private primary constructor is reached only through the two secondary ones. Each ties
 * the mode flag to its activity type (book preview 0, worksheet 1), so the cast in each branch
 * matches the activity that was passed. The first layout pass only records a baseline height.
 */
package app.books.ui2

import air.ltm.Ireadarabic.activities.WorksheetPrevActivity
import air.ltm.Ireadarabic.base.BaseActivity
import air.ltm.Ireadarabic.mylevel.BooksWebPrevActivity
import android.graphics.Rect
import android.util.Log
import android.view.View
import android.view.ViewTreeObserver
import app.bridge.WorksheetPaddingRunnable

class KeyboardLayoutListener private constructor(
    val rootView: View,
    @JvmField val activity: BaseActivity,
    val mFlag: Int
) : ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Reused on every layout pass instead of allocating a new Rect each time.
     */
    val r = Rect()
    /**
     * Zero means no baseline yet, so no show or hide is reported on the first pass.
     */
    var lastHeight = 0

    constructor(activity: BooksWebPrevActivity, rootView: View) : this(rootView, activity, 0)
    constructor(rootView: View, activity: WorksheetPrevActivity) : this(rootView, activity, 1)

    // A drop of more than 150 px in the visible height counts as the keyboard showing, a rise of more than 150 px as it hiding
    override fun onGlobalLayout() {
        when (mFlag) {
            0 -> {
                rootView.getWindowVisibleDisplayFrame(r)
                val newHeight = r.height()
                if (lastHeight != 0) {
                    val bookActivity = activity as BooksWebPrevActivity
                    // Example: from 1800 to 1000 is a drop of 800, so keyboard shown. From 1800 to
                    // 1650 is a drop of exactly 150, which triggers neither branch.
                    if (lastHeight > newHeight + 150) {
                        Log.d("Morgan", "SHOW")
                        bookActivity.webView.post(FocusPaddingRunnable(this, 0))
                    } else if (lastHeight + 150 < newHeight) {
                        Log.d("Morgan", "HIDE")
                        bookActivity.webView.post(FocusPaddingRunnable(this, 1))
                    }
                }
                // Updated on every pass, even with no event, so each comparison is between
                // consecutive layouts; several changes of 150 or less never trigger.
                lastHeight = newHeight
            }
            else -> {
                rootView.getWindowVisibleDisplayFrame(r)
                val newHeight = r.height()
                if (lastHeight != 0) {
                    val worksheetActivity = activity as WorksheetPrevActivity
                    if (lastHeight > newHeight + 150) {
                        Log.d("KeyBoard", "SHOW")
                        worksheetActivity.binding.webView.post(WorksheetPaddingRunnable(worksheetActivity, 1))
                    } else if (lastHeight + 150 < newHeight) {
                        Log.d("KeyBoard", "HIDE")
                        worksheetActivity.binding.webView.post(WorksheetPaddingRunnable(worksheetActivity, 2))
                    }
                }
                lastHeight = newHeight
            }
        }
    }
}

package touch

import android.view.View

/**
 * A view whose long presses are detected by a gesture listener: a long press is handed to
 * [longClickListener] (when set) with [view].
 */
interface LongPressableView {
    val view: View
    val longClickListener: View.OnLongClickListener?
}

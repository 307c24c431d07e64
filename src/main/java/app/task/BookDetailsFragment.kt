package app.task

import android.os.Handler
import android.os.Message
import android.view.View

/**
 * A screen with play, pause and stop buttons; each button sends its stored message when clicked
 * (ClickHandler(1)), and every click then tells [handler] about the book.
 */
interface BookDetailsFragment {
    val playButton: View?
    val pauseButton: View?
    val stopButton: View?
    val playMessage: Message?
    val pauseMessage: Message?
    val stopMessage: Message?
    val handler: Handler
    val bookId: Any?
}

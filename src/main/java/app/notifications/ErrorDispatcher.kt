/*
 * Handles MediaPlayer errors for two list adapters: kind 0 treats the owner as a
 * NotificationAdapter and any other kind as a StudentActivityAdapter. In both cases an error whose
 * what code is 1 shows a check-connection message, and then playback is stopped.
 */
package app.notifications

import air.ltm.Ireadarabic.R
import android.media.MediaPlayer
import app.assignment.LoadMoreAdapter
import messages.MessageStyle
import messages.MessageType
import logging.DebugLog
import app.studentactivity.StudentActivityAdapter

class ErrorDispatcher(
    val owner: LoadMoreAdapter,
    val kind: Int
) : MediaPlayer.OnErrorListener {
    override fun onError(player: MediaPlayer?, what: Int, extra: Int): Boolean {
        when (kind) {
            0 -> {
                val adapter = owner as NotificationAdapter
                DebugLog.trace()
                if (what == 1) {
                    val message = adapter.activity.resources.getString(R.string.msg_check_connection)
                    val fragment = adapter.fragment
                    fragment.mContext.showGeneralMessage(
                        null,
                        message,
                        MessageType.ERROR,
                        fragment.getString(R.string.dialog_ok),
                        MessageStyle.DEFAULT
                    )
                }
                adapter.stopPlayback()
                // Returning true marks the error as handled, so MediaPlayer does not also call its
                // completion listener for this failure.
                return true
            }
            else -> {
                val adapter = owner as StudentActivityAdapter
                DebugLog.trace()
                if (what == 1) {
                    val message = adapter.context.resources.getString(R.string.msg_check_connection)
                    // Branch 0 uses the fragment's general message dialog with an OK button, while
                    // this path shows a plain message dialog from the adapter's context.
                    adapter.context.showMessageDialog(message)
                }
                adapter.stopPlayback()
                return true
            }
        }
    }
}

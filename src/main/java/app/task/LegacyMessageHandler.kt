/*
 * A Handler whose type, set at construction, selects one of three message protocols. Type 0 routes
 * dialog button clicks and dismissals. Type 1 drives an AudioRecorder through start, pause, resume
 * and stop, plus a timer tick that reposts itself. Any other type drains a BroadcastDispatcher's
 * pending queue. obj carries the target for the chosen protocol and is cast on each message, and
 * messages run on the given Looper, or on the current thread's Looper for the no-argument form.
 */
package app.task

import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.utilities.AppUtils
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import app.books.ui2.AudioRecorder
import app.tutorial.MultiHandler
import app.books.ui2.TitledMessageBottomSheetFragment
import broadcast.BroadcastDispatcher
import broadcast.ReceiverEntry
import broadcastqueue.PendingBroadcast
import logging.DebugLog
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.Locale

class LegacyMessageHandler : Handler {
    private var obj: Any? = null
    private val type: Int

    /**
     * The no-argument form leaves obj null and uses type 0.
     */
    constructor() : super() {
        type = 0
    }
    constructor(obj: Any?, looper: Looper, type: Int) : super(looper) {
        this.type = type
        this.obj = obj
    }

    override fun handleMessage(message: Message) {
        when (type){
            0 -> {
                when (message.what) {
                    // The BUTTON_* constants are negative, so they never collide with what 1
                    // below. The listener comes in message.obj, and the dialog passed to it is
                    // read from the WeakReference held in obj.
                    DialogInterface.BUTTON_NEUTRAL, DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE -> (message.obj as DialogInterface.OnClickListener).onClick((obj as WeakReference<*>).get() as DialogInterface?, message.what)
                    // Here message.obj is itself the dialog to dismiss.
                    1 -> (message.obj as DialogInterface).dismiss()
                }
            }
            1 -> {
                super.handleMessage(message)
                val recorder = obj as AudioRecorder

                when (message.what) {
                    // start
                    0 -> {
                        // While recording, state.elapsed holds the effective start timestamp, not
                        // a duration.
                        recorder.state.elapsed = System.currentTimeMillis()
                        recorder.state.recording = true
                        val path = AudioRecorder.toggleRecording(recorder)
                        recorder.activity.audioFilePath = path
                        recorder.activity.recordStartTime = AudioRecorder.getTimestamp(recorder) // sent as start_recording
                        recorder.handler.sendEmptyMessage(2)
                    }
                    // pause
                    3 -> {
                        recorder.state.recording = false
                        // Pausing turns the start timestamp into the duration recorded so far,
                        // kept in startedAt. Example: starting at 10000 ms and pausing at 25000
                        // gives startedAt 15000.
                        recorder.state.startedAt = System.currentTimeMillis() - recorder.state.elapsed
                        recorder.handler.removeMessages(2)
                    }
                    // resume
                    4 -> {
                        recorder.state.recording = true
                        // Resuming shifts the start timestamp so the paused gap is excluded.
                        // Resuming at 40000 with startedAt 15000 sets elapsed to 25000, and a tick
                        // at 41000 then shows 16 seconds.
                        recorder.state.elapsed = System.currentTimeMillis() - recorder.state.startedAt
                        recorder.handler.sendEmptyMessage(2)
                    }
                    // stop
                    1 -> {
                        AudioRecorder.toggleRecording(recorder)
                        recorder.state.recording = false
                        recorder.handler.removeMessages(2)
                    }
                    // tick
                    2 -> {
                        // A tick while not recording shows 00:00. Example: 75000 ms since the
                        // effective start gives min 1 and sec 15; minutes wrap at 60.
                        var sec = if (recorder.state.recording) (System.currentTimeMillis() - recorder.state.elapsed) / 1000 % 60 else 0L
                        var min = if (recorder.state.recording) (System.currentTimeMillis() - recorder.state.elapsed) / 1000 / 60 % 60 else 0L

                        val activity = recorder.activity
                        // A recordingLimit that is not a whole number is shown as 00:00 in the
                        // label.
                        val recordingLImitInt = try {
                            java.lang.Long.parseLong(activity.recordingLimit)
                        } catch (e: NumberFormatException) {
                            0L
                        }
                        var originalTimeLabel = String.format(Locale.US, "/%02d:%02d", min, sec)
                        val limitLabel = String.format(Locale.US, "%02d:00", recordingLImitInt)
                        // For limit 3 and 75 s recorded, this gives "03:00/01:15".
                        originalTimeLabel = limitLabel + originalTimeLabel
                        // toString drops any styling from boldSubstring, so timeLabel is plain
                        // text.
                        val timeLabel = AppUtils.boldSubstring(originalTimeLabel, limitLabel).toString()
                        DebugLog.log()
                        // A label that splits into anything but two parts stops all MultiHandler
                        // work and clicks the indicator in the else branch.
                        val activityLimitDurations = timeLabel.split("/")
                        if (activityLimitDurations.size == 2){
                            // The limit is compared as recordingLimit followed by ":0", for
                            // example "3:0", against the elapsed part after the slash. Equal
                            // values end the recording; a larger elapsed value does so only when
                            // the parsed limit is positive.
                            val limitDuration = activity.recordingLimit+":0"
                            val currentDurationSeconds: Long = AppUtils.parseDurationSeconds(activityLimitDurations[1])
                            val limitDurationSeconds: Long = AppUtils.parseDurationSeconds(limitDuration)

                            // Check if the recording reached the limit
                            if ((currentDurationSeconds == limitDurationSeconds) || ((currentDurationSeconds > limitDurationSeconds) && (limitDurationSeconds > 0))) {
                                // Reaching the limit clears MultiHandler, shows the final label,
                                // marks the tutorial watched and clicks the recording indicator
                                // before offering the bottom sheet.
                                MultiHandler.clearAll()
                                activity.recordingLabel!!.text = AppUtils.boldSubstring(timeLabel, timeLabel)
                                activity.tutorialWatched = true
                                activity.recordingIndicator!!.performClick()

                                val fm = activity.supportFragmentManager
                                // The sheet is only shown while the activity is alive and its state
                                // is not saved.
                                val canShowSheet = !activity.isFinishing && !activity.isDestroyed && (fm != null && !fm.isStateSaved())
                                if(canShowSheet) {
                                    val mTag = "ExceedeRecordBottomSheetFragment"
                                    // The tag lookup keeps repeated ticks from stacking a second
                                    // sheet while one is already attached.
                                    if (activity.supportFragmentManager.findFragmentByTag(mTag) == null) {
                                        val exceedeTryAsLoggedInTitle: String = activity.getString(R.string.tries_exceeded_title)
                                        val exceedeTryAsLoggedInMessage: String = activity.getString(R.string.tries_exceeded_message)
                                        val dialogBottomSheet = TitledMessageBottomSheetFragment()
                                        val arguments = Bundle()
                                        arguments.putString("title", exceedeTryAsLoggedInTitle)
                                        arguments.putString("message", exceedeTryAsLoggedInMessage)
                                        dialogBottomSheet.arguments = arguments
                                        dialogBottomSheet.show(activity.supportFragmentManager, mTag)
                                    }
                                }

                            } else {
                                activity.recordingLabel!!.text = AppUtils.boldSubstring(timeLabel, timeLabel)
                            }
                        }else{
                            MultiHandler.stopAll()
                            activity.recordingIndicator!!.performClick()
                        }

                        // Each tick posts the next one 100 ms later; pause and stop end the loop
                        // by removing pending ticks.
                        recorder.handler.sendEmptyMessageDelayed(2, 100)
                    }
                }
            }
            else ->{
                // Only what 1 drains the queue; any other what goes straight to
                // super.handleMessage.
                if (message.what == 1) {
                    val manager = obj as BroadcastDispatcher
                    var entries: Array<PendingBroadcast?> = arrayOfNulls(0)
                    var countEntries: Int
                    var i: Int
                    var counter: Int
                    while (true) {
                        // The queue is copied and cleared under the dispatcher's lock, and
                        // receivers run after the lock is released. A receiver can therefore queue
                        // new broadcasts without blocking, and the outer loop picks those up on
                        // its next pass.
                        synchronized(manager.lock) {
                            countEntries = manager.pending.size
                            // Because synchronized is inline, this return leaves handleMessage
                            // itself once the queue is empty, which skips super.handleMessage for
                            // what 1.
                            if (countEntries <= 0) return
                            entries = arrayOfNulls(countEntries)
                            manager.pending.toArray(entries)
                            manager.pending.clear()
                        }
                        i = 0
                        while (i < countEntries) {
                            val broadcastItem: PendingBroadcast = entries[i]!!
                            counter = (broadcastItem.receivers as ArrayList<*>).size
                            var j = 0
                            while (j < counter) {
                                val entry = (broadcastItem.receivers as ArrayList<*>)[j] as ReceiverEntry
                                // Receivers marked dead are skipped here without being removed
                                // from the list.
                                if (!entry.dead) {
                                    entry.receiver.onReceive(manager.context, broadcastItem.intent as Intent)
                                }
                                j++
                            }
                            ++i
                        }

                    }
                }
                super.handleMessage(message)

            }
        }

    }
}

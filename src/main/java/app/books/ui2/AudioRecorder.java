/*
 * Drives a MediaRecorder that lives on BooksWebPrevActivity. RecorderRunnable creates and starts
 * it, and stopRecording tears it down, either when called directly or from RecorderErrorListener
 * when the recorder reports an error. The recording flag and the activity's recordingState (3
 * while recording, 2 after a stop) track the phase. The handler is sent message 0 when a start
 * begins and message 1 after each stop.
 */
package app.books.ui2;

import air.ltm.Ireadarabic.mylevel.BooksWebPrevActivity;

import recording.RecordingState;

import android.os.Looper;
import android.text.format.DateFormat;

import app.task.LegacyMessageHandler;

import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import core.BaseRecorder;

import logging.DebugLog;

public final class AudioRecorder extends BaseRecorder {
    public final BooksWebPrevActivity activity;
    public final RecorderErrorListener errorListener;
    public final RecorderInfoListener infoListener;
    public final LegacyMessageHandler handler;
    public final RecordingState state;
    public boolean recording;
    /** The thread that starts the recording (RecorderRunnable mode 1); shut down when a new recorder replaces this one. */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    public AudioRecorder(BooksWebPrevActivity activity) {
        super(2);
        this.activity = activity;
        this.state = new RecordingState();
        RecordingState recordingState = this.state;
        recordingState.timestamp = 0L;
        recordingState.recording = false;
        recordingState.elapsed = 0L;
        this.errorListener = new RecorderErrorListener(this);
        this.infoListener = new RecorderInfoListener();
        this.handler = new LegacyMessageHandler(this, Looper.getMainLooper(), 1);
    }

    public final boolean isRecording() {
        return recording;
    }

    public static String getTimestamp(AudioRecorder audioRecorder) {
        Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
        DateFormat.format("dd-MM-yyyy hh:mm:ss", calendar.getTime()).toString();
        return calendar.getTimeInMillis() + "";
    }

    public final void stopRecording() {
        BooksWebPrevActivity activity = this.activity;
        // Nothing happens when no recorder exists. Because the field is nulled below, a second
        // call after a stop, or a call before any start, does nothing.
        if (activity.mediaRecorder != null) {
            LegacyMessageHandler legacyMessageHandler = this.handler;
            // Pending handler messages and the timer callback are dropped first, so no queued work
            // runs against the recorder after it is released.
            legacyMessageHandler.removeCallbacksAndMessages(null);
            activity.recordingTimerHandler.removeCallbacks(activity.recordingTimer);
            activity.pausedOffset = 0L;
            try {
                // MediaRecorder.stop throws when nothing valid was recorded, for example when it
                // is stopped right after start. The finally block still resets and releases the
                // recorder in that case.
                activity.mediaRecorder.stop();
            } catch (Exception unused) {
                DebugLog.logError();
            } finally {
                activity.mediaRecorder.reset();
                activity.mediaRecorder.release();
            }
            activity.recordingState = 2;
            activity.mediaRecorder = null;
            this.recording = false;
            legacyMessageHandler.sendEmptyMessage(1);
        }
    }
}

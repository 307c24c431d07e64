/*
 * Starts a recording for AudioRecorder in two steps, chosen by mode. Any mode other than 0 hops to
 * the UI thread: it queues a mode-0 runnable with runOnUiThread and posts a MenuPreparedRunnable
 * on the main looper. Mode 0 builds, configures and starts the activity's MediaRecorder, sets
 * recordingState to 3 and starts the timer. On failure it calls stopRecording to free the
 * half-built recorder and restores the record controls.
 */
package app.books.ui2;

import air.ltm.Ireadarabic.R;
import air.ltm.Ireadarabic.mylevel.BooksWebPrevActivity;

import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.Toast;

import app.landing.MenuPreparedRunnable;

import logging.DebugLog;

public final class RecorderRunnable implements Runnable {
    public final AudioRecorder recorder;
    public final int mode;

    public RecorderRunnable(AudioRecorder audioRecorder, int mode) {
        this.mode = mode;
        this.recorder = audioRecorder;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                final AudioRecorder audioRecorder = recorder;
                audioRecorder.handler.sendEmptyMessage(0);
                BooksWebPrevActivity activity = audioRecorder.activity;
                try {
                    // Set before setup; if the start fails, stopRecording sets it back to false.
                    audioRecorder.recording = true;
                    activity.pausedOffset = 0L;
                    activity.recordStartMillis = 0L;
                    activity.mediaRecorder = new MediaRecorder();
                    // MediaRecorder needs this order: source, then output format, then encoder and
                    // its settings, then output file, prepare and start. The settings give 128000
                    // bits per second at 44100 Hz.
                    activity.mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                    activity.mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
                    activity.mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
                    activity.mediaRecorder.setAudioEncodingBitRate(128000);
                    activity.mediaRecorder.setAudioSamplingRate(44100);
                    activity.audioFilePath = BooksWebPrevActivity.createRecordingFilePath(activity);
                    activity.mediaRecorder.setOutputFile(activity.audioFilePath);
                    activity.mediaRecorder.setOnErrorListener(audioRecorder.errorListener);
                    activity.mediaRecorder.setOnInfoListener(audioRecorder.infoListener);
                    activity.mediaRecorder.prepare();
                    activity.mediaRecorder.start();
                    DebugLog.logStart();
                    activity.recordingState = 3;
                    // The start time is taken only after start succeeds, using uptime so it does
                    // not jump with wall-clock changes; the timer is then posted with no delay.
                    activity.recordStartMillis = SystemClock.uptimeMillis();
                    activity.recordingTimerHandler.postDelayed(activity.recordingTimer, 0);
                } catch (SecurityException unused) {
                    audioRecorder.stopRecording();
                    activity.showRecordControls();
                    activity.analyticsHelper.showConfirmDialog();
                    DebugLog.logError();
                } catch (Exception unused2) {
                    audioRecorder.stopRecording();
                    activity.showRecordControls();
                    DebugLog.logError();
                    Toast.makeText(activity.mContext, activity.getString(R.string.recording_too_short), Toast.LENGTH_LONG).show();
                }
                return;
            }
            default: {
                final AudioRecorder audioRecorder = recorder;
                RecorderRunnable recorderRunnable = new RecorderRunnable(audioRecorder, 0);
                BooksWebPrevActivity activity = audioRecorder.activity;
                activity.runOnUiThread(recorderRunnable);
                new Handler(Looper.getMainLooper()).post(new MenuPreparedRunnable(audioRecorder));
                return;
            }
        }
    }
}

/*
 * Logs the error codes MediaRecorder reports, then stops the recording through
 * AudioRecorder.stopRecording, which releases the recorder and clears it from the activity.
 */
package app.books.ui2;

import android.media.MediaRecorder;
import android.util.Log;

public final class RecorderErrorListener implements MediaRecorder.OnErrorListener {
    public final AudioRecorder recorderHelper;

    public RecorderErrorListener(AudioRecorder recorderHelper) {
        this.recorderHelper = recorderHelper;
    }

    @Override
    public final void onError(MediaRecorder mediaRecorder, int what, int extra) {
        Log.e("Error: ", what + ", " + extra);
        recorderHelper.stopRecording();
    }
}

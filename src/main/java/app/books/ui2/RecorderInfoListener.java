/*
 * Logs each info code and extra that MediaRecorder reports, at error level, and takes no other
 * action.
 */
package app.books.ui2;

import android.media.MediaRecorder;
import android.util.Log;

public final class RecorderInfoListener implements MediaRecorder.OnInfoListener {
    @Override
    public final void onInfo(MediaRecorder mediaRecorder, int what, int extra) {
        Log.e("Warning: ", what + ", " + extra);
    }
}

package core;

import app.books.ui2.AudioRecorder;

/**
 * Base of the book reader's voice recorders. kind tells the recorders apart (2 is the reader's
 * microphone recorder).
 */
public abstract class BaseRecorder {
    public final int kind;

    /** Runs the recording work (a RecorderRunnable) off the main thread. */
    public final java.util.concurrent.ExecutorService executor =
            java.util.concurrent.Executors.newSingleThreadExecutor();

    protected BaseRecorder(int kind) {
        this.kind = kind;
    }

    /**
     * Notes that the recording of recorder started or stopped (its state's timestamp becomes now)
     * and returns the file the recording is written to.
     */
    public static String toggleRecording(AudioRecorder recorder) {
        recorder.state.timestamp = System.currentTimeMillis();
        return recorder.activity.audioFilePath;
    }
}

package recording;

/**
 * The clock of a recording: whether it runs, when it started (elapsed, in milliseconds since the
 * epoch, moved forward by the time spent paused), the time recorded before a pause (startedAt) and
 * when it last started or stopped (timestamp).
 */
public final class RecordingState {
    public boolean recording;
    public long elapsed;
    public long startedAt;
    public long timestamp;
}

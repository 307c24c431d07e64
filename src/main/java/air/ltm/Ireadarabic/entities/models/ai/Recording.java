/*
 * Holds one recording's id, file name and file URL as strings, set by the constructor or setters
 * and returned unchanged.
 */
package air.ltm.Ireadarabic.entities.models.ai;

public final class Recording {

    private String recording_file;
    private String recording_file_url;
    private String recording_id;

    /**
     * The three String parameters run file, file URL, id. Passing them in another order compiles
     * but stores the wrong values.
     */
    public Recording(String recording_file, String recording_file_url, String recording_id) {
        this.recording_file = recording_file;
        this.recording_file_url = recording_file_url;
        this.recording_id = recording_id;
    }
    public final String getRecording_file() {
        return recording_file;
    }

    /**
     * This is independent of recording_file, and neither is derived from the other.
     */
    public final String getRecording_file_url() {
        return recording_file_url;
    }

    public final String getRecording_id() {
        return recording_id;
    }

    public final void setRecording_file(String recording_file) {
        this.recording_file = recording_file;
    }

    public final void setRecording_file_url(String recording_file_url) {
        this.recording_file_url = recording_file_url;
    }

    public final void setRecording_id(String recording_id) {
        this.recording_id = recording_id;
    }
}

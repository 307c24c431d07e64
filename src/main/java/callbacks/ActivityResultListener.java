package callbacks;

/**
 * Receives the result of an activity started for a result: a Uri, an ActivityResult or whatever
 * the launcher's contract produces.
 */
public interface ActivityResultListener extends androidx.activity.result.ActivityResultCallback<Object> {
    void onActivityResult(Object result);
}

package air.ltm.Ireadarabic.utilities;

/**
 * Narrows the AndroidX result callback to Object, so one type can accept any contract's output.
 */
public interface ActivityResultCallback extends androidx.activity.result.ActivityResultCallback<Object> {
    void onActivityResult(Object result);
}

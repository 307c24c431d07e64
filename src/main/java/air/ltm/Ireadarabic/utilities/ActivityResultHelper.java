package air.ltm.Ireadarabic.utilities;

import air.ltm.Ireadarabic.base.BaseActivity;

import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;

import app.dispatch.CallbackDispatcher;

public final class ActivityResultHelper {

    public ActivityResultCallback callback;

    public final ActivityResultLauncher<Intent> launcher;

    public ActivityResultHelper(BaseActivity activity, ActivityResultContract<Intent, ?> contract) {
        this.callback = null;
        // Registers in the constructor because AndroidX requires registerForActivityResult before
        // the activity is started.
        // The callback takes any result type, so the contract's output type is left unchecked.
        this.launcher = activity.registerForActivityResult((ActivityResultContract) contract, new CallbackDispatcher(14, this));
    }

    /** The callback the next result goes to when launch is given none. */
    public final ActivityResultCallback getLaunchOptions() {
        return callback;
    }

    public final void launch(Intent intent, ActivityResultCallback callback) {
        // A null callback keeps the previous one, so the result goes to the last non-null callback
        // given.
        if (callback != null) {
            this.callback = callback;
        }
        this.launcher.launch(intent);
    }
}

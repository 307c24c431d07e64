/*
 * Adapts one BaseActivity to five callback interfaces: a Realm transaction, Play services task
 * completion, window insets, and Volley success and error. Each handler forwards to the activity.
 * The type field set at construction matters only for Volley errors. Successful Volley responses
 * clear session data whatever the type.
 */
package air.ltm.Ireadarabic.base;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import io.realm.Realm;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public final class ActivityCallbacks implements Response.ErrorListener, OnApplyWindowInsetsListener, OnCompleteListener, Realm.Transaction, Response.Listener {
    public final int type;
    public final BaseActivity activity;

    public ActivityCallbacks(BaseActivity baseActivity, int i) {
        this.type = i;
        this.activity = baseActivity;
    }

    @Override // io.realm.Realm.Transaction
    public void execute(Realm realm) {
        // This runs inside the Realm transaction this object is handed to, so the student info is
        // loaded from that same realm instance.
        BaseActivity.loadStudentInfoFromRealm(this.activity, realm);
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public void onComplete(Task task) {
        BaseActivity baseActivity = this.activity;
        // The token is stored only when the task succeeded and the result is non-null. Otherwise
        // the stored DEVICE_TOKEN keeps its previous value.
        if (task.isSuccessful() && task.getResult() != null) {
            baseActivity.appPreferences.putString("DEVICE_TOKEN", (String) task.getResult());
        }
    }

    @Override // androidx.core.view.OnApplyWindowInsetsListener
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        BaseActivity.applyStatusBarInset(this.activity, view, insets);
        // The insets are returned as received, not consumed, after the activity has applied the
        // status bar inset to the view.
        return insets;
    }

    @Override // com.android.volley.Response.ErrorListener
    public void onErrorResponse(VolleyError volleyError) {
        // Type 0 makes the activity log in again after a failed request; any other type clears the
        // session data instead.
        switch (this.type) {
            case 0:
                this.activity.reLogin();
                return;
            default:
                this.activity.clearSessionData();
                return;
        }
    }

    @Override // com.android.volley.Response.Listener
    public void onResponse(Object response) {
        this.activity.clearSessionData();
    }
}

/*
 * Offers two ways to continue: one passes the student record from the incoming intent to
 * ExpiredAccountActivity, and the other logs out and opens the web login page for the stored
 * language in an outside app.
 */
package air.ltm.Ireadarabic.activities;

import air.ltm.Ireadarabic.base.BaseActivity;
import air.ltm.Ireadarabic.R;
import air.ltm.Ireadarabic.customViews.CustomButton;
import air.ltm.Ireadarabic.entities.models.userinfo.IRAStudentInfoDB;
import air.ltm.Ireadarabic.utilities.AppPreferences;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

public class PaymentOptionsActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Static, so it is shared by all instances and overwritten by each onCreate; the subscription
     * button passes on the record from the most recently created instance.
     */
    private static IRAStudentInfoDB user;

    private void bindClickListeners() {
        ((CustomButton) findViewById(R.id.payoptions_btn_subscription)).setOnClickListener(this);
        ((CustomButton) findViewById(R.id.payoptions_btn_web)).setOnClickListener(this);
    }

    public void onStateChanged(boolean z, boolean z2) {
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        int id = view.getId();
        if (id != R.id.payoptions_btn_subscription) {
            if (id == R.id.payoptions_btn_web) {
                // The session is logged out before the browser opens, so returning to the app does
                // not resume it.
                logout();
                StringBuilder sb = new StringBuilder();
                sb.append("https://www.learning-portal.example/");
                // The stored language is placed between the fixed site prefix and "/login".
                sb.append(AppPreferences.getInstance(this.activity).getString("language"));
                sb.append("/login");
                String url = sb.toString();
                // ACTION_VIEW lets any app that handles the URL open it; startActivity throws if
                // no app can.
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);
                finish();
            }
        } else {
            intent = new Intent(this.activity, ExpiredAccountActivity.class);
            // Passes on the record read from this screen's own intent in onCreate.
            intent.putExtra("student", user);
            this.activity.startActivity(intent);
            this.activity.finish();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_payment_options);
        setContext(this);
        // Callers must pass the student (IRAStudentInfoDB) under "student". Without any extras, getExtras() returns
        // null and this line throws.
        user = (IRAStudentInfoDB) getIntent().getExtras().get("student");
        // Listeners are bound after setContentView, since both buttons are looked up in that
        // layout.
        bindClickListeners();
    }
}

package air.ltm.Ireadarabic.activities;

import air.ltm.Ireadarabic.base.BaseActivity;
import air.ltm.Ireadarabic.R;
import air.ltm.Ireadarabic.customViews.CustomButton;
import air.ltm.Ireadarabic.data.model.StudentInfo;
import air.ltm.Ireadarabic.utilities.AppPreferences;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

public class PaymentOptionsActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Static, so it is shared by all instances. onCreate sets it and onClick reads it.
     */
    private static StudentInfo user;

    private void bindClickListeners() {
        ((CustomButton) findViewById(R.id.payoptions_btn_subscription)).setOnClickListener(this);
        ((CustomButton) findViewById(R.id.payoptions_btn_web)).setOnClickListener(this);
    }

    @Override
    public void onStateChanged(boolean z, boolean z2) {
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        int id = view.getId();
        if (id != R.id.payoptions_btn_subscription) {
            if (id == R.id.payoptions_btn_web) {
                // The session is closed before the user is sent to the browser login page.
                closeSession(user.getSession_id());
                StringBuilder sb = new StringBuilder();
                sb.append("https://www.learning-portal.example//");
                sb.append(AppPreferences.getInstance(this.activity).getString("language"));
                sb.append("/login");
                String url = sb.toString();
                intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse(url));
                startActivity(intent);
                finish();
            }
        } else {
            intent = new Intent(this.activity, ExpiredAccountActivity.class);
            // The same student is passed on to the expired-account screen.
            intent.putExtra("student", user);
            this.activity.startActivity(intent);
            this.activity.finish();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(2131493125);
        attachActivity(this);
        // Callers must pass a StudentInfo under "student". Without any extras, getExtras() returns
        // null and this line throws.
        user = (StudentInfo) getIntent().getExtras().get("student");
        bindClickListeners();
    }
}

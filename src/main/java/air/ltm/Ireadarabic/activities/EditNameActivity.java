/*
 * Lets a student set a first and last name: the user name field is filled from prefs and locked,
 * and a note in the current language is shown from the first StudentInfo in Realm. Pressing save
 * validates both names and posts them with session, school and device details to the
 * updateStudentName endpoint. On success the STATUS_UPDATE_STUDENT_NAME flag is cleared and the
 * user returns to AuthActivity; a "relogin" failure also goes there, and other failures show an
 * error. The activity opens its own Realm instance and closes it in onDestroy.
 */
package air.ltm.Ireadarabic.activities;

import air.ltm.Ireadarabic.base.BaseActivity;
import air.ltm.Ireadarabic.MyApplication;
import air.ltm.Ireadarabic.R;
import air.ltm.Ireadarabic.customViews.CustomButton;
import air.ltm.Ireadarabic.customViews.CustomEditView;
import air.ltm.Ireadarabic.customViews.CustomTextView;
import air.ltm.Ireadarabic.data.models.BaseResponse;
import air.ltm.Ireadarabic.data.models.StudentInfo;
import app.network.ApiRequest;
import air.ltm.Ireadarabic.utilities.AppUtils;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.HashMap;
import java.util.Map;
import io.realm.Realm;

public class EditNameActivity extends BaseActivity implements View.OnClickListener, Response.Listener, Response.ErrorListener {
    private static final String TAG = EditNameActivity.class.getSimpleName();
    private CustomEditView userNameEdit, firstNameEdit, lastNameEdit;
    private CustomButton saveButton;
    private CustomTextView noteView;
    private Realm nameRealm;

    @Override
    public void onConnectivityChanged(boolean wasConnected, boolean isConnected) {

    }

    private void bindViews() {
        userNameEdit = findViewById(2131297172);
        // The user name is display-only: the field cannot be edited and its value is not sent with
        // the update.
        userNameEdit.setEnabled(false);
        firstNameEdit = findViewById(R.id.firstName_edit);
        lastNameEdit = findViewById(R.id.lastName_edit);
        saveButton = findViewById(2131297025);
        saveButton.setOnClickListener(this);

        noteView = findViewById(2131296883);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case 2131297025:
                if (validateInputs()) {
                    // Names are trimmed before sending, so a value typed with surrounding spaces
                    // goes out without them.
                    submitName(firstNameEdit.getText().toString().trim(), lastNameEdit.getText().toString().trim());
                }
                break;
        }
    }

    private void populateFields() {
        // Any language other than "en" shows the Arabic note; the stored language, the student and
        // its note must all be non-null here.
        String note = (prefs.getString("language").equals("en")) ? student.getNote().getEn() : student.getNote().getAr();
        noteView.setText(note);
        String userName = prefs.getString("userName");
        userNameEdit.setText(userName);
    }

    private void submitName(String firstName, String lastName) {
        showProgress();

        // Requires student and its school to be loaded; onCreate loads student synchronously, so
        // it is set before any click can arrive.
        Map<String, String> params = new HashMap<>();
        params.put("session_id", student.getSession_id());
        params.put("student_id", student.getStudent_id());
        params.put("school_id", student.getSchool().getId());
        params.put("first_name", firstName);
        params.put("last_name", lastName);
        params.put("lang", prefs.getString("language"));
        params.put("os", "android");
        params.put("version", AppUtils.getAppVersion());
        params.put("device_id", AppUtils.getDeviceId(this));

        ApiRequest request;
        request = new ApiRequest(Request.Method.POST, "https://www.app-backend.example//ar/api/updateStudentName",
                BaseResponse.class, params, this,
                this);
        request.prepare();
        MyApplication.getInstance().addToRequestQueue(request, TAG);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_name);
        setupKeyboardDismiss(this);
        setupToolbar();
        setToolbarTitle("");
        bindViews();

        Realm realm = activity.realm;
        // This activity owns nameRealm: student is read through it and stays usable only while it
        // is open, which is why it is closed in onDestroy rather than earlier.
        nameRealm = Realm.getDefaultInstance();
        nameRealm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm r) {
                student = r.where(StudentInfo.class).findFirst();
                populateFields();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.home_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (nameRealm != null && !nameRealm.isClosed()) {
            nameRealm.close();
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        hideProgress();
        // VolleyError messages can be null, so the error's toString is shown in that case.
        activity.showError(error.getMessage() != null ? error.getMessage() : error.toString());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case 2131296634:
                goBack();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResponse(Object response) {
        BaseResponse baseResponse = (BaseResponse) response;
        boolean success = baseResponse.isSuccess();
        hideProgress();

        if (!success) {
            activity.showError(baseResponse.getMessage());
            // Case is ignored when matching "relogin"; other failures leave the user on this
            // screen with the server message.
            if (baseResponse.getStatus().toLowerCase().equals("relogin")) {
                activity.startActivity(new Intent(activity, AuthActivity.class));
                activity.finish();
            }
        } else {
            // Clearing the flag records that the name update is done; FLAG_ACTIVITY_CLEAR_TOP
            // removes the activities above an AuthActivity already in the task.
            activity.prefs.putBoolean("STATUS_UPDATE_STUDENT_NAME", false);
            Intent intent = new Intent(activity, AuthActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
            activity.finish();
        }
    }

    private boolean validateInputs() {
        // Short-circuits: when the first name is empty the last name is not checked, so at most
        // one field shows an error per press.
        return validateFirstName() && validateLastName();
    }

    private boolean validateFirstName() {
        // Both validators set the same error string on their own field and report false;
        // AppUtils.isEmpty receives the untrimmed text.
        if (AppUtils.isEmpty(firstNameEdit.getText().toString())) {
            firstNameEdit.setError(getResources().getString(2131886600));
            return false;
        }
        return true;
    }

    private boolean validateLastName() {
        if (AppUtils.isEmpty(lastNameEdit.getText().toString())) {
            lastNameEdit.setError(getResources().getString(2131886600));
            return false;
        }
        return true;
    }
}

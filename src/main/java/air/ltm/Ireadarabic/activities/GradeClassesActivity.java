/*
 * Lets a student pick a grade, teacher and class from three linked spinners and submit the choice.
 * onCreate reads the student from Realm and asks ClassAssignPresenter to load grades. Every reply
 * reaches onResponse: a GradesResponse fills the grade spinner, and any other successful reply is
 * treated as the assignment result and returns the user to AuthActivity. Choosing a grade reloads
 * the teacher and class lists, and choosing a teacher reloads the class list, so grades, teachers
 * and classes always match what the spinners show.
 */
package air.ltm.Ireadarabic.activities;

import air.ltm.Ireadarabic.base.BaseActivity;
import air.ltm.Ireadarabic.LocaleHelper;
import air.ltm.Ireadarabic.R;
import air.ltm.Ireadarabic.customViews.CustomEditView;
import air.ltm.Ireadarabic.customViews.CustomTextView;
import air.ltm.Ireadarabic.adapters.ClassAdapter;
import air.ltm.Ireadarabic.adapters.GradeAdapter;
import air.ltm.Ireadarabic.adapters.TeacherAdapter;
import air.ltm.Ireadarabic.data.models.BaseResponse;
import air.ltm.Ireadarabic.data.models.StudentInfo;
import air.ltm.Ireadarabic.data.models.grades.ClassItem;
import air.ltm.Ireadarabic.data.models.grades.GradeItem;
import air.ltm.Ireadarabic.data.models.grades.GradesResponse;
import air.ltm.Ireadarabic.data.models.grades.TeacherItem;
import air.ltm.Ireadarabic.presenters.ClassAssignPresenter;
import air.ltm.Ireadarabic.utilities.AppPreferences;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.SpinnerAdapter;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.rey.material.widget.Spinner;

import java.util.ArrayList;
import java.util.Locale;
import io.realm.Realm;

public class GradeClassesActivity extends BaseActivity implements Response.Listener, Response.ErrorListener, Spinner.OnItemSelectedListener, View.OnClickListener {
    public static final String LOG_TAG = GradeClassesActivity.class.getSimpleName();
    private Spinner gradeSpinner;
    private Spinner teacherSpinner;
    private Spinner classSpinner;
    private ClassAssignPresenter assignPresenter;
    private ArrayList<GradeItem> grades;
    private ArrayList<TeacherItem> teachers;
    private ArrayList<ClassItem> classes;
    private CustomEditView nameInput;
    private CustomTextView titleView;
    private Realm studentRealm;

    @Override
    protected void attachBaseContext(Context newBase) {
        // The stored language becomes the locale of the base context before any resources are
        // loaded.
        String language = AppPreferences.getInstance(newBase).getString("language");
        super.attachBaseContext(LocaleHelper.setLocale(newBase, new Locale(language)));
    }

    @Override
    public void onConnectionChanged(boolean isConnected, boolean isFast) {

    }

    /**
     * Each adapter uses spinner_layout for the closed spinner and spinner_dropdown_layout for its
     * open list.
     */
    private SpinnerAdapter createClassAdapter(ArrayList<ClassItem> gradeItems) {
        ArrayAdapter<ClassItem> adapter = new ClassAdapter(this, R.layout.spinner_layout, gradeItems);
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_layout);
        adapter.notifyDataSetChanged();
        return adapter;
    }

    private SpinnerAdapter createTeacherAdapter(ArrayList<TeacherItem> gradeItems) {
        ArrayAdapter<TeacherItem> adapter = new TeacherAdapter(this, R.layout.spinner_layout, gradeItems);
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_layout);
        adapter.notifyDataSetChanged();
        return adapter;
    }

    private SpinnerAdapter createGradeAdapter(ArrayList<GradeItem> gradeItems) {
        ArrayAdapter<GradeItem> adapter = new GradeAdapter(this, R.layout.spinner_layout, gradeItems);
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_layout);
        return adapter;
    }

    private void bindViews() {
        gradeSpinner = (Spinner) findViewById(R.id.grade_spinner);
        gradeSpinner.setOnItemSelectedListener(this);
        teacherSpinner = (Spinner) findViewById(R.id.teacher_spinner);
        teacherSpinner.setOnItemSelectedListener(this);
        classSpinner = (Spinner) findViewById(R.id.class_spinner);
        classSpinner.setOnItemSelectedListener(this);
        titleView = findViewById(R.id.note_text);
        findViewById(R.id.next_button).setOnClickListener(this);
        nameInput = findViewById(R.id.name);
        // The name is shown read-only; showGrades fills it from the stored userName.
        nameInput.setEnabled(false);
    }

    @Override
    public void onItemSelected(Spinner spinner, View view, int i, long l) {
        switch (spinner.getId()) {
            case R.id.grade_spinner:
                if (teacherSpinner.getChildCount() != 0)
                    teacherSpinner.removeAllViews();
                teacherSpinner.removeAllViews();
                // The teachers field is replaced here, so a later teacher selection indexes into
                // the current grade's list.
                teachers = grades.get(i).getTeachers();
                teacherSpinner.setAdapter(createTeacherAdapter(teachers));
                teacherSpinner.setSelection(0);
                if (classSpinner.getChildCount() != 0)
                    classSpinner.removeAllViews();
                // Classes come from the teacher at the selected position, which is 0 after
                // setSelection; for example, grade index 2 gives the classes of teacher 0 of grade
                // 2.
                classes = grades.get(i).getTeachers().get(teacherSpinner.getSelectedItemPosition()).getClasses();
                classSpinner.setAdapter(createClassAdapter(classes));
                classSpinner.setSelection(0);
                break;
            case R.id.teacher_spinner:
                if (classSpinner.getChildCount() != 0)
                    classSpinner.removeAllViews();
                // Indexes the teacher list chosen by the last grade selection, so position i
                // matches the teacher spinner's adapter.
                classes = teachers.get(i).getClasses();
                classSpinner.setAdapter(createClassAdapter(classes));
                break;
        }
    }

    public void showGrades(ArrayList<GradeItem> grades) {
        this.grades = grades;

        nameInput.setText(preferences.getString("userName"));
        String arNote = currentStudent.getNote().getAr();
        // "en" picks the English note; any other language falls back to the Arabic one.
        String note = preferences.getString("language").equals("en") ? currentStudent.getNote().getEn() : arNote;
        titleView.setText(note);
        gradeSpinner.setAdapter(createGradeAdapter(this.grades));
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.next_button) {
            // The same three selected items are passed to validation and to assignment; a list
            // that is out of step with its spinner would pick the wrong item.
            if (!assignPresenter.isValid(grades.get(gradeSpinner.getSelectedItemPosition()), teachers.get(teacherSpinner.getSelectedItemPosition()), classes.get(classSpinner.getSelectedItemPosition())))
                showMessage(2, "Required Fields");
            else
                assignPresenter.assignClass(grades.get(gradeSpinner.getSelectedItemPosition()), teachers.get(teacherSpinner.getSelectedItemPosition()), classes.get(classSpinner.getSelectedItemPosition()));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assign_class);

        attachActivity(this);
        setupToolbar();
        setToolbarTitle("");

        bindViews();
        assignPresenter = new ClassAssignPresenter(this);

        // The Realm stays open for the activity's lifetime because currentStudent is a live object
        // read later in showGrades; onDestroy closes it.
        studentRealm = Realm.getDefaultInstance();
        studentRealm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                currentStudent = realm.where(StudentInfo.class).findFirst();
                // Loading starts inside the transaction, after currentStudent is set, so
                // showGrades can read the student's note.
                assignPresenter.loadGrades();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (studentRealm != null && !studentRealm.isClosed())
            studentRealm.close();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_home_nav, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        hideProgress();
        // Uses a fixed text when the error carries no message.
        showMessage(2, error.getMessage() != null ? error.getMessage() : "Connection Error");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (R.id.nav_logout == item.getItemId()) {
            logout();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResponse(Object response) {
        boolean requestState;
        BaseResponse baseResponse = (BaseResponse) response;
        requestState = baseResponse.isSuccess();
        hideProgress();

        if (!requestState) {
            activity.showErrorMessage(baseResponse.getMessage());
            // A "relogin" status, in any case, sends the user back to AuthActivity and closes this
            // screen.
            if (baseResponse.getStatus().toLowerCase().equals("relogin")) {
                activity.startActivity(new Intent(activity, AuthActivity.class));
                activity.finish();
            }
            return;
        }

        // The reply type decides the path: only the grades request returns a GradesResponse, so
        // anything else is the assignment result.
        if (response instanceof GradesResponse) {
            showGrades(((GradesResponse) response).getGrades());

        } else {
            // Clearing STATUS_CHANGE_CLASS before returning marks the class choice as done;
            // CLEAR_TOP removes activities above an existing AuthActivity.
            activity.preferences.setBoolean("STATUS_CHANGE_CLASS", false);
            Intent intent = new Intent(activity, AuthActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
            activity.finish();
        }
    }
}

/*
 * Runs the second registration step, where the student picks a grade from a spinner and a birthday
 * from a date picker, then completes registration. onCreate wires the click listeners, starts the
 * grade download through a GradeLoader and reads an optional "student" Parcelable from the intent.
 * onGradesLoaded puts a placeholder grade with id "-1" at the front of the list before giving it
 * to the spinner. Tapping completeRegisterButton runs validateForm, then inside a Realm
 * transaction passes a StudentInfo, the grade id and the birthday text to
 * GradeLoader.completeRegistration. saveStudentAndStart replaces stored Realm data with the
 * response's student info and then opens MainActivity.
 */
package air.ltm.Ireadarabic.registeration;

import air.ltm.Ireadarabic.R;
import air.ltm.Ireadarabic.base.BaseActivity;
import air.ltm.Ireadarabic.activities.MainActivity;
import air.ltm.Ireadarabic.adapters.GradeAdapter2;
import air.ltm.Ireadarabic.customViews.CustomButton;
import air.ltm.Ireadarabic.customViews.CustomTextView;
import air.ltm.Ireadarabic.data.models.AppResponse;
import air.ltm.Ireadarabic.data.models.GradesResponse;
import air.ltm.Ireadarabic.data.models.StudentInfo;

import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.SpinnerAdapter;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.rey.material.app.DatePickerDialog;
import com.rey.material.app.DialogFragment;
import com.rey.material.widget.Spinner;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class RegistrationStep2Activity  extends BaseActivity implements View.OnClickListener, Response.Listener<Object>, Response.ErrorListener {

    private HashMap viewCache;
    /**
     * Created in onCreate with this activity; used both to load grades and to complete
     * registration.
     */
    private GradeLoader gradeLoader;
    /**
     * Null until onGradesLoaded runs; index 0 is the placeholder, so list positions match spinner
     * positions.
     */
    private ArrayList<GradesResponse.Grade> grades;

    /**
     * Formats epoch milliseconds as day-month-year using an English-locale calendar in the default
     * time zone; for example, 5 March 2010 becomes "05-03-2010".
     */
    private final String formatBirthday(long l2) {
        Calendar cal = Calendar.getInstance(Locale.ENGLISH);
        Intrinsics.checkNotNullExpressionValue(cal, "cal");
        cal.setTimeInMillis(l2);
        return DateFormat.format("dd-MM-yyyy", cal).toString();
    }

    private final SpinnerAdapter createGradeAdapter(ArrayList<GradesResponse.Grade> arrayList) {
        // GradeAdapter2 renders closed items with one layout, and the next line gives the open
        // drop-down its own layout.
        ArrayAdapter arrayAdapter = new GradeAdapter2(this.mContext, R.layout.registration_more_item_layout, arrayList);
        arrayAdapter.setDropDownViewResource(R.layout.registration_more_dropdown_item_layout);
        return arrayAdapter;
    }

    /**
     * The birthday counts as set once the text view no longer shows the select_birthday prompt;
     * otherwise an error of type 2 is shown and false returned.
     */
    private final boolean validateBirthday() {
        CustomTextView customTextView = (CustomTextView) findCachedView(R.id.birthdayTextView);
        Intrinsics.checkNotNullExpressionValue(customTextView, "birthdayTextView");
        String str = customTextView.getText().toString();
        BaseActivity supportActivity = this.mContext;
        Intrinsics.checkNotNullExpressionValue(supportActivity, "mContext");
        if (!Intrinsics.areEqual(str, supportActivity.getResources().getString(R.string.select_birthday))) {
            return true;
        }
        BaseActivity baseActivity = this.mContext;
        Intrinsics.checkNotNullExpressionValue(baseActivity, "mContext");
        baseActivity.showMessage(2, baseActivity.getResources().getString(R.string.error_birthday_is_required));
        return false;
    }

    /**
     * Grade is checked before birthday, and the first failure returns at once, so at most one
     * message appears per tap.
     */
    private final boolean validateForm() {
        boolean validateBirthday = validateGrade();
        if (!validateBirthday) {
            return validateBirthday;
        }
        boolean validateBirthday2 = validateBirthday();
        if (!validateBirthday2) {
            return validateBirthday2;
        }
        return true;
    }

    /**
     * Uses the spinner's selected position as an index into grades; having no list, a null grade
     * or a null id all fall back to "-1", the placeholder id, which fails with the
     * no_grade_selected message.
     */
    private final boolean validateGrade() {
        String str;
        GradesResponse.Grade grade;
        ArrayList<GradesResponse.Grade> arrayList = this.grades;
        if (arrayList != null) {
            Spinner spinner = (Spinner) findCachedView(R.id.gradeSpinner);
            Intrinsics.checkNotNullExpressionValue(spinner, "gradeSpinner");
            grade = arrayList.get(spinner.getSelectedItemPosition());
        } else {
            grade = null;
        }
        if (grade == null || (str = grade.getGrade_id()) == null) {
            str = "-1";
        }
        if (!Intrinsics.areEqual(str, "-1")) {
            return true;
        }
        BaseActivity baseActivity = this.mContext;
        Intrinsics.checkNotNullExpressionValue(baseActivity, "mContext");
        baseActivity.showMessage(2, baseActivity.getResources().getString(R.string.no_grade_selected));
        return false;
    }

    private final void showDatePicker() {

        // The positive action checks the picked date before accepting it, while the negative
        // action, labelled with the ok text, only runs the default handling.
        DatePickerDialog.Builder datePickerDialog = new DatePickerDialog.Builder(R.style.Material_App_Dialog_DatePicker_Light) {
            @Override
            public void onNegativeActionClicked(DialogFragment fragment) {
                Intrinsics.checkNotNullParameter(fragment, "fragment");
                super.onNegativeActionClicked(fragment);
            }

            @Override
            public void onPositiveActionClicked(DialogFragment fragment) {
                Intrinsics.checkNotNullParameter(fragment, "fragment");
                DatePickerDialog datePickerDialogFragment = (DatePickerDialog) fragment.getDialog();
                long currentTimeMillis = System.currentTimeMillis();

                Intrinsics.checkNotNull(datePickerDialogFragment);
                // A birthday in the future is rejected
                if (datePickerDialogFragment.getDate() > currentTimeMillis) {
                    AppCompatActivity appCompatActivity = RegistrationStep2Activity.this.mContext;
                    Intrinsics.checkNotNullExpressionValue(appCompatActivity, "mContext");
                    String string = appCompatActivity.getResources().getString(R.string.error_invalid_birthdate);
                    Intrinsics.checkNotNullExpressionValue(string, "mContext.resources.getSt\u2026.error_invalid_birthdate)");
                    RegistrationStep2Activity.this.mContext.showMessage(2, string);
                    // Returning before super.onPositiveActionClicked leaves the birthday text
                    // unchanged.
                    return;
                }

                // Only a date no later than now reaches this point; its formatted text replaces
                // the prompt, which is what validateBirthday looks for.
                String format = RegistrationStep2Activity.this.formatBirthday(datePickerDialogFragment.getDate());
                CustomTextView customTextView = (CustomTextView) RegistrationStep2Activity.this.findCachedView(R.id.birthdayTextView);
                Intrinsics.checkNotNullExpressionValue(customTextView, "birthdayTextView");
                customTextView.setText(format);
                super.onPositiveActionClicked(fragment);
            }
        };
        AppCompatActivity v = this.mContext;
        Intrinsics.checkNotNullExpressionValue(v, "mContext");
        datePickerDialog.positiveAction(v.getResources().getString(R.string.select_date));
        AppCompatActivity baseActivity2 = this.mContext;
        Intrinsics.checkNotNullExpressionValue(baseActivity2, "mContext");
        datePickerDialog.negativeAction(baseActivity2.getResources().getString(R.string.ok));
        // The dialog is shown with a null tag.
        DialogFragment.newInstance(datePickerDialog).show(getSupportFragmentManager(), null);
    }


    /**
     * Static pass-through to formatBirthday.
     */
    public static final String access$formatTimestamp(RegistrationStep2Activity registrationStep2Activity, long l) {
        return registrationStep2Activity.formatBirthday(l);
    }

    /**
     * Static accessor for grades, read inside the transaction that onClick runs.
     */
    public static final ArrayList<GradesResponse.Grade> getGrades(RegistrationStep2Activity step2Activity) {
        return step2Activity.grades;
    }

    /**
     * Static accessor for gradeLoader, read inside the transaction that onClick runs.
     */
    public static final GradeLoader getGradeLoader(RegistrationStep2Activity step2Activity) {
        return step2Activity.gradeLoader;
    }

    /**
     * Same caching lookup as elsewhere: the view is found once per id, and a null result is looked
     * up again on the next call.
     */
    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {

    }

    @Override
    public void onResponse(Object obj) {

    }

    @Override
    public void onStateChanged(boolean z, boolean z2) {

    }

    /**
     * Builds a fresh list on each call so repeated loads don't pile up; for example, a response
     * with 3 grades gives a list of 4, where spinner position 0 is the placeholder.
     */
    public void onGradesLoaded(GradesResponse gradesResponse) {
        Intrinsics.checkNotNullParameter(gradesResponse, "response");
        this.grades = new ArrayList<>();
        // Placeholder entry shown before a grade is chosen
        GradesResponse.Grade grade = new GradesResponse.Grade();
        grade.setGrade_id("-1");
        AppCompatActivity appCompatActivity = this.mContext;
        Intrinsics.checkNotNullExpressionValue(appCompatActivity, "mContext");
        grade.setGrade_name(appCompatActivity.getResources().getString(R.string.select_grade));
        ArrayList<GradesResponse.Grade> arrayList = this.grades;
        if (arrayList != null) {
            arrayList.add(grade);
        }
        ArrayList<GradesResponse.Grade> arrayList2 = this.grades;
        if (arrayList2 != null) {
            arrayList2.addAll(gradesResponse.getGrades());
        }
        Spinner spinner = (Spinner) findCachedView(R.id.gradeSpinner);
        Intrinsics.checkNotNullExpressionValue(spinner, "gradeSpinner");
        ArrayList<GradesResponse.Grade> arrayList3 = this.grades;
        Intrinsics.checkNotNull(arrayList3);
        // The spinner has no adapter until this line runs.
        spinner.setAdapter(createGradeAdapter(arrayList3));
    }

    /**
     * Writes the student info from the response, then opens MainActivity and finishes this screen
     * once the write has committed.
     */
    public void saveStudentAndStart(AppResponse appResponse) {
        // The write runs on a background thread through executeTransactionAsync; instance is
        // closed in both the success and the error callback.
        Intrinsics.checkNotNullParameter(appResponse, "it");
        Realm instance = Realm.getDefaultInstance();
        instance.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public final void execute(Realm realm) {
                // When any StudentInfo exists, deleteAll removes every object of every type in the
                // Realm, not only StudentInfo, before the new info is inserted.
                if (realm.where(StudentInfo.class).count() > 0L) {
                    realm.deleteAll();
                }

                realm.insertOrUpdate(appResponse.getIRAStudentInfoDB());
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                // MainActivity starts and this screen finishes only after the write commits; on
                // error the user stays on this screen.
                instance.close();
                Intent intent = new Intent(RegistrationStep2Activity.this, MainActivity.class);
                intent.setFlags(67108864);
                RegistrationStep2Activity.this.mContext.startActivity(intent);
                RegistrationStep2Activity.this.mContext.finish();
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
                instance.close();
            }
        });
    }

    @Override
    public void onClick(View view) {
        // The calendar icon opens the picker, while the register button goes on only when
        // validateForm passes.
        if (Intrinsics.areEqual(view, (ImageView) findCachedView(R.id.calendarImageView))) {
            this.showDatePicker();
        } else if (Intrinsics.areEqual(view, (CustomButton) findCachedView(R.id.completeRegisterButton)) && this.validateForm()) {
            Realm instance = Realm.getDefaultInstance();
            // executeTransaction blocks until the block finishes, so instance is closed only after
            // completeRegistration has been called.
            instance.executeTransaction(new Realm.Transaction() {
                @Override
                public final void execute(Realm realm) {
                    StudentInfo studentInfoDB = (StudentInfo) realm.where(StudentInfo.class).findFirst();
                    ArrayList grades = getGrades(RegistrationStep2Activity.this);
                    String str = null;
                    String grade_id = null;
                    // Reads the same spinner position that validateGrade checked, so after
                    // validation this is a real grade rather than the placeholder.
                    GradesResponse.Grade grade = (grades != null) ? (GradesResponse.Grade) grades.get(((Spinner) RegistrationStep2Activity.this.findCachedView(R.id.gradeSpinner)).getSelectedItemPosition()) : null;
                    if (grade != null) {
                        grade_id = grade.getGrade_id();
                    }
                    CustomTextView customTextView = (CustomTextView) RegistrationStep2Activity.this.findCachedView(R.id.birthdayTextView);
                    Intrinsics.checkNotNullExpressionValue(customTextView, "birthdayTextView");
                    // The text is already in day-month-year form, because validation passed and
                    // only the picker sets it.
                    String str2 = customTextView.getText().toString();
                    // Nothing is sent when neither a stored StudentInfo nor iraStudentInfoDB
                    // exists, when the grade id is null or empty, or when gradeLoader is null.
                    if (studentInfoDB != null || RegistrationStep2Activity.this.iraStudentInfoDB != null) {
                        if (grade_id != null && grade_id.length() != 0) {
                            str = grade_id;
                        }
                        if (str != null) {
                            GradeLoader gradeLoader = RegistrationStep2Activity.getGradeLoader(RegistrationStep2Activity.this);
                            if (gradeLoader != null) {
                                // The StudentInfo already stored in Realm takes precedence, and
                                // the one from the intent is used only when none is stored.
                                StudentInfo studentInfoDB2 = studentInfoDB;
                                if (studentInfoDB == null) {
                                    studentInfoDB2 = RegistrationStep2Activity.this.iraStudentInfoDB;
                                }
                                Intrinsics.checkNotNullExpressionValue(studentInfoDB2, "studentInfoDB?:this.iraStudentInfoDB");
                                gradeLoader.completeRegistration(studentInfoDB2, str, str2);
                            }
                        }
                    }
                }
            });
            instance.close();
        }
    }

    @Override 
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_reg_step_2_reg_layout);
        setupToolbar();
        AppCompatActivity appCompatActivity = this.mContext;
        Intrinsics.checkNotNullExpressionValue(appCompatActivity, "mContext");
        String string = appCompatActivity.getResources().getString(R.string.registration);
        setToolbarTitle(string);
        setupNavigation();
        ((CustomButton) findCachedView(R.id.completeRegisterButton)).setOnClickListener(this);
        ((ImageView) findCachedView(R.id.calendarImageView)).setOnClickListener(this);
        // gradeLoader is assigned before the request starts, so later clicks can use it.
        GradeLoader gradeLoader = new GradeLoader(this);
        this.gradeLoader = gradeLoader;
        if (gradeLoader != null) {
            gradeLoader.loadGrades("https://www.learning-portal.example//ar/api/gradeList");
        }

        // The "student" extra is optional; when present it is kept in iraStudentInfoDB as the
        // fallback used by onClick.
        if (getIntent().hasExtra("student")) {
            Intent intent = getIntent();
            Intrinsics.checkNotNullExpressionValue(intent, "intent");
            Bundle extras = intent.getExtras();
            Intrinsics.checkNotNull(extras);
            this.iraStudentInfoDB = (StudentInfo) extras.getParcelable("student");
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        getMenuInflater().inflate(R.menu.menu_default, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "item");
        int itemId = menuItem.getItemId();
        // The back item calls goBack, and the item is still handed to the superclass, whose result
        // is returned.
        if (itemId == R.id.menu_back) {
            this.goBack();
        }
        return super.onOptionsItemSelected(menuItem);
    }

}

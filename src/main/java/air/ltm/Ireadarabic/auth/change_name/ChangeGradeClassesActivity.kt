/*
 * Lets a student change grade, teacher and class through three cascading spinners, then post the
 * choice. Realm runs SchoolTeachersLoader during onCreate. When a Grades response reaches
 * onResponse, its list fills the grade spinner. Picking a grade loads that grade's teachers into
 * the teacher spinner, and picking a teacher loads that teacher's classes; gradeId, teacherId and
 * classId track the picks. Submit queues a signed Volley POST to Student/updateStudentClass,
 * tagged with the activity's simple class name so onDestroy can cancel it. Any non-Grades response
 * is treated as the update result. A SUCCESS SuccessEventBus received while the activity is
 * started triggers reLoginAfterSuccess.
 */
package air.ltm.Ireadarabic.auth.change_name

import air.ltm.Ireadarabic.MyApplication
import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.base.BaseActivity
import air.ltm.Ireadarabic.customViews.CustomButton
import air.ltm.Ireadarabic.customViews.CustomTextView
import air.ltm.Ireadarabic.entities.models.general.AppResponse
import air.ltm.Ireadarabic.entities.models.general.SuccessEventBus
import air.ltm.Ireadarabic.entities.models.userinfo.Classes
import air.ltm.Ireadarabic.entities.models.userinfo.Grade
import air.ltm.Ireadarabic.entities.models.userinfo.Grades
import air.ltm.Ireadarabic.entities.models.userinfo.Student
import air.ltm.Ireadarabic.entities.models.userinfo.Teachers
import air.ltm.Ireadarabic.utilities.AppUtils
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import api.ApiUtils
import app.grades.SchoolTeachersLoader
import app.grades.StudentUpdatePresenter
import app.network.ApiRequest
import app.task.SpinnerAdapter
import com.android.volley.Request
import com.android.volley.VolleyError
import com.rey.material.widget.Spinner
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import io.realm.Realm
import listeners.SpinnerItemSelectedListener
import messages.MessageStyle
import messages.MessageType
import app.clicklisteners.AppUtils as SignatureUtils

class ChangeGradeClassesActivity : BaseActivity(), SpinnerItemSelectedListener, View.OnClickListener {
    /**
     * Backs the grade spinner. It is assigned only in onResponse from a Grades response, so it
     * stays null until that arrives.
     */
    var grades: ArrayList<Grade?>? = null
    /**
     * Teachers of the currently chosen grade; replaced on every grade change and read by the
     * teacher branch of onItemSelected.
     */
    var teachers: ArrayList<Teachers?>? = null
    /**
     * Classes of the currently chosen teacher; set to an empty list when a grade change resets the
     * class spinner.
     */
    var classes: ArrayList<Classes?>? = null
    /**
     * These labels show the chosen names, and tapping one opens the matching spinner via onClick.
     */
    var gradeTextView: CustomTextView? = null
    var teacherTextView: CustomTextView? = null
    var classTextView: CustomTextView? = null
    var submitButton: CustomButton? = null

    var presenter: StudentUpdatePresenter? = null

    /**
     * The ids picked so far. Null before any pick and "" after a reset both count as missing,
     * because every check uses TextUtils.isEmpty.
     */
    var classId: String? = null
    var teacherId: String? = null
    var gradeId: String? = null

    var titleView: CustomTextView? = null
    var gradeSpinner: Spinner? = null
    var teacherSpinner: Spinner? = null
    var classSpinner: Spinner? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        checkScreenOrientation()
        this.setContentView(R.layout.activity_change_name_grade_classes)
        setContext(this)
        applyPaddingBottom()
        setToolbar()
        setToolbarTitle(this.getString(R.string.change_grade_class))
        setToolbarLogoutBackBtn(true)

        gradeSpinner = findViewById<Spinner?>(R.id.gradeSpinner)
        teacherSpinner = findViewById<Spinner?>(R.id.teacherSpinner)
        classSpinner = findViewById<Spinner?>(R.id.classSpinner)
        titleView = findViewById<CustomTextView?>(R.id.title)

        gradeTextView = findViewById<CustomTextView?>(R.id.gradeTextView)
        teacherTextView = findViewById<CustomTextView?>(R.id.teacherTextView)
        classTextView = findViewById<CustomTextView?>(R.id.classTextView)
        submitButton = findViewById<CustomButton?>(R.id.submitButton)
        // All four click listeners route into this activity's onClick, which dispatches on the
        // view id.
        submitButton!!.setOnClickListener(this)
        gradeTextView!!.setOnClickListener(this)
        teacherTextView!!.setOnClickListener(this)
        classTextView!!.setOnClickListener(this)

        // Selections from all three spinners arrive in onItemSelected, which tells them apart by
        // the spinner's id.
        gradeSpinner!!.setOnItemClickListener(this)
        teacherSpinner!!.setOnItemClickListener(this)
        classSpinner!!.setOnItemClickListener(this)

        AppUtils.setViewBackground(R.drawable.efef, gradeSpinner, mContext)
        AppUtils.setViewBackground(R.drawable.efef, teacherSpinner, mContext)
        AppUtils.setViewBackground(R.drawable.efef, classSpinner, mContext)

        // The presenter only carries a reference back to this activity. Its activity supplies the
        // context for tokens, the request listeners and the queue tag.
        presenter = StudentUpdatePresenter()
        presenter!!.activity = this

        // use closes the Realm instance once the transaction finishes, even if the loader throws.
        Realm.getDefaultInstance().use { realm ->
            realm.executeTransaction(SchoolTeachersLoader(this))
        }
    }

    /**
     * When this is the only activity in its task, back goes to the login screen instead of closing
     * the app.
     */
    override fun onBackPressed() {
        if (this.isTaskRoot) {
            goToLogin()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Returns true only when the same grade is picked again; every other path returns false.
     */
    override fun onItemSelected(aView: Spinner, viewId: View, position: Int): Boolean {
        when (aView.getId()) {
            R.id.gradeSpinner -> {
                // Picking the grade that is already chosen changes nothing, so the teacher and
                // class picks survive.
                if (grades!!.get(position)!!.grade_id == gradeId)
                    return true

                // Cascade step: the selected grade's own teachers list becomes the teacher
                // spinner's data.
                teachers = grades!!.get(position)!!.teachers
                var teacherAdapter: SpinnerAdapter?

                teacherAdapter = SpinnerAdapter(this, R.layout.spinner_green, teachers, 2)
                teacherAdapter.setDropDownViewResource(R.layout.spinner_green_drop_down)
                teacherSpinner!!.setAdapter(teacherAdapter)
                if (teacherSpinner!!.getChildCount() != 0) {
                    teacherSpinner!!.removeAllViews()
                }
                // When the class spinner has children, it gets a fresh empty class list, so no
                // class from the previous grade stays pickable.
                if (classSpinner!!.getChildCount() != 0) {
                    classSpinner!!.removeAllViews()
                    //Set classAdapter
                    classes = ArrayList<Classes?>()
                    val classAdapter = SpinnerAdapter(this, R.layout.spinner_green, classes, 1)
                    classAdapter.setDropDownViewResource(R.layout.spinner_green_drop_down)
                    classSpinner!!.setAdapter(classAdapter)
                }
                gradeId = grades!!.get(position)!!.grade_id
                gradeTextView!!.setText(grades!!.get(position)!!.grade_name)
                classTextView!!.setText("")
                teacherTextView!!.setText("")
                classTextView!!.setHint(this.getString(R.string.pleaseSelect))
                teacherTextView!!.setHint(this.getString(R.string.pleaseSelect))
                // A new grade invalidates both downstream picks. Clearing them forces the submit
                // check below to false until a teacher and a class are picked again.
                teacherId = ""
                classId = ""
                AppUtils.setViewBackground(
                    R.drawable.eff0, gradeTextView, mContext
                )
                AppUtils.setViewBackground(R.drawable.efef, teacherTextView, mContext)
                AppUtils.setViewBackground(R.drawable.efef, classTextView, mContext)
                // The button shows as active only when all three ids are non-empty. After a grade
                // change this is always false, because teacherId and classId were just set to "".
                mContext.changeButtonColor(
                    submitButton, !(TextUtils.isEmpty(gradeId) ||
                            TextUtils.isEmpty(teacherId) ||
                            TextUtils.isEmpty(classId))
                )
            }
            R.id.teacherSpinner -> {
                // Picking the same teacher again keeps the current class choice.
                if (teachers!!.get(position)!!.teacher_id == teacherId) {
                    return false
                }
                var classAdapter: SpinnerAdapter?

                if (classSpinner!!.getChildCount() != 0) {
                    classSpinner!!.removeAllViews()
                }
                // Cascade step: the chosen teacher's classes feed the class spinner, and classId
                // is cleared so a class must be picked again.
                classes = teachers!!.get(position)!!.classes
                teacherId = teachers!!.get(position)!!.teacher_id

                classAdapter = SpinnerAdapter(this, R.layout.spinner_green, classes, 1)
                classAdapter.setDropDownViewResource(R.layout.spinner_green_drop_down)
                classSpinner!!.setAdapter(classAdapter)
                classId = ""
                teacherTextView!!.setText(teachers!!.get(position)!!.teacher_name)
                classTextView!!.setText("")
                classTextView!!.setHint(this.getString(R.string.pleaseSelect))
                AppUtils.setViewBackground(
                    R.drawable.eff0, teacherTextView, mContext
                )

                AppUtils.setViewBackground(R.drawable.efef, classTextView, mContext)
                mContext.changeButtonColor(
                    submitButton, !(TextUtils.isEmpty(gradeId) ||
                            TextUtils.isEmpty(teacherId) ||
                            TextUtils.isEmpty(classId))
                )
            }
            R.id.classSpinner -> {
                // Picking the same class again leaves the state unchanged.
                if (classes!!.get(position)!!.class_id == classId) {
                    return false
                }
                classId = classes!!.get(position)!!.class_id
                // This is the only place the submit check can turn true. Example: grade "3",
                // teacher "12" and class "7" are all non-empty, so the button shows as active.
                mContext.changeButtonColor(
                    submitButton, !(TextUtils.isEmpty(gradeId) ||
                            TextUtils.isEmpty(teacherId) ||
                            TextUtils.isEmpty(classId))
                )
                classTextView!!.setText(classes!!.get(position)!!.class_name)
                AppUtils.setViewBackground(
                    R.drawable.eff0, classTextView, mContext
                )
            }
            else -> {}
        }
        return false
    }

    override fun onClick(view: View) {
        when (view.getId()) {
            R.id.gradeTextView -> {
                // Tapping a label opens its spinner's dropdown, so the label acts as the visible
                // control.
                gradeSpinner!!.performClick()
            }
            R.id.teacherTextView -> {
                teacherSpinner!!.performClick()
            }
            R.id.classTextView -> {
                classSpinner!!.performClick()
            }
            R.id.submitButton -> {
                // The button is only recoloured, never disabled, so the same three-id check is
                // repeated here. Without a stored student record the tap does nothing.
                if (!TextUtils.isEmpty(gradeId) && !TextUtils.isEmpty(teacherId) && !TextUtils.isEmpty(
                    classId
                ) && getIraStudentInfoDB() != null
                ) {
                    mContext.showLoadingDialog()

                    var school_id: String? = null

                    // The school id comes from the locally stored student record, not from the
                    // spinners.
                    school_id = getIraStudentInfoDB().getSchool().getId()
                    val token: String? = this.getStudentToken()

                    val params = HashMap<String?, String?>()
                    params.put("school_id", school_id)
                    params.put("class_id", classId)
                    params.put("teacher_id", teacherId)
                    params.put("grade_id", gradeId)
                    // The argument is evaluated before the put, so the signature covers only
                    // school_id, class_id, teacher_id and grade_id.
                    params.put("signature", SignatureUtils.computeSignature(params as Map<String, String>))

                    // No query parameters are added; the auth token is passed separately to
                    // buildApiUrl.
                    val urlParameter: MutableMap<String?, String?> = HashMap()
                    val apiUri: String = ApiUtils.buildApiUrl(
                        "Student",
                        "updateStudentClass",
                        urlParameter,
                        ApiUtils.getAuthToken(presenter!!.activity!!.mContext)
                    )
                    // This activity fills both listener slots, and its onResponse and
                    // onErrorResponse overrides receive the outcome.
                    val apiRequest = ApiRequest(
                        Request.Method.POST,
                        apiUri,
                        Student::class.java,
                        params,
                        ApiUtils.getSessionToken(presenter!!.activity!!.mContext),
                        presenter!!.activity,
                        presenter!!.activity
                    )

                    apiRequest.applyRetryPolicy()
                    // The tag is the activity's simple class name, which onDestroy uses to cancel
                    // anything still pending.
                    MyApplication.getInstance().addToRequestQueue(
                        apiRequest, presenter!!.activity!!.javaClass.getSimpleName()
                    )
                }
            }
            else -> {}
        }
    }

    override fun onDestroy() {
        // Cancels every queued request with this tag, so no reply is delivered after the activity
        // is destroyed.
        MyApplication.getInstance().cancelPendingRequests(presenter!!.activity!!.javaClass.getSimpleName())
        super.onDestroy()
    }

    override fun onErrorResponse(error: VolleyError) {
        // Hides the loading dialog shown on submit before the base class handles the error.
        hideLoadingDialog()
        super.onErrorResponse(error)
    }

    override fun onStart() {
        super.onStart()
        // Registration is tied to onStart/onStop, so success events only reach the activity while
        // it is started.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        // The isRegistered guard skips unregister when registration never happened.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Only SUCCESS events trigger re-login; null events and other types are ignored.
     */
    @Subscribe
    fun subscribeSuccessEventBus(successEventBus: SuccessEventBus?) {
        if (successEventBus != null) {
            if (successEventBus.messageTypeEnum == MessageType.SUCCESS) {
                reLoginAfterSuccess()
            }
        }
    }

    override fun onResponse(response: AppResponse) {
        super.onResponse(response)
        hideLoadingDialog()
        // A Grades response only populates the grade spinner; any other response is treated as the
        // result of the class update.
        if (response is Grades) {
            grades = response.getGrades()

            val gradeAdapter = SpinnerAdapter(this, R.layout.spinner_green, grades, 3)
            gradeAdapter.setDropDownViewResource(R.layout.spinner_green_drop_down)
            gradeSpinner!!.setAdapter(gradeAdapter)
        } else {
            mContext.hideLoadingDialog()
            // The STATUS_CHANGE_CLASS flag is cleared whether or not the update succeeded.
            mContext.appPreferences.saveBoolean("STATUS_CHANGE_CLASS", false)
            if (!response.isSuccess()) {
                // The error text is the server's message, read from getErrorObj with a non-null
                // assertion.
                mContext.showGeneralMessage(
                    SuccessEventBus(
                        MessageType.ERROR
                    ),
                    response.getErrorObj()!!.message, MessageType.ERROR, this.getString(
                        R.string.ok
                    ), MessageStyle.DEFAULT
                )
            } else {
                mContext.showGeneralMessage(
                    SuccessEventBus(
                        MessageType.SUCCESS
                    ),
                    this.getString(R.string.updateClassSubmitted), MessageType.SUCCESS, this.getString(
                        R.string.ok
                    ), MessageStyle.DEFAULT
                )
            }
        }
    }
}

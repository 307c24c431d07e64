/*
 * Shows the entry screen for a level exam: a title label and a button that opens
 * LevelExamPrevWebActivity for the exam. Exam fields come from intent extras when "from" is
 * "firebase", otherwise from the level_exam block of userInfo. While the screen is open, it
 * listens to the student's students/<student_id>/level_exam node in Firebase and calls
 * reLoginAfterSuccess once the status reads done. Server responses and errors both hide the
 * loading dialog, and a back press simply finishes the activity.
 */
package air.ltm.Ireadarabic.levelexam

import air.ltm.Ireadarabic.base.BaseActivity
import air.ltm.Ireadarabic.entities.firebaseModels.LevelExamFB
import air.ltm.Ireadarabic.entities.models.general.AppResponse
import air.ltm.Ireadarabic.entities.models.general.Text

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.activity.OnBackPressedCallback

import analytics.AnalyticsEvents
import hooks.ScreenHooks
import app.layout.ButtonTextBinding2

import com.android.volley.VolleyError
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.ValueEventListener

import org.json.JSONObject

import java.util.Locale

class LevelExamPrevActivity : BaseActivity(), View.OnClickListener, ValueEventListener {

    lateinit var binding: ButtonTextBinding2

    var levelExamName: String? = null

    var levelExamId: String? = null

    var examId: String? = null

    var levelExamLabel: Text? = null

    var levelExamUrl: String? = null

    private var levelExamRef: DatabaseReference? = null

    /**
     * Enabled at creation, so every back press finishes this activity.
     */
    val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            finish()
        }
    }

    override fun onClick(view: View?) {
        when (view) {
            binding.actionButton -> {
                // The local copy lets the null check smart-cast the mutable field.
                val examId = this.examId
                if (examId != null) {
                    // Analytics fires only when both examId and levelExamName are set, but the web
                    // screen opens either way.
                    levelExamName?.let {levelExamName ->
                        val analytics = AnalyticsEvents.mixpanel
                        val properties = JSONObject()
                        properties.put("EOL ID", examId)
                        properties.put("EOL Name", levelExamName)
                        analytics.track("${AnalyticsEvents.eventPrefix}EndLevel_Appeard", properties)
                    }
                }
                val qzIntent = Intent(this, LevelExamPrevWebActivity::class.java)
                // The URL is the base and the id joined by a slash; for example, base "B" and id
                // "7" give "B/7".
                qzIntent.putExtra("url", "$levelExamUrl/$levelExamId")
                qzIntent.putExtra("exam_id", examId)
                qzIntent.putExtra("level_exam_name", levelExamName)
                // The callback runs when the web activity returns. If the STATUS_LEVEL_EXAM_DONE
                // flag is set, the user is logged out; otherwise the user is logged in again.
                mContext.activityLauncher.launch(qzIntent) {
                    if (appPreferences.getBoolean("STATUS_LEVEL_EXAM_DONE")) {
                        msLogout()
                    } else {
                        reLoginAfterSuccess()
                    }
                }
            }
            else -> {}
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The orientation is checked before super.onCreate runs.
        checkScreenOrientation()
        super.onCreate(savedInstanceState)
        binding = ButtonTextBinding2.inflate(layoutInflater, null, false)
        setContentView(binding.root)
        setContext(this@LevelExamPrevActivity)
        applyPaddingBottom()
        setToolbar()
        setToolbarTitle("")
        setToolbarLogoutBackBtn(true)
        setHasOptionsMenu(false)

        val studentInfoDB = userInfo
        // The listener is attached only when there is both a database and a user record carrying a
        // student_id.
        if (mDatabase != null && studentInfoDB != null) {
            if (studentInfoDB.student_id != null) {
                val levelExamFbDBRefAllPath =
                    studentInfoDB.student_id?.let { levelExamFbDBRefAllPath ->
                        mDatabase.getReference()
                            .child("students")
                            .child(
                                levelExamFbDBRefAllPath
                            )
                            .child("level_exam")

                    }
                // Kept so that onDestroy can remove this listener from the same reference.
                levelExamRef = levelExamFbDBRefAllPath
                levelExamFbDBRefAllPath?.addValueEventListener(this@LevelExamPrevActivity)
            }
        }
        val labelText: String?
        if (intent.extras != null && intent.hasExtra("from") && intent.extras!!.getString("from") == "firebase") {
            // On the Firebase launch path, every field is read from the extras, and
            // level_exam_lable supplies the title.
            levelExamUrl = intent.extras!!.getString("level_exam_url")
            examId = intent.extras!!.getString("exam_id")
            levelExamId = intent.extras!!.getString("level_exam_id")
            levelExamName = intent.extras!!.getString("level_exam_name")
            labelText = intent.extras!!.getString("level_exam_lable")
            // A missing or empty name is built from the level label. For example, label "A" gives
            // "level_exam_A", and no label gives "level_exam_".
            if (levelExamName == null || levelExamName!!.isEmpty()) {
                val levelNameEn = if (studentInfoDB != null && studentInfoDB.level != null &&
                    studentInfoDB.level.label?.isNotEmpty() == true
                ) {
                    studentInfoDB.level.label
                } else {
                    ""
                }
                levelExamName = "level_exam_$levelNameEn"
            }
        } else {
            val levelExamDataModel = userInfo.level_exam
            examId = levelExamDataModel.exam_id
            levelExamId = levelExamDataModel.level_exam_id
            levelExamLabel = levelExamDataModel.level_exam_lable
            levelExamDataModel.level_exam_status
            levelExamUrl = levelExamDataModel.level_exam_url
            levelExamName = levelExamDataModel.level_exam_name
            // The title text follows the language preference: the English label for "en", the
            // Arabic label for anything else.
            labelText = if (appPreferences.getString("language") == "en") {
                levelExamLabel?.en.toString()
            } else {
                levelExamLabel?.ar.toString()
            }
        }
        ScreenHooks.run()
        binding.titleText.text = labelText.toString()
        binding.actionButton.setOnClickListener(this)
        // Tied to this activity's lifecycle, so the callback is dropped when the activity is
        // destroyed.
        onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }


    /**
     * Hides the loading dialog after the base class has handled the error.
     */
    override fun onErrorResponse(error: VolleyError?) {
        super.onErrorResponse(error)
        mContext.hideLoadingDialog()
    }

    /**
     * Cancelled reads are ignored.
     */
    override fun onCancelled(error: DatabaseError) {
    }

    override fun onDestroy() {
        // Detached before super.onDestroy so that no later snapshot reaches a destroyed activity.
        levelExamRef?.removeEventListener(this)
        levelExamRef = null
        super.onDestroy()
    }

    /**
     * Called with the current value when the listener is registered and again on each change.
     */
    override fun onDataChange(dataSnapshot: DataSnapshot) {
        // An absent node yields null and is skipped. Parse failures are caught and only printed.
        if (dataSnapshot.getValue() != null) {
            try {
                val levelExamFb = dataSnapshot.getValue(LevelExamFB::class.java)
                // The status match ignores case, so "Done" or "DONE" count too. The preference
                // check skips the re-login once the done flag is already stored.
                if (levelExamFb?.level_exam_status != null && levelExamFb.level_exam_status!!
                        .lowercase(Locale.getDefault())
                        .equals("done") && !mContext.appPreferences.getBoolean("STATUS_LEVEL_EXAM_DONE")
                ) {
                    reLoginAfterSuccess()
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }


    override fun onResponse(result: AppResponse?) {
        super.onResponse(result)
        mContext.hideLoadingDialog()
        // No exam data left: log in again
        if (result is LevelExamResponse) {
            // Only LevelExamResponse results are checked, and both null and zero-size data count
            // as empty.
            if (result.data == null || result.data!!.size == 0) {
                reLoginAfterSuccess()
            }
        }
    }
}

/*
 * Routes Realm transactions, Volley responses and errors, and activity results through one object
 * whose integer kind picks both how payload is cast and what is done. A caller builds it with a
 * kind and the matching target (a fragment, activity, presenter, helper or response model) and
 * hands it to Realm, a Volley request or a result launcher. Whichever interface method then fires
 * switches on kind. Each branch casts payload to the type it expects, so a kind paired with a
 * different payload fails with a ClassCastException when the callback runs. The error listener
 * ignores kind and always treats payload as an UploadedContentViewerActivity.
 */
package app.dispatch

import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.activities.UploadedContentViewerActivity
import air.ltm.Ireadarabic.entities.models.avatar.UpdateAvatarResp
import air.ltm.Ireadarabic.entities.models.filters.BaseFilterClass
import air.ltm.Ireadarabic.entities.models.general.AppResponse
import air.ltm.Ireadarabic.entities.models.reports.OverAllData
import air.ltm.Ireadarabic.entities.models.reports.OverAllLOCResp
import air.ltm.Ireadarabic.entities.models.reports.StudentLocResp
import air.ltm.Ireadarabic.entities.models.reports.StudentReportStatiscticsResp
import air.ltm.Ireadarabic.entities.models.reports.leaderboard.StudentListResp
import air.ltm.Ireadarabic.entities.models.streak.StreakResp
import air.ltm.Ireadarabic.entities.models.userinfo.AuthMeResp
import air.ltm.Ireadarabic.entities.models.userinfo.IRAStudentInfoDB
import air.ltm.Ireadarabic.landingpage.LandingPageFragment
import air.ltm.Ireadarabic.levelexam.LevelExamPrevActivity
import air.ltm.Ireadarabic.levelexam.LevelExamResponse
import air.ltm.Ireadarabic.pdf.PdfViewerActivity
import air.ltm.Ireadarabic.stories.entity.MiUserStoryModel
import air.ltm.Ireadarabic.reports.leaderboard.LeaderboardActivity
import air.ltm.Ireadarabic.utilities.ActivityResultCallback
import air.ltm.Ireadarabic.utilities.ActivityResultHelper
import air.ltm.Ireadarabic.utilities.AppPreferences
import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Parcelable
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.core.app.ActivityCompat
import app.adapters.MultiCallback
import app.books.ui2.ActionClickListener
import app.books.ui2.DialogButtonListener
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.VolleyError
import app.auth.LoginPresenter
import api.ApiUtils
import app.clicklisteners.FilterFragment
import logging.DebugLog
import io.realm.Realm
import java.io.Serializable
import java.util.ArrayList
import java.util.HashMap
import app.landing.LandingPagePresenter
import app.network.ApiRequest
import app.notifications.NotificationReadMarker
import app.reports.StudentLeaderboardFragment
import app.reports.StudentReportStatisticsFragment
import app.reports.StudentStatisticsFragment
import air.ltm.Ireadarabic.MyApplication

// One callback object for many call sites; kind selects which target payload is and what to do with it.
class CallbackDispatcher(val kind: Int, val payload: Any?) : Realm.Transaction, Response.Listener<Any?>,
    ActivityResultCallback, Response.ErrorListener {

    /**
     * Fixes kind at 29, which matches no branch, so execute falls to its else branch and stores
     * the avatar URL from response; the LoginPresenter argument is not kept.
     */
    constructor(helper: LoginPresenter, response: UpdateAvatarResp) : this(29, response)

    /**
     * o is an ActivityResult for kinds 2, 5 and 6, a Boolean permission grant for kind 7, and is
     * passed through untouched for kind 14; any other kind does nothing.
     */
    override fun onActivityResult(o: Any) {
        when (kind) {
            2 -> {
                val result = o as ActivityResult
                val landingPage = payload as LandingPageFragment
                // Typed as Any so that the same list can be handed to the adapter, which is then
                // given this new list object.
                val stories = ArrayList<Any>()
                var returnedStories: ArrayList<Parcelable>? = null
                try {
                    if (result.resultCode == Activity.RESULT_OK) {
                        val intent: Intent? = result.data
                        if (intent != null && intent.hasExtra("MiListOfStory")) {
                            returnedStories = intent.getParcelableArrayListExtra("MiListOfStory")
                        }
                        // When the extra is missing or the result is not OK, stories stays empty.
                        if (returnedStories != null) stories.addAll(returnedStories)

                        // Replaces both lists only when the returned list holds a story the
                        // presenter lacks: presenter A,B and returned A,B leaves everything alone,
                        // returned A,C replaces both; an empty return always passes containsAll,
                        // so it never clears the screen.
                        if (!landingPage.presenter.storyList.containsAll(stories)) {
                            landingPage.storiesAdapter?.list?.clear()
                            landingPage.storiesAdapter?.list = stories
                            landingPage.storiesAdapter?.notifyDataSetChanged()

                            // The presenter keeps only MiUserStoryModel entries, so any other
                            // parcelable returned stays in the adapter list but not in storyList.
                            landingPage.presenter.storyList.clear()
                            landingPage.presenter.storyList.addAll(stories.filterIsInstance<MiUserStoryModel>())
                        }
                    }
                } catch (e: Exception) {
                    // Any failure, including a cast, is printed and swallowed, so a throw midway
                    // can leave the adapter updated but the presenter list not.
                    e.printStackTrace()
                }
            }

            5 -> {
                val result = o as ActivityResult
                val activity = payload as LevelExamPrevActivity
                // Only an OK result refetches the student level exam; the activity is both the
                // success and the error listener of the request.
                if (result.resultCode == Activity.RESULT_OK) {
                    DebugLog.trace()
                    // LevelExam/getStudentLevelExam at the base-URL setting; the non-null assertion
                    // throws if no language preference is stored.
                    val url = ApiUtils.buildUrl("LevelExam", "getStudentLevelExam", null,
                        AppPreferences.getInstance(activity).getString("language")!!)
                    val request = ApiRequest(
                        Request.Method.GET, url, LevelExamResponse::class.java,
                        HashMap<String, String>(), activity.getStudentToken(), activity, activity
                    )
                    // Retry policy is set before the request is queued, since it must be in place
                    // when the queue sends it.
                    request.applyRetryPolicy()
                    MyApplication.getInstance().addToRequestQueue(request, "LevelExamPrevActivity")
                }
            }

            6 -> {
                val result = o as ActivityResult
                val presenter = payload as FilterFragment
                // Any code other than RESULT_CANCELED proceeds, custom codes included; a missing
                // Intent becomes an empty one, so the extra lookups below return null instead of
                // failing.
                if (result.resultCode != Activity.RESULT_CANCELED) {
                    val data: Intent = result.data ?: Intent()
                    var serializable: Serializable? = null
                    // API 34 and up use the typed lookup; older versions read the untyped extra
                    // and keep it only if it is a BaseFilterClass, so in both cases a value of
                    // another type ends as null.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                        serializable = data.getSerializableExtra(
                            "FILTER_CLASS",
                            BaseFilterClass::class.java
                        )
                    } else {
                        val serializableExtra = data.getSerializableExtra("FILTER_CLASS")
                        if (BaseFilterClass::class.java.isInstance(serializableExtra)) {
                            serializable = serializableExtra
                        }
                    }
                    val filterClass = serializable as BaseFilterClass?
                    presenter.resetFilters()
                    // Runs after resetFilters, closing the mContext activity once the filters are
                    // cleared.
                    presenter.mContext.finish()
                }
            }

            7 -> {
                // o reports whether the storage permission was granted; a grant needs no action
                // here.
                val result = o as Boolean
                val marker = payload as NotificationReadMarker
                if (!result) {
                    val showRequestPermissionRationale = ActivityCompat.shouldShowRequestPermissionRationale(
                        marker.fragment.mContext,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                    // When the rationale may be shown, a dialog offers a settings button handled
                    // by ActionClickListener kind 2 with the marker, plus a cancel button;
                    // otherwise only a long toast reports the denial.
                    if (showRequestPermissionRationale) {
                        val builder: AlertDialog.Builder = AlertDialog.Builder(marker.fragment.mContext)
                        builder.setTitle(marker.fragment.mContext.resources.getString(R.string.PermStorageSettingDialogTitle))
                        builder.setMessage(marker.fragment.mContext.resources.getString(R.string.PermStorageSettingDialogMessage))
                        builder.setPositiveButton(
                            marker.fragment.mContext.resources.getString(R.string.SettingsDialogClickListener),
                            ActionClickListener(2, marker)
                        )
                        builder.setNegativeButton(
                            marker.fragment.mContext.resources.getString(R.string.Cancel),
                            DialogButtonListener(2)
                        )
                        builder.show()
                    } else {
                        val message =
                            marker.fragment.mContext.resources.getString(R.string.permission_denied)
                        Toast.makeText(marker.fragment.mContext, message, Toast.LENGTH_LONG).show()
                    }
                }
            }

            14-> {
                // Forwards o unchanged to the helper's current callback; nothing happens when none
                // is set.
                val wrapper = payload as ActivityResultHelper

                if (wrapper.callback != null) {
                    wrapper.callback?.onActivityResult(o)
                }
            }

        }
    }

    /**
     * Kinds 4, 9, 10 and 11 have their own branches; every other kind reaches else and treats
     * payload as a StudentStatisticsFragment.
     */
    override fun onResponse(o: Any?) {
        when (kind) {

            4-> {
                val presenter = payload as LandingPagePresenter

                // Only a StreakResp updates the stored streak; any other response is ignored.
                if (o is StreakResp) {
                    AppPreferences.getInstance(presenter.fragment.mContext)
                        .setStreak(o.getStreak())
                }
            }

            9 -> {
                val activity = payload as PdfViewerActivity
                DebugLog.trace()
                // Throws a NullPointerException when no worksheet details are set, before any
                // request is built.
                val details = activity.worksheetDetails!!
                DebugLog.trace()
                // One map serves both as the query arguments for buildUrl and as the POST
                // parameters of the request.
                val jObject = HashMap<String, String>()
                jObject["receiver_id"] = details.teacherId.toString()
                jObject["content_id"] = details.getContentId().toString()
                jObject["file"] = details.workSheetFileName.toString()
                jObject["notification_type"] = "worksheet"
                jObject["notification_subtype"] = "0"
                val lang = activity.getCurrentLanguage()

                var url: String? = ApiUtils.buildUrl("Notification","addNotification", jObject, lang)
                // The result of this notification request goes to MultiCallback kinds 16 and 17,
                // not back to this object.
                val request = ApiRequest(
                    Request.Method.POST,
                    url,
                    AppResponse::class.java,
                    jObject,
                    activity.getStudentToken(),
                    MultiCallback(16),
                    MultiCallback(17)
                )
                request.applyRetryPolicy()
                MyApplication.getInstance().addToRequestQueue(request, "TAG")
            }

            10-> {
                val statisticsFragment = payload as StudentReportStatisticsFragment
                // A response that arrives after the fragment is detached, or without a context, is
                // dropped so no view is bound.
                if (statisticsFragment.isAdded && statisticsFragment.mContext != null) {
                    try {
                        val allData: OverAllData?
                        val response = (o as StudentLocResp?)
                        // A null response only shows the header; a non-null one binds overall
                        // data, which is null when the LOC or its learning outcomes are missing.
                        if (response != null) {
                            val learningOutcomes: OverAllLOCResp? =
                                response.getStudentLoc()?.learning_outcomes
                            allData = learningOutcomes?.getOverAll()
                            statisticsFragment.bindOverallData(allData)
                        } else {
                            statisticsFragment.binding!!.header
                                .visibility = View.VISIBLE
                        }
                    } catch (npe: NullPointerException) {
                        // Catches a null binding at the header line and any null raised inside
                        // bindOverallData.
                        npe.printStackTrace()
                    }
                }
            }

            11 -> {
                val fragment = payload as StudentLeaderboardFragment
                if (fragment.isAdded && fragment.mContext != null) {
                    try {
                        // A null response throws at the non-null assertion below and is caught, so
                        // no list is shown.
                        val listResponse = o as StudentListResp?

                        val list = listResponse!!.getResp()?.getList()
                        // A missing serving URL is passed as the text null, since toString on a
                        // null value yields that string.
                        fragment.
                        showStudentList(listResponse.getResp()?.getServing_url().toString(), list)
                    } catch (npe: NullPointerException) {
                        npe.printStackTrace()
                    }
                }
            }

            else-> {
                // Reached by every kind without its own branch, so the payload must be a
                // StudentStatisticsFragment.
                val fragment = payload as StudentStatisticsFragment
                if (fragment.isAdded && fragment.mContext != null) {
                    try {
                        val statisticsResponse = o as StudentReportStatiscticsResp?

                        if (statisticsResponse != null) {
                            fragment.
                            showStatistics(statisticsResponse.getReportStatistics())
                        }
                    } catch (npe: NullPointerException) {
                        npe.printStackTrace()
                    }
                }
            }

        }
    }

    //<editor-fold desc="Realm.Transaction" default state="collapsed">
    override fun execute(realm: Realm) {
        // Runs inside the Realm transaction it is passed to; each branch reads the first stored
        // IRAStudentInfoDB row.
        when (kind) {

            1 -> {
                val db = realm.where(IRAStudentInfoDB::class.java)
                    .findFirst()
            }

            3 -> {
                // Copies the user token and third-party token from the auth response onto the
                // stored student row; with no stored row nothing changes.
                val studentInfo: AuthMeResp.Data = this.payload as AuthMeResp.Data
                val db: IRAStudentInfoDB? = realm.where(IRAStudentInfoDB::class.java).findFirst()
                if (db != null) {
                    db.setUserToken(studentInfo.getToken())
                    db.setThird_party_token(studentInfo.getThird_party_token())
                }
            }

            else -> {
                // Throws a NullPointerException when no student row is stored or the response
                // carries no student info, so the avatar URL is then not written.
                val response: UpdateAvatarResp = this.payload as UpdateAvatarResp
                realm.where(IRAStudentInfoDB::class.java).findFirst()!!
                    .setAvatar_url(response.getStudentInfo()!!.urlAvatarNew)
            }
        }
    }
    //</editor-fold>

    override fun onErrorResponse(error: VolleyError?) {
        // The error itself and kind are ignored; every error only asks the activity to show its
        // error state.
        val activity = payload as UploadedContentViewerActivity
        activity.showError()
    }
}

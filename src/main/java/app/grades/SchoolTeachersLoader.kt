/*
 * A Realm transaction body that loads the first stored IRAStudentInfoDB and stores it on the
 * activity. If that record exists, it shows the record's note in the current language in the
 * activity's title view. If the record also has a school, it queues a request for that school's
 * teacher classes, parsed as Grades. The presenter's activity receives the response through the
 * two listener arguments.
 */
package app.grades

import air.ltm.Ireadarabic.MyApplication
import air.ltm.Ireadarabic.auth.change_name.ChangeGradeClassesActivity
import air.ltm.Ireadarabic.entities.models.userinfo.Grades
import air.ltm.Ireadarabic.entities.models.userinfo.IRAStudentInfoDB
import api.ApiUtils
import app.network.ApiRequest
import io.realm.Realm
import java.util.HashMap

/**
 * Reads the stored student info, shows its note and requests the teacher classes of the student's school.
 */
class SchoolTeachersLoader(
    val activity: ChangeGradeClassesActivity
) : Realm.Transaction {

    override fun execute(realm: Realm) {
        val db = realm.where(IRAStudentInfoDB::class.java).findFirst()
        activity.iraStudentInfoDB = db

        if (activity.iraStudentInfoDB != null) {
            val ar = activity.iraStudentInfoDB.note.ar
            // Only a stored language of "en" selects the English note; any other value shows the
            // Arabic note.
            val text = if (activity.appPreferences.getString("language").equals("en")) activity.iraStudentInfoDB.note.en else ar
            activity.titleView!!.text = text
        }

        // Without a school there is no id to send, so no request is made.
        if (activity.iraStudentInfoDB != null && activity.iraStudentInfoDB.school != null) {
            val presenter = activity.presenter!!
            val schoolId = activity.iraStudentInfoDB.school.id
            val studentToken = activity.studentToken
            val params = HashMap<String, String>()
            // The school id goes in the request parameters, while the URL is built from an empty
            // map.
            params["school_id"] = schoolId
            val url = ApiUtils.buildUrl(
                "School",
                "schoolTeachersClass",
                HashMap<String, String>(),
                ApiUtils.baseUrl(presenter.activity!!.mContext)
            )
            val token = ApiUtils.authToken(presenter.activity!!.mContext)
            val request = ApiRequest(0, url, Grades::class.java, params, token, presenter.activity, presenter.activity)
            request.applyRetryPolicy()
            // The request is tagged with the activity's class name, which lets requests with that
            // tag be cancelled as a group.
            MyApplication.getInstance().addToRequestQueue(request, presenter.activity!!.javaClass.simpleName)
        }
    }
}

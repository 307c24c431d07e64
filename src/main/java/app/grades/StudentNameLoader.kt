package app.grades

import air.ltm.Ireadarabic.auth.change_name.ChangeNameActivity
import air.ltm.Ireadarabic.entities.models.userinfo.IRAStudentInfoDB
import io.realm.Realm

/**
 * Reads the stored student info for the name screen: keeps it on the activity, shows its note in
 * the language chosen ("en" English, else Arabic) and fills the inputs with the current first and
 * last name.
 */
class StudentNameLoader(val activity: ChangeNameActivity) : Realm.Transaction {
    override fun execute(realm: Realm) {
        val db = realm.where(IRAStudentInfoDB::class.java).findFirst() ?: return
        activity.iraStudentInfoDB = db
        val note = db.note
        if (note != null) {
            activity.titleView?.text = if (activity.appPreferences.getString("language") == "en") note.en else note.ar
        }
        activity.firstNameInput?.setText(db.student_fname)
        activity.lastNameInput?.setText(db.student_lname)
    }
}

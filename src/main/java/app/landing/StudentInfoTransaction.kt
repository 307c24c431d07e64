/*
 * Realm transaction that writes value into the first stored IRAStudentInfoDB record. Index 0 sets
 * new_avatar_head, and any other index sets reminder_student_status and calls insertOrUpdate. With
 * no record stored, nothing changes.
 */
package app.landing

import air.ltm.Ireadarabic.entities.models.userinfo.IRAStudentInfoDB
import io.realm.Realm

class StudentInfoTransaction(val value: String, val index: Int) : Realm.Transaction {

    override fun execute(realm: Realm) {
        when (index) {
            0 -> {
                val student = realm
                    .where(IRAStudentInfoDB::class.java)
                    .findFirst() ?: return

                student.new_avatar_head = value
            }
            else -> {
                val student = realm
                    .where(IRAStudentInfoDB::class.java)
                    .findFirst() ?: return

                student.reminder_student_status = value
                realm.insertOrUpdate(student)
            }
        }
    }
}

/*
 * Loads bookmarks for SavedBooksFragment in two ways. On resume it runs as a Realm transaction
 * that first stores the first IRAStudentInfoDB record on the fragment, and it also serves as the
 * pull-to-refresh listener.
 */
package app.savedbooks

import air.ltm.Ireadarabic.entities.models.userinfo.IRAStudentInfoDB
import io.realm.Realm
import io.realm.RealmQuery
import app.ui.animation.PageRefreshListener

class SavedBooksLoader(val fragment: SavedBooksFragment) : Realm.Transaction, PageRefreshListener {
    override fun execute(realm: Realm) {
        val query: RealmQuery<IRAStudentInfoDB> = realm.where<IRAStudentInfoDB>(IRAStudentInfoDB::class.java)
        fragment.studentInfo = query.findFirst()
        fragment.loadBookMarks()
    }

    override fun onRefresh() {
        fragment.loadBookMarks()
    }
}

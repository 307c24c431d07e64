/*
 * Acts as a spinner selection listener for the enrichment screens and as a Realm transaction for
 * the PelroNix and games screens, and the integer kind decides which fragment type target is cast
 * to. The secondary constructor fixes kind 9 for EnrichmentFragment, while other kinds are passed
 * in directly. A kind that does not match its target fails with a ClassCastException at the cast.
 */
package app.callbacks2

import air.ltm.Ireadarabic.entities.models.userinfo.IRAStudentInfoDB
import android.view.View
import app.enrichment.EnrichmentFragment
import app.enrichment.EnrichmentFragment2
import org.greenrobot.eventbus.EventBus
import app.pelronix.PelroNixFragment
import app.games.GamesListFragment
import text.StringUtils
import com.rey.material.widget.Spinner
import io.realm.Realm

// Shared callback; [kind] selects the behaviour that applies to [target].
class SwitchCallback(
    val kind: Int,
    val target: Any,
) : Spinner.OnItemSelectedListener, Realm.Transaction {

    constructor(fragment: EnrichmentFragment) : this(9, fragment)

    override fun onItemSelected(parent: Spinner, view: View, position: Int, id: Long) {
        // The selected position indexes fragment.levels, so the spinner items must keep the order
        // of that list, and the tab or level index resets to 0 for the new level.
        when (kind) {
            9 -> {
                val fragment = target as EnrichmentFragment
                fragment.selectedTabIndex = 0
                fragment.enrichmentLevelId =
                    fragment.levels!![position].enrichmentLevelId!!.toInt()
                fragment.presenter!!.loadEnrichmentContent(
                    fragment.mContext.studentToken,
                    fragment.levels!![position].enrichmentLevelId!!,
                )
            }
            else -> {
                val fragment = target as EnrichmentFragment2
                fragment.selectedLevelIndex = 0
                fragment.presenter!!.loadEnrichmentContent(
                    fragment.mContext.studentToken,
                    fragment.levels!![position].enrichmentLevelId!!,
                )
            }
        }
    }


    /**
     * This runs inside a Realm transaction. Kind 13 refreshes PelroNixFragment and every
     * other kind charges a GamesListFragment purchase.
     */
    override fun execute(realm: Realm) {
        when (kind) {
            13 -> {
                val fragment = target as PelroNixFragment
                fragment.studentInfo = realm.where(IRAStudentInfoDB::class.java).findFirst()
                fragment.loadStudents()
            }
            else -> {
                val fragment = target as GamesListFragment
                val realmDB = realm.where(IRAStudentInfoDB::class.java).findFirst()
                if (realmDB != null) {
                    // The new balance comes from the fragment's cached star count, not from the
                    // value read from Realm; with 120 stars and a price of 30 it stores 90.
                    realmDB.setStars(fragment.studentStars - fragment.gamePrice)
                    realm.insertOrUpdate(realmDB)
                    EventBus.getDefault().post(realmDB)
                }
            }
        }
    }
}

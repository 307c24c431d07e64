package app.callbacks2

import air.ltm.Ireadarabic.entities.models.userinfo.IRAStudentInfoDB
import android.content.ClipData
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import app.compat.PlatformContentInfoBuilder
import app.content.ContentInfoBuilder
import app.content.ContentReceivers
import app.content.InputContentHolder
import app.content.LegacyContentInfoBuilder
import app.enrichment.EnrichmentFragment
import app.enrichment.EnrichmentFragment2
import org.greenrobot.eventbus.EventBus as EventHub
import app.input.InputContentDelegate
import app.listeners.TopInsetPadding
import app.pelronix.PelroNixFragment
import app.games.GamesListFragment
import text.StringUtils
import app.widget.ItemSelectedListener
import io.realm.Realm

// Shared callback; [kind] selects the behaviour that applies to [target].
class SwitchCallback(
    val kind: Int,
    val target: Any,
) : ItemSelectedListener, Realm.Transaction {

    /**
     * Kind 9 drives EnrichmentFragment and every other kind drives EnrichmentFragment2. Both reset
     * their tab or level index to 0 before the new level's content loads.
     */
    override fun onItemSelected(position: Int) {
        when (kind) {
            9 -> {
                val fragment = target as EnrichmentFragment
                fragment.selectedTabIndex = 0
                // The level id is stored as an Int and also sent as-is to the presenter. A null
                // levels list or a null id throws here.
                fragment.enrichmentLevelId =
                    fragment.levels!![position].getEnrichmentLevelId()!!.toInt()
                fragment.presenter!!.loadEnrichmentContent(
                    fragment.mContext.studentToken,
                    fragment.levels!![position].getEnrichmentLevelId()!!,
                )
            }
            else -> {
                val fragment = target as EnrichmentFragment2
                fragment.selectedLevelIndex = 0
                fragment.presenter!!.loadEnrichmentContent(
                    fragment.mContext.studentToken,
                    fragment.levels!![position].getEnrichmentLevelId()!!,
                )
            }
        }
    }


    // Wraps the committed content in a clip and hands it to the target view's content receiver.
    fun commitContent(contentInfo: InputContentHolder, inputFlags: Int, bundle: Bundle?): Boolean {
        // A copy is made only when the extra has to be added, so the caller's Bundle is never
        // modified.
        var modifiedBundle = bundle
        if (Build.VERSION.SDK_INT >= 25) {
            // Only bit 0 of inputFlags is tested, and only on API 25 and up. Other bits and older
            // releases skip the permission request.
            val flags = inputFlags and 0x00000001

            if (flags != 0) {
                try {
                    (contentInfo.impl as InputContentDelegate).requestPermission()
                } catch (e: Exception) {
                    Log.w(
                        /* tag = */ "InputConnectionCompat",
                        /* msg = */ "Can't insert content from IME; requestPermission() failed",
                        /* tr = */ e,
                    )
                    // If the permission request fails, the content is not inserted and the IME is
                    // told false.
                    return false
                }
                val parcelable = (contentInfo.impl as InputContentDelegate).unwrap() as Parcelable
                // A null bundle gets a fresh Bundle, so the unwrapped content info can still be
                // attached.
                modifiedBundle = if (bundle == null) {
                    Bundle()
                } else {
                    Bundle(bundle)
                }
                modifiedBundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable)
            }
        }
        val clip = ClipData(
            /* description = */ (contentInfo.impl as InputContentDelegate).description(),
            /* item = */ ClipData.Item((contentInfo.impl as InputContentDelegate).contentUri()),
        )
        // Both builders get the same clip and source 2. The two API paths therefore produce
        // equivalent content.
        val builder: ContentInfoBuilder = if (Build.VERSION.SDK_INT >= 31) {
            PlatformContentInfoBuilder(clip, 2)
        } else {
            val legacyBuilder = LegacyContentInfoBuilder(0)
            legacyBuilder.clip = clip
            legacyBuilder.source = 2
            legacyBuilder
        }
        builder.setLinkUri((contentInfo.impl as InputContentDelegate).linkUri())
        builder.setExtras(modifiedBundle)
        val receivedContent = builder.build()

        // This returns true only when performReceiveContent returns null, meaning nothing was left
        // unconsumed.
        return ContentReceivers.performReceiveContent(target as TopInsetPadding, receivedContent) == null
    }

    /**
     * This runs inside a Realm transaction. Kind 13 refreshes PelroNixFragment and every
     * other kind charges a GamesListFragment purchase.
     */
    override fun execute(realm: Realm) {
        when (kind) {
            13 -> {
                val fragment = target as PelroNixFragment
                // findFirst may return null. loadStudents still runs in that case.
                fragment.studentInfo = realm.where(IRAStudentInfoDB::class.java).findFirst()
                fragment.loadStudents()
            }
            else -> {
                val fragment = target as GamesListFragment
                val realmDB = realm.where(IRAStudentInfoDB::class.java).findFirst()
                if (realmDB != null) {
                    // The new total is computed from the fragment's copies, not from the stored
                    // value. For example, 120 stars and a price of 50 stores 70.
                    realmDB.setStars(fragment.studentStars - fragment.gamePrice)
                    realm.insertOrUpdate(realmDB)
                    // The event is posted only after the record is queued for insertOrUpdate.
                    // Without a stored record, nothing is written or posted.
                    EventHub.getDefault().post(realmDB)
                }
            }
        }
    }
}

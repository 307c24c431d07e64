package app.callbacks2

import air.ltm.Ireadarabic.entities.models.userinfo.IRAStudentInfoDB
import android.content.ClipData
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import app.callbacks.DispatchingCallback
import app.compat.PlatformContentInfoBuilder
import app.concurrent.ExecutorUtils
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
import app.task.DispatchRunnable
import app.task.MenuHolder
import app.games.GamesListFragment
import text.StringUtils
import app.widget.ItemSelectedListener
import io.realm.Realm
import io.sentry.S_2
import io.sentry.X0_2
import io.sentry.a2_2
import io.sentry.android.core.J_2
import io.sentry.android.core.internal.gestures.f_2
import io.sentry.android.replay.capture.b_2
import io.sentry.android.replay.capture.d_2
import io.sentry.android.replay.capture.g_2
import io.sentry.android.replay.capture.p_2
import io.sentry.c1_2
import io.sentry.d2_2
import io.sentry.f2
import java.util.Date
import java.util.concurrent.atomic.AtomicBoolean

// Shared callback; [kind] selects the behaviour that applies to [target].
class SwitchCallback(
    val kind: Int,
    val target: Any,
) : f2, c1_2, io.sentry.util.c_2, X0_2, ItemSelectedListener, Realm.Transaction {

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

    override fun b(holder: MenuHolder) {
        // The incoming holder is ignored. A new MenuHolder(21) is always passed on instead.
        val scope = MenuHolder(21)
        (target as S_2).K(scope)
    }

    override fun c(event: d2_2) {
        val queue = target as a2_2
        val scopeObserver = queue.r
        // The observer sees the event before the queue decides whether to call d() or p().
        scopeObserver?.b(event)
        val item = queue.f
        val adapter = queue.s
        if (adapter.g != null) {
            if (!adapter.f || queue.v()) {
                queue.d()
                return
            }
        } else if (item.a) {
            queue.p(item.b, null)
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

    override fun e(): Any = (target as io.sentry.cache.b_2).d.serializer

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

    override fun k(scope: S_2) {
        when (kind) {
            2 -> {
                val options = target as J_2
                // The start time is recorded only once. After d leaves 0, later scopes do not
                // overwrite it.
                if (options.d.get() == 0L) {
                    val appStartEnd = scope.m()
                    if (appStartEnd != null) {
                        val started = appStartEnd.d
                        if (started != null) {
                            // The Date is cloned before its time is read, so only the epoch
                            // milliseconds are stored.
                            options.d.set((started.clone() as Date).time)
                            options.e.set(true)
                        }
                    }
                }
            }
            3 -> {
                val appStartEnd = scope.m()
                if (appStartEnd != null) {
                    // The flag is raised only when the scope carries a start date. It is never
                    // cleared here.
                    if (appStartEnd.d != null) {
                        (target as AtomicBoolean).set(true)
                    }
                }
            }
            4 -> {
                val tracker = target as f_2
                scope.G(DispatchingCallback(tracker, 25, scope))
            }
            5 -> {
                val c_Actions = target as g_2
                scope.w(c_Actions.i())
            }
            else -> {
                val listener = target as p_2
                scope.w(listener.i())
                val activity = scope.F()
                val activityName = if (activity != null) {
                    StringUtils.shortName(activity)
                } else {
                    null
                }
                val property = listener.l
                // getAndSet swaps in the new name atomically. A null activity stores a null name.
                val old = property.a.getAndSet(activityName)
                // Listeners are notified only on a real change. Equal names, including null to
                // null, are skipped.
                if (old != activityName) {
                    val notifyChange = b_2(old, activityName, property.c, 5)
                    val strategy = property.b
                    // Off the main thread the change is handed to the replay executor.
                    if (strategy.a.getThreadChecker().b()) {
                        ExecutorUtils.submitSafely(
                            d_2.g(strategy),
                            strategy.a,
                            "CaptureStrategy.runInBackground",
                            DispatchRunnable(24, notifyChange),
                        )
                    } else {
                        notifyChange.invoke()
                    }
                }
            }
        }
    }
}

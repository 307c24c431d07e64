package app.callbacks

import app.settings2.DeleteAccountFragment
import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.auth.AuthActivity
import air.ltm.Ireadarabic.base.BaseActivity
import air.ltm.Ireadarabic.entities.models.books.BooksDetails
import air.ltm.Ireadarabic.entities.models.general.SuccessEventBus
import air.ltm.Ireadarabic.entities.models.subPack.PlanList
import air.ltm.Ireadarabic.entities.models.userinfo.IRAStudentInfoDB
import air.ltm.Ireadarabic.entities.models.userinfo.Student
import air.ltm.Ireadarabic.utilities.ActivityResultCallback as ActivityResultHandler
import air.ltm.Ireadarabic.utilities.AppPreferences
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResult
import animation.EffectHandle
import books.BookDetailsFragment
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsResponseListener
import com.android.volley.Response
import com.google.android.datatransport.TransportScheduleCallback
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.exoplayer2.BasePlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.analytics.AnalyticsCollector
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.util.Assertions
import com.google.android.exoplayer2.util.ListenerSet
import com.google.android.exoplayer2.util.MutableFlags
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.crashlytics.internal.common.CrashlyticsReportWithSessionId
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException
import com.google.firebase.remoteconfig.internal.ConfigCacheClient
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler
import com.rey.material.widget.Spinner
import common.CertificatePopupEvent
import common.RemoteConfigListener
import compat.ResourceColors
import config.RemoteConfigHelper
import diagnostics.DebugTrace
import events.EventDispatcher
import gestures.GestureScopeCallback
import io.realm.Realm
import io.sentry.S_2
import io.sentry.T1_2
import io.sentry.X0_2
import io.sentry.Z0_2
import io.sentry.a2_2
import io.sentry.android.core.internal.gestures.f_2
import io.sentry.c0_2
import io.sentry.c1_2
import io.sentry.m0_2
import io.sentry.s0_2
import java.util.Date
import kotlin.jvm.internal.Ref
import logging.LogTags
import login.EmailLoginPresenter
import login.EmailLoginTaskListener
import app.auth.LoginPresenter
import login.LoginTaskListener
import messages.MessageStyle
import messages.MessageType
import propagation.PropagationContext
import purchase.BillingHandler
import purchase.PurchasePresenter
import signals.CancelCallback
import tracing.BaggageValues
import widget.SpinnerItemClickListener

/**
 * One object serves many unrelated callback interfaces. Each method casts primary and secondary to
 * the types it expects, so a mismatched pair fails with ClassCastException only when that callback
 * fires. Where one interface has several uses, kind picks the branch.
 */
class DispatchingCallback(val primary: Any?, val kind: Int, val secondary: Any?) : SpinnerItemClickListener, Response.Listener<Any?>,
        OnCompleteListener<Boolean>, SynchronizationGuard.CriticalSection<Any?>,
        ListenerSet.IterationFinishedEvent<Player.EventListener, MutableFlags>, TransportScheduleCallback,
        SuccessContinuation<Any?, ConfigContainer>, Continuation<Any?, Any?>, OnFailureListener, Realm.Transaction, CancelCallback,
        PurchasesResponseListener, SkuDetailsResponseListener, m0_2, Z0_2, c1_2, io.sentry.util.c_2, X0_2, ActivityResultHandler {

    override fun a(target: c0_2) {
        when(kind) {
            20-> {
                // The comparison is by identity (===), so only the exact instance stored in
                // primary triggers i(); an equal but distinct object does not.
                if (target === (primary as a2_2)) (secondary as S_2).i()
            }
            21-> {
                if (target === (primary as c0_2)) (secondary as S_2).i()
            }
            else-> {
                if (target === (primary as f_2).p) (secondary as S_2).i()
            }
        }
    }

    // Returns the id without dashes; the short empty form is expanded to the full empty id first.
    override fun e(): Any {
        val id = secondary as String
        return (if (id == "0000-0000") "00000000-0000-0000-0000-000000000000" else id).replace("-", "")
    }

    override fun b(context: PropagationContext) {
        // The baggage is created lazily and stored back on the context, so later calls reuse it
        // instead of building a new one.
        var baggage = context.baggage as BaggageValues?
        val options = primary as T1_2
        if (baggage == null) {
            baggage = BaggageValues(options.getLogger())
            context.baggage = baggage
        }
        // Clearing isMutable at the end makes this a one-time fill: once frozen, later calls leave
        // every entry as first written.
        if (baggage.isMutable) {
            val scope = secondary as S_2
            val scopeContext = scope.u()
            val protocolId = scope.r()
            baggage.set("sentry-trace_id", (scopeContext.traceId as io.sentry.protocol.t).toString())
            baggage.set("sentry-public_key", options.retrieveParsedDsn().b)
            baggage.set("sentry-release", options.getRelease())
            baggage.set("sentry-environment", options.getEnvironment())
            // The replay id is written only when it differs from io.sentry.protocol.t.e.
            if (io.sentry.protocol.t.e != protocolId) {
                baggage.set("sentry-replay_id", protocolId.toString())
            }
            baggage.set("sentry-transaction", null)
            baggage.set("sentry-sample_rate", null)
            baggage.set("sentry-sampled", null)
            baggage.isMutable = false
        }
    }

    override fun f(): Any? {
        val reader = secondary as s0_2
        // This tries p(), then n(), then q(); each failure falls through to the next, and an
        // exception from q() propagates to the caller.
        return try {
            (reader.e as io.sentry.vendor.gson.stream.a_2).p()
        } catch (e: Exception) {
            try {
                (reader.e as io.sentry.vendor.gson.stream.a_2).n()
            } catch (ex: Exception) {
                (reader.e as io.sentry.vendor.gson.stream.a_2).q()
            }
        }
    }

    override fun then(value: Any?): Task<ConfigContainer> {
        val container = secondary as ConfigContainer
        val cache = primary as ConfigCacheClient
        // The input value is ignored. The cached task is replaced under the cache's monitor, so
        // code synchronized on the same cache sees either the old task or the new one.
        synchronized(cache) {
            cache.c = Tasks.forResult(container)
        }
        return Tasks.forResult(container)
    }

    override fun then(task: Task<Any?>): Any? {
        val fetchTime = secondary as Date
        val fetchHandler = primary as ConfigFetchHandler
        // The status -1 and the fetch time go into a single edit under metadataClient.b. apply()
        // updates memory at once and writes to disk later.
        if (task.r()) {
            val metadataClient = fetchHandler.h
            synchronized(metadataClient.b) {
                metadataClient.a.edit().putInt("last_fetch_status", -1).putLong("last_fetch_time_in_millis", fetchTime.time).apply()
                return task
            }
        }
        // A task with no exception is returned untouched. Every path returns the original task, so
        // the next step in the chain sees the same outcome.
        val exception = task.exception
        if (exception == null) {
            return task
        }
        if (exception is FirebaseRemoteConfigFetchThrottledException) {
            fetchHandler.h.d()
            return task
        }
        fetchHandler.h.c()
        return task
    }

    override fun onItemClick(spinner: Spinner?, view: View?, i: Int): Boolean {
        val field = primary as SpinnerField
        // The index is stored before refresh() so the redraw uses the new selection. The secondary
        // array is indexed by the same i, so it must line up with the spinner's items.
        field.selectedPosition = i
        field.refresh()
        field.valueView!!.text = (secondary as Array<String>)[i]
        field.valueView!!.setStroke(ResourceColors.getColor(field.context, R.color.gradient_end))
        return false
    }

    override fun invoke(listener: Player.EventListener, flags: MutableFlags) {
        val listener1 = listener as AnalyticsListener
        val events = flags as AnalyticsListener.Events
        val eventTimes = (primary as AnalyticsCollector).p
        val eventTimes1 = events.b
        // The output map is cleared and rebuilt on every call, so no event times are left over
        // from an earlier iteration. A flag with no recorded event time throws at the !! below.
        eventTimes1.clear()
        for (i in 0 until events.a.size()) {
            Assertions.a(i >= 0 && i < events.a.size())
            val key = events.a.keyAt(i)
            val eventTime = eventTimes.get(key) as AnalyticsListener.EventTime?
            eventTimes1.append(key, eventTime!!)
        }
        listener1.onEvents(secondary as BasePlayer, events)
    }

    override fun k(scope: S_2) {
        val gestureListener = primary as f_2
        scope.G(GestureScopeCallback(gestureListener, scope, secondary as c0_2, 7))
    }

    override fun onSchedule(e: Exception?) {
        val report = secondary as CrashlyticsReportWithSessionId
        // Exactly one of c(e) or d(report) completes the source. A non-null exception always wins.
        if (e != null) {
            (primary as TaskCompletionSource<CrashlyticsReportWithSessionId>).c(e)
            return
        }
        (primary as TaskCompletionSource<CrashlyticsReportWithSessionId>).d(report)
    }

    override fun onComplete(task: Task<Boolean>) {

        when(kind) {
            3 -> {
                val helper = primary as RemoteConfigHelper
                val key = secondary as String
                val firebaseRemoteConfig = helper.remoteConfig as FirebaseRemoteConfig?
                if (firebaseRemoteConfig != null) {
                    val handler = firebaseRemoteConfig.f
                    val activated = handler.c
                    // The lookup tries the activated values first and falls back to handler.d.
                    // When both are null, e(key, "String") is called and the value becomes the
                    // empty string. This branch never checks whether the task succeeded.
                    var value = ConfigGetParameterHandler.d(activated, key)
                    if (value != null) {
                        handler.b(key, ConfigGetParameterHandler.c(activated))
                    } else {
                        value = ConfigGetParameterHandler.d(handler.d, key)
                        if (value == null) {
                            ConfigGetParameterHandler.e(key, "String")
                            value = ""
                        }
                    }
                    helper.value = value
                } else {
                    // With no FirebaseRemoteConfig the value is null, but the listener is still
                    // called. The listener itself must be non-null or the !! throws.
                    helper.value = null
                }
                (helper.listener as RemoteConfigListener?)!!.onCompleteRemoteConfigListener(task, helper.value as String?)
            }
            else -> {
                val activity = primary as AuthActivity
                val remoteConfig = secondary as FirebaseRemoteConfig
                if (task.r()) {
                    Log.d("RemoteConfig", "Config params updated: " + (task.result as Boolean));
                    val handler = remoteConfig.f
                    val activated = handler.c
                    val main = ConfigGetParameterHandler.d(activated, "enable_encryption_android")
                    // The flag starts true. An activated value matching pattern e keeps it true,
                    // and one matching f turns it false. Otherwise the default from handler.d is
                    // tested the same way; a missing default, or one matching neither pattern,
                    // gives false.
                    var appMain = true
                    if (main != null && ConfigGetParameterHandler.e.matcher(main).matches())
                    {
                        handler.b("enable_encryption_android", ConfigGetParameterHandler.c(activated))
                    } else if (main != null && ConfigGetParameterHandler.f.matcher(main).matches())
                    {
                        handler.b("enable_encryption_android", ConfigGetParameterHandler.c(activated))
                        appMain = false
                    } else {
                        val defaultValue = ConfigGetParameterHandler.d(handler.d, "enable_encryption_android")
                        if (defaultValue != null) {
                            if (!ConfigGetParameterHandler.e.matcher(defaultValue).matches()) {
                                if (!ConfigGetParameterHandler.f.matcher(defaultValue).matches()) {
                                    ConfigGetParameterHandler.e("enable_encryption_android", "Boolean")
                                }
                                appMain = false
                            }
                        } else {
                            ConfigGetParameterHandler.e("enable_encryption_android", "Boolean")
                            appMain = false
                        }
                    }
                    // The result is kept in two places, the preference and the static field, and
                    // both are set together. A failed fetch writes neither, so the previously
                    // stored value stays in effect.
                    activity.appPreferences.setBooleanPreferences("ENABLE_ENCRYPTION", appMain)
                    io.sentry.config.a_2.n = appMain
                    Log.d("RemoteConfig", "my_feature_flag: $appMain");
                } else {
                    // Handle failure
                    Log.e("RemoteConfig", "Fetch failed");
                }

            }
        }
    }

    override fun onFailure(e: Exception) {
        val email = secondary as String
        when (kind) {
            11 -> {
                val presenter = primary as EmailLoginPresenter
                // The dialog or sign-in state is closed first, and then a second auth call with
                // the same email is started.
                presenter.view.hideLoadingDialog()
                val task = FirebaseAuth.getInstance().c(email)
                task.d(EmailLoginTaskListener(presenter, 2))
                task.f(EmailLoginTaskListener(presenter, 3))
            }
            else -> {
                val loginPresenter = primary as LoginPresenter
                loginPresenter.onSignInFailed()
                e.message
                val task = loginPresenter.mContext.mAuth.c(email)
                task.d(LoginTaskListener(loginPresenter, 3))
                task.f(LoginTaskListener(loginPresenter, 4))
            }
        }
    }

    override fun execute(realm: Realm) {
        when(kind) {
            12-> {
                val loginPresenter = primary as LoginPresenter
                // deleteAll() clears every object in the realm, not just student records, whenever
                // at least one IRAStudentInfoDB exists.
                if (realm.where(IRAStudentInfoDB::class.java).count() > 0L) realm.deleteAll()
                val studentInfoDB = (secondary as Student).getIRAStudentInfoDB()
                loginPresenter.studentInfo = studentInfoDB
                realm.insertOrUpdate(loginPresenter.studentInfo!!)
                val email: String = loginPresenter.studentInfo!!.getStudent_id() + "@students.example"
                val task = loginPresenter.mContext.mAuth.e(email)
                task.d(LoginTaskListener(loginPresenter, 1))
                // The failure handler is kind 13, which is not 11, so it runs the LoginPresenter
                // branch of onFailure with this email.
                task.f(DispatchingCallback(loginPresenter, 13, email))
                task.h(com.google.firebase.installations.b_2(8))
            }
            15-> {
                val fragment = primary as DeleteAccountFragment
                val message = secondary as String
                val iraStudentInfoDB = realm.where(IRAStudentInfoDB::class.java)
                    .findFirst()
                // Only the first record is marked. If there is none, no message is shown and the
                // loading state is not cleared.
                if (iraStudentInfoDB != null) {
                    iraStudentInfoDB.`realmSet$is_deleted`("1")
                    realm.insertOrUpdate(iraStudentInfoDB)
                    fragment.mContext.showGeneralMessage(SuccessEventBus(MessageType.SUCCESS), message, MessageType.SUCCESS, fragment.getString(R.string.ok), MessageStyle.DEFAULT)
                    fragment.showLoading(false)
                    EventDispatcher.getDefault().post(iraStudentInfoDB)
                }
            }
            else->{
                val student = primary as Student
                val presenter = secondary as PurchasePresenter
                // STORE TO THE REALM-DB
                try {
                    val iraStudentInfoDB = student.getIRAStudentInfoDB()
                    if (iraStudentInfoDB != null) {
                        // The tokens are written into preferences before insertOrUpdate. If an
                        // IllegalStateException is thrown, it is printed and swallowed, and any
                        // preferences already written are kept.
                        iraStudentInfoDB.setUserToken(student.getUserToken())
                        iraStudentInfoDB.setThird_party_token(student.getThird_party_token())
                        val appPreference = AppPreferences.getInstance(presenter.view)
                        appPreference.setStringPreferences("STUDENT_TOKEN", student.getUserToken())
                        AppPreferences.getInstance(presenter.view).setStringPreferences("THIRD_PARTY_TOKEN", student.getThird_party_token())
                        AppPreferences.getInstance(presenter.view).setBooleanPreferences("Unauthorized", false)
                        AppPreferences.getInstance(presenter.view).setBooleanPreferences("FREE_LOGIN", true)
                        realm.insertOrUpdate(iraStudentInfoDB)
                    }
                } catch (e: IllegalStateException) {
                    e.printStackTrace()
                }
            }
        }

    }

    override fun onActivityResult(input: Any?) {
        val result = input as ActivityResult
        val fragment = primary as BookDetailsFragment
        val book = secondary as BooksDetails

        // Only this one result code is handled; any other result is ignored.
        if (result.resultCode == 1122) {
            DebugTrace.trace()
            val data = result.data
            if (data != null) {
                if (data.hasExtra("book_id")) {
                    val extras = data.getExtras()
                    val bookId = extras!!.getString("book_id")
                    fragment.book_id = bookId!!
                    var isOpenLibrary : String
                    var pos1 = 0
                    // "level" gives "0" with pos1 0, and "enrichment" gives "1" with pos1 1. Any
                    // other value gives "1" with pos1 0, so the last argument is true only for
                    // "enrichment".
                    if (fragment.mLevelEnrichmentOpenBooks == "level") {
                        isOpenLibrary = "0"
                        pos1 = 0
                    }
                    else if (fragment.mLevelEnrichmentOpenBooks == "enrichment") {
                        isOpenLibrary = "1"
                        pos1 = 1
                    } else isOpenLibrary = "1"

                    // Progress is requested with the id from book, not with the bookId extra read
                    // above.
                    val bookID = book.getBookId()
                    if (bookID != null && fragment.presenter != null) {
                        fragment.presenter?.getProgressBookStudent(bookID, isOpenLibrary, fragment.enrichmentLevelID, pos1 != 0)
                    }

                }
                if (data.hasExtra("isStorySaved")) {
                    if (fragment.presenter != null)
                        // This reads fragment.book_id after the block above, so when both extras
                        // are present it uses the id that was just received.
                        fragment.presenter?.refreshStoryStatus(fragment.mContext.getThirdPartyToken(), fragment.mContext.getUserInfo().getStudent_id(), fragment.book_id)
                    val isStorySaved = data.getExtras()!!.getBoolean("isStorySaved", false)
                    if (isStorySaved) {
                        fragment.isStorySaved = true
                        fragment.binding.markCompleteButton.setText(fragment.resources.getString(R.string.mark_book_complete))
                    }
                }
            }
        }
    }

    override fun onCancel() {
        (primary as EffectHandle).end()
        (secondary as androidx.fragment.app.j_2).run()
    }

    override fun onSkuDetailsResponse(result: BillingResult, list: MutableList<SkuDetails>?) {
        val billingHandler = primary as BillingHandler
        val priceMapRef = secondary as Ref.ObjectRef<HashMap<String, String>?>
        // 0 is the billing OK response. For any other code nothing happens here, and the loading
        // dialog stays shown.
        if (result.getResponseCode() == 0) {
            if (list != null) {
                for (skuDetails in list) {
                    // When priceMapRef.element is null, the prices are not recorded.
                    priceMapRef.element?.put(skuDetails.getSku(), skuDetails.getPrice())
                }
            }
            val activity = billingHandler.purchaseActivity
            activity.skuDetailsMap = list?.map {
                details-> details.getSku() to details
            }?.toMap()
            // A null list leaves skuDetailsMap null and throws here. Every returned SKU must match
            // a plan's Android product name, or the !! below throws.
            for (entry in activity.skuDetailsMap!!.entries) {
                var iterable: Iterable<PlanList> = activity.planList!!
                val firstOrNull = iterable.firstOrNull { it.getAndroid_product_name().equals(entry.key) }
                firstOrNull!!.amount = (entry.value as SkuDetails).getPrice()
                iterable = activity.planList!!
                val firstOrNull2 = iterable.firstOrNull { it.getAndroid_product_name().equals(entry.key) }
                firstOrNull2!!.price_amount_micros = (entry.value as SkuDetails).getPriceAmountMicros()
            }
            // Hiding is posted to the UI thread. If mContext is null, the dialog stays shown.
            activity.mContext?.runOnUiThread {
                activity.hideLoadingDialog()
            }

        }
    }

    override fun onResponse(response: Any?) {
        val activity = primary as BaseActivity
        val logMessage = LogTags.PREFIX + "Story_added"
        val target = secondary as String
        // "finish_level" and any target other than "certificate" both set the drawer to "home".
        if (target == "finish_level") {
            activity.setDrawerPosition("home")
            return
        }
        if (target == "certificate") {
            // The popup flag is cleared before the event is posted.
            activity.mContext.appPreferences.setBooleanPreferences("HAS_CERTIFICATE_SHARE_STORY_POPUP", false)
            EventDispatcher.getDefault().post(CertificatePopupEvent())
        } else activity.setDrawerPosition("home")
    }

    override fun onQueryPurchasesResponse(result: BillingResult, list: MutableList<Purchase>) {
        val billingHandler = primary as BillingHandler
        val plan = secondary as PlanList
        val activity = billingHandler.purchaseActivity
        // A non-OK query still starts the purchase flow.
        if (result.getResponseCode() != 0) {
            activity.launchPurchaseFlow(plan)
            return
        }
        if (list.size > 0) {
            // Only the first purchase is checked. PURCHASED (1) shows an error and stops,
            // UNSPECIFIED (0) and PENDING (2) start the flow, and any other state returns without
            // doing anything.
            val purchaseState = list[0].getPurchaseState()
            if (purchaseState == 1) {
                val message = activity.resources.getString(2132017300)
                activity.showGeneralMessage(SuccessEventBus(MessageType.ERROR), message, MessageType.ERROR, activity.getString(R.string.ok), MessageStyle.DEFAULT)
                return
            }
            if (purchaseState != 0 && purchaseState != 2) {
                return
            }
            activity.launchPurchaseFlow(plan)
        } else {activity.launchPurchaseFlow(plan)}
    }

    override fun execute(): Any? {
        when (kind) {
            4 -> {
                (primary as Uploader).c.x(secondary as Iterable<*>)
                return null
            }
            else -> {
                val uploader = primary as Uploader
                // One drop is recorded per map entry, with the Int count widened to Long and the
                // reason always INVALID_PAYLOD.
                for (entry in (secondary as HashMap<String, Int>).entries) {
                    val count = entry.value.toLong()
                    val reason = LogEventDropped.Reason.INVALID_PAYLOD
                    uploader.i.d(count, reason, entry.key)
                }
                return null
            }
        }
    }
}

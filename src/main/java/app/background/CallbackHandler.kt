/*
 * Adapts several callback interfaces (a Sentry scope callback, a transport critical section, a
 * Volley listener and a Tasks continuation) onto one class holding three untyped slots. Each
 * interface method casts target, value and extra to the types it needs, so one instance is only
 * usable through the interface its creator meant. Only onResponse reads kind. The other methods
 * ignore it and are chosen by which interface the caller invokes. Each cast throws
 * ClassCastException when a slot holds the wrong type.
 */
package app.background

import air.ltm.Ireadarabic.MyApplication
import air.ltm.Ireadarabic.base.BaseActivity
import air.ltm.Ireadarabic.entities.models.avatar.UpdateAvatarResp
import air.ltm.Ireadarabic.entities.models.image_popup.ActivePopupsResp
import air.ltm.Ireadarabic.entities.models.userinfo.Student
import android.app.Activity
import api.ApiUtils
import app.auth.LoginPresenter
import app.auth.LoginResultListener
import app.callbacks.DispatchingCallback
import app.frames.FrameMetricsTracker
import images.ImageLoader
import app.network.ApiRequest
import app.picker.DatePickerConfig
import app.popup.PopupManager
import text.StringUtils
import app.time.DateProvider
import app.clicklisteners.AppUtils
import com.android.volley.Request
import com.android.volley.Response
import com.google.android.datatransport.runtime.EventInternal
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.internal.ConfigCacheClient
import com.google.firebase.remoteconfig.internal.ConfigContainer
import io.sentry.D_2
import io.sentry.S_2
import io.sentry.SentryLevel
import io.sentry.T1_2
import io.sentry.Y0_2
import io.sentry.Z0_2
import io.sentry.a2_2
import io.sentry.android.core.ActivityLifecycleIntegration
import io.sentry.android.core.c_2
import io.sentry.android.core.internal.gestures.f_2
import io.sentry.b2_2
import io.sentry.c0_2
import io.sentry.c2_2
import io.sentry.d2_2
import io.sentry.f2
import io.sentry.m_2
import io.sentry.protocol.j_2
import io.sentry.protocol.t
import io.sentry.y1_2
import java.lang.ref.WeakReference
import java.util.WeakHashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicReference

/**
 * Slots are read-only and shared by every method. Any slot a method casts with a non-null type
 * must be non-null for that method, or the cast fails.
 */
class CallbackHandler<T>(
    val target: Any?,
    val value: Any?,
    val extra: Any?,
    val kind: Int,
) :
    SynchronizationGuard.CriticalSection<Any?>,
    Response.Listener<T>,
    Continuation<T, Any?>,
    Y0_2,
    f2,
    Z0_2 {

    override fun a(transaction: c0_2?) {
        val gestureListener = target as f_2
        val activeTransaction = extra as c0_2?
        if (transaction == null) {
            (value as S_2).I(activeTransaction)
            return
        }
        // The logger is taken from the k field of the target, so target must be an f_2 even on the
        // logging path.
        gestureListener.k.getLogger()
            .log(
                SentryLevel.DEBUG,
                "Transaction '%s' won't be bound to the Scope since there's one already in there.",
                activeTransaction!!.getName()
            )
    }

    /**
     * The session path returns early. Only a null session reaches the info log, which reads its
     * logger from the b field of the DatePickerConfig target.
     */
    override fun b(session: c2_2?) {
        var crashed = false
        val client = target as DatePickerConfig
        if (session != null) {
            val event = value as y1_2
            // The state starts as Crashed when event.b() is non-null. The crashed flag is set in
            // that case and also when event.c() is true, so the flag can be true while state stays
            // null.
            var state: b2_2? = if (event.b() != null) b2_2.Crashed else null
            if (b2_2.Crashed == state || event.c()) {
                crashed = true
            }
            val request = event.n
            val headers = request?.q
            // The user agent is null unless the request, its header map and a "user-agent" key all
            // exist.
            val userAgent: String? =
                if (request != null && headers != null && headers.containsKey("user-agent")) {
                    headers.get("user-agent") as String?
                } else {
                    null
                }
            // an abnormal-exit hint overrides the session state and supplies the reason
            var reason: String? = null
            // An a_2 hint wins over the earlier choice. It replaces the state with Abnormal and
            // supplies the reason string. With any other hint, reason stays null.
            val hint = ImageLoader.extractHint(extra as D_2?)
            if (hint is io.sentry.hints.a_2) {
                reason = hint.e()
                state = b2_2.Abnormal
            }
            // The end date is set only when session.c reports true and the session's r is
            // something other than Ok.
            if (session.c(state, userAgent, crashed, reason) && session.r != b2_2.Ok) {
                session.b(DateProvider.currentDate())
            }
            return
        }
        (client.b as T1_2).getLogger().log(SentryLevel.INFO, "Session is null on scope.withSession")
    }

    /**
     * The scope goes to the optional listener first. After that, frame counts are recorded for a
     * live activity, and finally the result of tracer.r.l is published into the extra
     * AtomicReference.
     */
    @Suppress("CyclomaticComplexMethod", "NestedBlockDepth")
    override fun c(scope: d2_2?) {
        val tracer = target as a2_2
        val listener: f2? = value as f2?
        listener?.c(scope)
        val activityInfo = tracer.s.i
        if (activityInfo != null) {
            val integration =
                activityInfo.d as ActivityLifecycleIntegration
            // The activity is held weakly. Once it has been collected, the else branch logs a
            // warning instead of measuring.
            val activity = (activityInfo.e as WeakReference<*>).get() as Activity?

            if (activity != null) {
                val transactionInfo: t? =
                    tracer.a
                val frameTracker: FrameMetricsTracker =
                    integration.L
                // The handle from the lock is closed on both paths. On failure, a close error is
                // attached as suppressed and the original throwable is rethrown.
                val scopeHandle: m_2 =
                    (
                        frameTracker.lock
                        as io.sentry.util.a_2
                    ).a()
                try {
                    if (frameTracker.isFrameMetricsAvailable()) {
                        frameTracker.runSafely(
                            null,
                            io.sentry.android.core.b_2(
                                frameTracker,
                                activity,
                                1
                            )
                        )
                        // Removing the activity's start snapshot means a second call for the same
                        // activity finds no previous snapshot and records nothing.
                        val prev: c_2? =
                            (frameTracker.activitySnapshots as WeakHashMap<Any?, Any?>).remove(
                                activity
                            ) as c_2?
                        var curr: c_2? = null
                        if (prev != null) {
                            val endSnapshot: c_2? =
                                frameTracker.takeSnapshot()
                            if (endSnapshot != null) {
                                // The counts are deltas between the end and start snapshots. For
                                // example, a start of (100, 5, 1) and an end of (160, 8, 1) give
                                // total 60, slow 3 and frozen 0.
                                val total: Int =
                                    endSnapshot.a -
                                        prev.a
                                val slow: Int =
                                    endSnapshot.b -
                                        prev.b
                                val frozen: Int =
                                    endSnapshot.c -
                                        prev.c
                                curr =
                                    c_2(
                                        total,
                                        slow,
                                        frozen
                                    )
                            }
                        }

                        if (curr != null) {
                            val totalFrames: Int = curr.a
                            val frozenFrames: Int =
                                curr.c
                            val slowFrames: Int = curr.b
                            // An all-zero delta is skipped. Any other delta stores three
                            // measurements, each with unit "none".
                            if (totalFrames != 0 || slowFrames != 0 || frozenFrames != 0) {
                                val total: j_2 =
                                    j_2(
                                        "none",
                                        totalFrames
                                    )
                                val slow2: j_2 =
                                    j_2(
                                        "none",
                                        slowFrames
                                    )
                                val frozen2: j_2 =
                                    j_2(
                                        "none",
                                        frozenFrames
                                    )
                                val map: MutableMap<String?, j_2?> =
                                    HashMap<String?, j_2?>()
                                map["frames_total"] =
                                    total
                                map["frames_slow"] =
                                    slow2
                                map["frames_frozen"] =
                                    frozen2
                                (frameTracker.activityMeasurements as ConcurrentHashMap<Any?, Any?>)
                                    .put(transactionInfo, map)
                            }
                        }
                    }
                } catch (th: Throwable) {
                    try {
                        scopeHandle.close()
                    } catch (th3: Throwable) {
                        th.addSuppressed(th3)
                    }
                    throw th
                }
                scopeHandle.close()
            } else {
                val hub: T1_2? =
                    integration.n
                if (hub != null) {
                    hub
                        .getLogger()
                        .log(
                            SentryLevel.WARNING,
                            "Unable to track activity frames as the Activity %s has been destroyed.",
                            activityInfo.k as String?
                        )
                }
            }
        }
        // This runs whether or not frames were measured. It only needs tracer.r to be non-null.
        val r = tracer.r
        if (r != null) {
            val list = r.l(tracer)
            (extra as AtomicReference<Any?>).set(list)
        }
    }

    /**
     * The event is persisted for the context before work is scheduled for that same context. Null
     * is returned as the critical-section result.
     */
    @Suppress("MagicNumber")
    override fun execute(): Any? {
        val scheduler = target as DefaultScheduler
        val scheduleStore = scheduler.eventStore
        val event = extra as EventInternal?
        val context = value as TransportContext
        scheduleStore.persist(context, event)
        scheduler.workScheduler.schedule(context, 1)
        return null
    }

    override fun then(task: Task<T>): Any? {
        val remoteConfig: FirebaseRemoteConfig = target as FirebaseRemoteConfig
        val fetchedTask = value as Task<*>
        val continuation =
            extra as Task<*>
        // The result is a Task of false when fetchedTask.r() is false or fetchedTask.n() gives
        // null.
        return if (!fetchedTask.r() || fetchedTask.n() == null) {
            Tasks.forResult(false)
        } else {
            val configContainer: ConfigContainer =
                fetchedTask.n() as ConfigContainer
            // A successful continuation whose container has an equal c field also yields false, so
            // an unchanged container is not processed again.
            if (continuation.r()) {
                val configContainer2: ConfigContainer? =
                    continuation.n() as ConfigContainer?
                if (configContainer2 != null &&
                    configContainer.c.equals(
                        configContainer2.c
                    )
                ) {
                    return Tasks.forResult(
                        false
                    )
                }
            }
            val configCacheClient: ConfigCacheClient =
                remoteConfig.d
            // The chain runs a_2 on the cache client's executor a, then DispatchingCallback kind 8
            // on that same executor. It then runs b_2 on remoteConfig.b, and this chained task is
            // what the method returns.
            Tasks.call(
                configCacheClient.a,
                com.google.firebase.remoteconfig.a_2(
                    configCacheClient,
                    1,
                    configContainer
                )
            )
                .t(
                    configCacheClient.a,
                    DispatchingCallback(configCacheClient, 8, configContainer)
                )
                .k(
                    remoteConfig.b,
                    com.google.firebase.remoteconfig.b_2(remoteConfig)
                )
        }
    }

    @Suppress("MagicNumber")
    override fun onResponse(response: T) {
        // Kind 1 handles a popup list. Every other kind value is treated as a login response.
        when (kind) {
            1 -> { // refills the popup queue with unseen popups that have an image
                val activity1 = target as BaseActivity
                val token = value as String
                val language = extra as String
                val popupsResponse = response as ActivePopupsResp
                // The showing flag and the queue are reset before refilling, so only popups from
                // this response remain queued.
                PopupManager.isPopupShowing = false
                PopupManager.popupQueue.clear()
                popupsResponse.data?.popups
                    ?.filter { item ->
                        val popupId = item.popup_id
                        val image = item.image
                        // For example, with popups 3 (already shown), 4 (empty image) and 5 (image
                        // set), only 5 is queued. Items without an id or image are also dropped.
                        popupId != null &&
                            !PopupManager.shownPopupIds.contains(popupId) &&
                            image != null &&
                            !StringUtils.isEmpty(image)
                    }
                    ?.forEach { item -> PopupManager.popupQueue.addLast(item) }
                // The second argument to showNext is passed as an empty string.
                if (PopupManager.canShow(activity1)) {
                    PopupManager.showNext(activity1, "", token, language)
                }
            }

            else -> { // stores the logged-in student, then sends the chosen avatar
                val student = response as Student
                val sessionManager = target as LoginPresenter
                // The login dialog is hidden before the response is handled. It is shown again for
                // the avatar request, whose success and error outcomes go to LoginResultListener
                // kinds 11 and 12.
                sessionManager.view.hideLoadingDialog()
                sessionManager.handleLoginResponse(student)
                // The avatar request is authorised with the token stored on the student returned
                // by this login.
                val userToken: String = student.getIRAStudentInfoDB()
                    .userToken
                sessionManager.view.showLoadingDialog()
                val params: MutableMap<String, String> = HashMap()
                params["student_id"] = value as String
                params["avatar_id"] = extra as String
                // The signature is computed while params holds only student_id and avatar_id, so
                // it covers those two entries and not itself.
                params["signature"] = AppUtils.computeSignature(params)
                val req = ApiRequest(
                    Request.Method.POST,
                    ApiUtils.buildUrl(
                        "Registration",
                        "updateAvatarStudent",
                        params,
                        ApiUtils.getBaseUrl(
                            sessionManager.view.mContext
                        )
                    ),
                    UpdateAvatarResp::class.java,
                    params,
                    userToken,
                    LoginResultListener(sessionManager, 11),
                    LoginResultListener(sessionManager, 12)
                )
                // The retry policy is applied before the request is queued.
                req.applyRetryPolicy()
                // The request is tagged with the simple name of the view's class.
                MyApplication.getInstance()
                    .addToRequestQueue(
                        req,
                        sessionManager.view.javaClass
                            .simpleName
                    )
            }
        }
    }
}

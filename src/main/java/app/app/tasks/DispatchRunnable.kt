package app.tasks

import air.ltm.Ireadarabic.activities.SplashActivity
import air.ltm.Ireadarabic.auth.packages.PurchaseActivity
import air.ltm.Ireadarabic.entities.models.subPack.PlanList
import air.ltm.Ireadarabic.stories.ui.activity.MiStoryDisplayActivity
import air.ltm.Ireadarabic.utilities.AiAudioController as AudioProgressUpdater
import air.ltm.Ireadarabic.utilities.SeekBarUpdater
import air.ltm.Ireadarabic.utilities.WindowFinder
import air.ltm.Ireadarabic.videos.VideoPlayerActivityNew
import android.app.Activity
import android.media.MediaPlayer
import android.os.Build
import android.os.Handler
import android.os.RemoteException
import android.os.SystemClock
import android.os.Trace
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.SeekBar
import androidx.core.app.FrameMetricsAggregator
import androidx.lifecycle.ProcessLifecycleOwner
import callbacks.ViewListTransform
import carbon.widget.LinearLayout
import com.android.installreferrer.api.ReferrerDetails
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.exoplayer2.ui.DefaultTimeBar
import com.google.android.material.carousel.CarouselLayoutManager
import com.microsoft.identity.common.java.cache.SharedPreferencesAccountCredentialCacheWithMemoryCache
import dialogs.AppDialog
import emoji.MetadataRepo
import feedback.ShowFeedbackPerActivityPopupBottomSheetFragment
import fileutils.FileDeleter
import guard.GuardedTask
import hints.HintFactory
import io.sentry.SentryLevel
import io.sentry.U1_2
import io.sentry.W0_2
import io.sentry.android.core.NetworkBreadcrumbsIntegration
import io.sentry.android.replay.ReplayIntegration
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.InputStreamReader
import java.io.StringReader
import java.lang.reflect.Field
import java.net.URL
import java.util.Date
import java.util.LinkedHashMap
import java.util.LinkedList
import java.util.concurrent.TimeUnit
import jobs.PairedTask
import metadata.MetadataReader
import metrics.FrameMetricsHolder
import network.ConnectivityCallback
import plans.ChainedComparator
import plans.PlanAdapter
import recreate.RecreateLifecycleCallbacks
import recreate.RecreateReflection
import reporting.ErrorReporter
import screens.ScrollScreen
import sorting.KindComparator
import story.StoryPageCallback
import storypages.StoryPageFragment
import support.FontBuffers
import support.LoadCallback
import timeformat.TimeFormatter
import typeface.TypefaceFactory
import uitasks.ActivityTask
import web.WebPageCallback

/**
 * One Runnable that runs a different action for each kind; target must be the type that kind casts
 * to, or run() throws ClassCastException.
 */
class DispatchRunnable(
        @JvmField val kind: Int,
        @JvmField val target: Any
) : Runnable {

    /**
     * Always builds a kind 17 task for tracker; installations is not stored.
     */
    constructor(tracker: io.sentry.android.core.a_2, installations: com.google.firebase.installations.b_2) : this(17, tracker)

    override fun run() {
        when (kind) {
            0 -> {
                val loader = target as FontRequestMetadataLoader
                // A null callback means nobody would be notified, so the font is not fetched at
                // all.
                synchronized(loader.lock) {
                    if (loader.callback == null) {
                        return
                    }
                }
                try {
                    val result = loader.retrieveFontInfo()
                    val resultCode = result.resultCode
                    if (resultCode == 2) {
                        synchronized(loader.lock) { }
                    }
                    // Any non-zero code becomes an exception so it reaches onFailed through the
                    // catch below.
                    if (resultCode != 0) {
                        throw RuntimeException("fetchFonts result is not OK. ($resultCode)")
                    }
                    val loaded: MetadataRepo = try {
                        // The trace sections are nested and each finally ends its own, so begin
                        // and end stay balanced even when loading throws.
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                        val context = loader.context
                        val typeface = TypefaceFactory.impl.create(context, arrayOf(result), 0)
                        val buffer = FontBuffers.mapFont(loader.context, result.uri)
                        if (buffer == null || typeface == null) {
                            throw RuntimeException("Unable to open file.")
                        }
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create")
                            val metadataRepo = MetadataReader.read(buffer)
                            MetadataRepo(typeface, metadataRepo)
                        } finally {
                            Trace.endSection()
                        }
                    } finally {
                        Trace.endSection()
                    }
                    // The callback is read and called under the lock so it cannot change between
                    // the null check and the call.
                    synchronized(loader.lock) {
                        loader.callback?.onLoaded(loaded)
                    }
                    // cleanUp runs after both success and failure.
                    loader.cleanUp()
                } catch (t: Throwable) {
                    synchronized(loader.lock) {
                        loader.callback?.onFailed(t)
                    }
                    loader.cleanUp()
                }
                return
            }
            1 -> {
                (target as WebPageCallback).activity.refresh()
                return
            }
            2 -> {
                // Any failure to connect within 5 seconds counts as no internet; a result is
                // posted to the handler either way.
                var hasInternet = false
                try {
                    val url = URL("https://www.google.com")
                    // This blocks on the network, so this kind must not run on the main thread,
                    // where Android rejects network calls.
                    val urlc = url.openConnection()
                    urlc.setConnectTimeout(5000)
                    urlc.connect()
                    hasInternet = true
                } catch (e: Exception) {
                    // do nothing
                }
                val r = ConnectivityCallback(hasInternet)
                (target as Handler).post(r)
                return
            }
            3 -> {
                (target as AudioProgressUpdater).let {
                    if (!it.isSeeking) {
                        val player = it.mediaPlayer
                        if (player != null) {
                            // The bar counts whole seconds, e.g. 65400 ms gives 65.
                            it.seekBar.progress = player.currentPosition / 1000
                            val mCurrentPosition = player.currentPosition.toLong()
                            val duration = player.duration.toLong()
                            it.timeText.text = androidx.recyclerview.widget.d_2.m(
                                    TimeFormatter.format(mCurrentPosition), "/", TimeFormatter.format(duration))
                        }
                    }
                    // Re-posted every second even while seeking or without a player; the loop
                    // stops only when the callback is removed from the handler.
                    it.handler.postDelayed(it.progressRunnable, 1000L)
                }
                return
            }
            4 -> {
                (target as SeekBarUpdater).let {
                    // The player must be non-null; !! throws otherwise.
                    val mCurrentPosition = (it.player as MediaPlayer?)!!.currentPosition / 1000
                    (it.seekBar as SeekBar).progress = mCurrentPosition
                    (it.player as MediaPlayer?)!!.duration
                    (it.player as MediaPlayer?)!!.currentPosition
                    (it.handler as Handler).postDelayed(it.runnable as DispatchRunnable, 1000L)
                }
                return
            }
            5 -> {
                (target as androidx.activity.m_2).invalidateMenu()
                return
            }
            6 -> {
                (target as androidx.activity.l_2).run {
                    // The pending task runs once and is cleared so a later run does not repeat it.
                    val pending = e
                    if (pending != null) {
                        pending.run()
                        e = null
                    }
                }
                return
            }
            7 -> {
                androidx.activity.n_2.a(target as androidx.activity.n_2)
                return
            }
            8 -> {
                (target as ProcessLifecycleOwner).let {
                    val registry = it.q
                    if (it.e == 0) {
                        it.k = true
                        // k is set together with ON_PAUSE, so the check below sends ON_STOP only
                        // after a pause was sent.
                        registry.e(androidx.lifecycle.n_2.ON_PAUSE)
                    }
                    if (it.d == 0 && it.k) {
                        registry.e(androidx.lifecycle.n_2.ON_STOP)
                        it.n = true
                    }
                }
                return
            }
            9 -> {
                val activity = target as SplashActivity
                var installReferrer: ReferrerDetails? = null
                try {
                    val client = activity.referrerClient
                    // Stays null when the client is missing or not ready, or when reading fails.
                    installReferrer = if (client != null && client.isReady) activity.referrerClient!!.installReferrer else null
                } catch (e: RemoteException) {
                    ErrorReporter.report()
                } catch (e: Exception) {
                    ErrorReporter.report()
                } finally {
                    // The referrer connection is ended whether or not reading succeeded.
                    activity.endReferrerConnection()
                }
                // The result, possibly null, is handed back on the UI thread.
                activity.runOnUiThread(ActivityTask(activity, 5, installReferrer))
                return
            }
            10 -> {
                (target as Activity).let {
                    // A finishing activity is not recreated.
                    if (!it.isFinishing) {
                        val sdk = Build.VERSION.SDK_INT
                        // From API 28 recreate() is called directly; older versions try the
                        // reflection path first.
                        if (sdk >= 28) {
                            it.recreate()
                        } else {
                            val isOreo = sdk == 26 || sdk == 27
                            val requestRelaunch = RecreateReflection.relaunchMethod
                            // API 26 and 27 also need the relaunch method; every version below 28
                            // needs one of the performStop methods, else plain recreate() is used.
                            if ((!isOreo || requestRelaunch != null) &&
                                    (RecreateReflection.performStop2Method != null || RecreateReflection.performStop3Method != null)) {
                                try {
                                    val token = RecreateReflection.tokenField.get(it)
                                    val mainThread = if (token != null) RecreateReflection.mainThreadField.get(it) else null
                                    if (token != null && mainThread != null) {
                                        val application = it.application
                                        val lifecycleCallbacks = RecreateLifecycleCallbacks(it)
                                        // Registered before the relaunch or recreate call so the
                                        // callbacks are in place when it runs.
                                        application.registerActivityLifecycleCallbacks(lifecycleCallbacks)
                                        val mH = RecreateReflection.mainHandler
                                        mH.post(PairedTask(9, lifecycleCallbacks, token, false))
                                        try {
                                            if (isOreo) {
                                                requestRelaunch.invoke(mainThread, token, null, null,
                                                        0, false, null, null, false, false)
                                            } else {
                                                it.recreate()
                                            }
                                        } finally {
                                            // Posted in finally so it is queued whether the
                                            // relaunch succeeds or throws.
                                            mH.post(PairedTask(10, application, lifecycleCallbacks, false))
                                        }
                                        return
                                    }
                                } catch (ignored: Throwable) {
                                }
                            }
                            // Reached when a reflective member is missing, token or main thread is
                            // null, or a reflective step throws.
                            it.recreate()
                        }
                    }
                }
                return
            }
            11 -> {
                (target as WorkInitializer).let {
                    val r = GuardedTask(19, it)
                    it.d.b(r)
                }
                return
            }
            12 -> {
                (target as DefaultTimeBar).f(false)
                return
            }
            13 -> {
                (target as CarouselLayoutManager).h1()
                return
            }
            14 -> {
                val view: View = target as EditText
                view.requestFocus()
                // Posted so the follow-up runs on a later pass of the view's queue, after focus is
                // requested.
                view.post(com.google.android.material.internal.b_2(view, 0))
                return
            }
            15 -> {
                SharedPreferencesAccountCredentialCacheWithMemoryCache.a(target as SharedPreferencesAccountCredentialCacheWithMemoryCache)
                return
            }
            16 -> {
                val activity = target as PurchaseActivity
                // planList must already be set; a null list throws here.
                val plans = activity.planList!!
                // Only plans whose publish_status is exactly "published" are shown.
                val published = plans.filter { plan -> plan.publish_status == "published" }
                val sortedPlans = published.sortedWith(ChainedComparator(ChainedComparator(KindComparator(8), 1), 0))
                val adapter = activity.plansAdapter
                if (adapter == null) {
                    val newAdapter = PlanAdapter(activity.mContext, sortedPlans)
                    activity.plansAdapter = newAdapter
                    newAdapter.fromScreen = activity.fromScreen
                    newAdapter.currentPlanId = activity.currentPlanId
                    newAdapter.listener = activity
                    activity.binding.plansRecycler.setAdapter(newAdapter)
                } else {
                    // Existing rows are removed one at a time with a removal notice each; the
                    // sorted list is then set and the whole list refreshed.
                    while (adapter.itemCount > 0) {
                        val first = adapter.items[0] as PlanList
                        val index = adapter.items.indexOf(first)
                        val remaining = LinkedList(adapter.items)
                        if (index >= 0) {
                            remaining.removeAt(index)
                            adapter.notifyItemRemoved(index)
                        }
                        adapter.items = remaining
                    }
                    activity.plansAdapter!!.items = sortedPlans
                    activity.plansAdapter?.notifyDataSetChanged()
                }
                // INVISIBLE hides the loading and error views but keeps their space in the layout.
                activity.binding.loadingView.layout.visibility = View.INVISIBLE
                activity.binding.errorView.layout.visibility = View.INVISIBLE
                activity.binding.plansContainer.visibility = View.VISIBLE
                return
            }
            17 -> {
                (target as io.sentry.android.core.a_2).t = SystemClock.uptimeMillis()
                target.x.set(false)
                return
            }
            18 -> {
                (target as FrameMetricsHolder).also {
                    (it.aggregator as FrameMetricsAggregator).a.D()
                }
                return
            }
            19 -> {
                (target as io.sentry.android.core.o_2).a(null, true)
                return
            }
            20 -> {
                (target as NetworkBreadcrumbsIntegration).let {
                    // Everything runs inside what it.n.a() returns; use closes it even when an
                    // exception is thrown.
                    it.n.a().use { _ ->
                        if (it.r != null) {
                            val context = it.d
                            val logger = it.k
                            val callback = it.r
                            val cm = MetadataRepo.getConnectivityManager(context, logger)
                            if (cm != null) {
                                // A failed unregister is logged as a warning, not rethrown.
                                try {
                                    cm.unregisterNetworkCallback(callback)
                                } catch (ignored: Throwable) {
                                    logger.g(SentryLevel.WARNING,
                                            "unregisterNetworkCallback failed", ignored)
                                }
                            }
                            it.k.m(SentryLevel.DEBUG, "NetworkBreadcrumbsIntegration removed.")
                        }
                        // Cleared in every case, so a repeat run finds nothing to unregister.
                        it.r = null
                    }
                }
                return
            }
            21 -> {
                val replay = target as ReplayIntegration
                val options = replay.k
                        ?: throw UninitializedPropertyAccessException("lateinit property options has not been initialized")
                val replayIdString = io.sentry.cache.a_2.b(options, ".scope-cache", "replay.json", String::class.java, null) as String?
                if (replayIdString == null) {
                    replay.f("")
                } else {
                    val currentReplayId = io.sentry.protocol.t(replayIdString)
                    if (currentReplayId == io.sentry.protocol.t.e) {
                        replay.f("")
                    } else {
                        val replayOptions = replay.k
                                ?: throw UninitializedPropertyAccessException("lateinit property options has not been initialized")
                        // ensure that the replay dir exists
                        val cacheDirPath = replayOptions.cacheDirPath
                        val replayDir: File?
                        if (cacheDirPath != null && cacheDirPath.length != 0) {
                            replayDir = File(replayOptions.cacheDirPath!!, "replay_$currentReplayId")
                            replayDir.mkdirs()
                        } else {
                            replayOptions.logger
                                    .m(SentryLevel.WARNING, "SentryOptions.cacheDirPath is not set, session replay is no-op")
                            replayDir = null
                        }
                        val seg = File(replayDir, ".ongoing_segment")
                        val ongoingSegment: io.sentry.android.replay.d_2?
                        if (!seg.exists()) {
                            replayOptions.logger.m(SentryLevel.DEBUG, "No ongoing segment found for replay: %s", currentReplayId)
                            FileDeleter.deleteRecursively(replayDir)
                            ongoingSegment = null
                        } else {
                            val segmentProps = LinkedHashMap<String, String>()
                            BufferedReader(InputStreamReader(FileInputStream(seg), Charsets.UTF_8), 8192).use { reader ->
                                reader.lineSequence().forEach { line ->
                                    val parts = line.split("=", limit = 2)
                                    segmentProps[parts[0]] = parts[1]
                                }
                            }
                            val segmentHeight = segmentProps["config.height"]?.toIntOrNull()
                            val segmentWidth = segmentProps["config.width"]?.toIntOrNull()
                            val segmentFrameRate = segmentProps["config.frame-rate"]?.toIntOrNull()
                            val segmentBitRate = segmentProps["config.bit-rate"]?.toIntOrNull()
                            val segmentId = segmentProps["segment.id"]?.toIntOrNull()
                            val segmentStart = runCatching { LoadCallback.parseDate(segmentProps["segment.timestamp"]
                                    ?: "") }.getOrNull()
                            val replayType = runCatching { U1_2.valueOf(segmentProps["replay.type"]
                                    ?: "") }.getOrNull()
                            // Every value must parse and the segment id must not be -1; otherwise
                            // the replay directory is deleted instead of resumed.
                            if (segmentHeight != null &&
                                    segmentWidth != null &&
                                    segmentFrameRate != null &&
                                    segmentBitRate != null &&
                                    segmentId != null &&
                                    segmentId != -1 &&
                                    segmentStart != null &&
                                    replayType != null
                            ) {
                                val newConfig = io.sentry.android.replay.s_2(segmentWidth, segmentHeight,
                                        1.0f, 1.0f, segmentFrameRate, segmentBitRate)
                                val cache = io.sentry.android.replay.i_2(replayOptions, currentReplayId)
                                val framesDir = cache.b()
                                framesDir?.listFiles(io.sentry.q_2(1, cache))
                                val frames = cache.t
                                // A segment with no frames cannot be resumed, so its directory is
                                // removed.
                                if (!frames.isEmpty()) {
                                    if (frames.size > 1) {
                                        frames.sortWith(KindComparator(9))
                                    }
                                    // SESSION replays continue from the stored segment id; other
                                    // replay types restart at 0.
                                    val start = if (replayType == U1_2.SESSION) {
                                        segmentId
                                    } else {
                                        0
                                    }
                                    var segmentDate: Date = segmentStart
                                    // Other replay types take the segment start from the earliest
                                    // frame rather than the stored timestamp, which is why frames
                                    // are sorted first.
                                    if (replayType != U1_2.SESSION) {
                                        segmentDate = LoadCallback.dateFromMillis(frames.first().b)
                                    }
                                    // Segment length is the last frame time minus the segment
                                    // start, plus one frame interval by integer division; e.g.
                                    // last frame 10500, start 10000 and frame rate 2 give 500 +
                                    // 500 = 1000.
                                    val segmentEnd = frames.last().b - segmentDate.time + 1000 / segmentFrameRate
                                    val recordingJson = segmentProps["replay.recording"]
                                    var events: List<*>?
                                    if (recordingJson != null) {
                                        val recording = replayOptions.serializer.b(StringReader(recordingJson), W0_2::class.java) as W0_2?
                                        events = if (recording?.e != null) LinkedList(recording.e!!) else null
                                        // A recording without events becomes an empty list, so the
                                        // sort below always gets a list.
                                        if (events == null) {
                                            events = emptyList<Any>()
                                        }
                                    } else {
                                        events = emptyList<Any>()
                                    }
                                    val screenAtStart = segmentProps["replay.screen-at-start"]
                                    val sortedEvents = events.sortedWith(KindComparator(10))
                                    ongoingSegment = io.sentry.android.replay.d_2(newConfig, cache, segmentDate, start,
                                            segmentEnd, replayType, screenAtStart, sortedEvents)
                                } else {
                                    replayOptions.logger.m(SentryLevel.DEBUG, "No frames found for replay: %s, deleting the replay", currentReplayId)
                                    FileDeleter.deleteRecursively(replayDir)
                                    ongoingSegment = null
                                }
                            } else {
                                replayOptions.logger.m(SentryLevel.DEBUG, "Incorrect segment values found for replay: %s, deleting the replay", currentReplayId)
                                FileDeleter.deleteRecursively(replayDir)
                                ongoingSegment = null
                            }
                        }
                        if (ongoingSegment == null) {
                            replay.f("")
                        } else {
                            val breadcrumbOptions = replay.k
                                    ?: throw UninitializedPropertyAccessException("lateinit property options has not been initialized")
                            val cachedBreadcrumbs = io.sentry.cache.a_2.b(breadcrumbOptions, ".scope-cache", "breadcrumbs.json",
                                    List::class.java, io.sentry.c_2(0))
                            val breadcrumbs = cachedBreadcrumbs as? List<*>
                            val hub = replay.n
                            val strategyOptions = replay.k
                                    ?: throw UninitializedPropertyAccessException("lateinit property options has not been initialized")
                            val recorderConfig = ongoingSegment.a
                            val events = LinkedList(ongoingSegment.h)
                            val segmentTimestamp = ongoingSegment.c
                            val segmentReplayType = ongoingSegment.f
                            val replayCache = ongoingSegment.b
                            val screenAtStart = ongoingSegment.g
                            val captureStrategy = io.sentry.android.replay.capture.i_2.a(hub, strategyOptions,
                                    ongoingSegment.e, segmentTimestamp, currentReplayId, ongoingSegment.d,
                                    recorderConfig.b, recorderConfig.a, segmentReplayType, replayCache,
                                    recorderConfig.e, recorderConfig.f, screenAtStart, breadcrumbs, events)
                            // The restored segment is sent only for this strategy type and only
                            // while a hub is present; f(replayIdString) runs either way.
                            if (captureStrategy is io.sentry.android.replay.capture.j_2) {
                                val hint = HintFactory.create(io.sentry.android.replay.l_2())
                                val currentHub = replay.n
                                if (currentHub != null) {
                                    hint.g = captureStrategy.b
                                    currentHub.t(captureStrategy.a, hint)
                                }
                            }
                            replay.f(replayIdString)
                        }
                    }
                }
                return
            }
            22 -> {
                (target as io.sentry.android.replay.p_2).let {
                    // Skipped once it.d is set.
                    if (!it.d.get()) {
                        val newOnDrawScope = ViewListTransform(2, it)
                        // The window manager's view list is swapped by reflection; any failure is
                        // logged and not rethrown.
                        try {
                            val wmgInstance = (io.sentry.android.replay.t.b as Lazy<*>).value
                            if (wmgInstance != null) {
                                val viewsField = (io.sentry.android.replay.t.c as Lazy<*>).value as Field?
                                if (viewsField != null) {
                                    val currentViews = viewsField[wmgInstance]
                                    val newViews = newOnDrawScope.invoke(currentViews as ArrayList<View>)
                                    viewsField.set(wmgInstance, newViews)
                                }
                            }
                        } catch (e: Throwable) {
                            Log.w("WindowManagerSpy", e)
                        }
                    }
                }
                return
            }
            23 -> {
                val cachedRecorder = (target as io.sentry.android.replay.v_2).t
                if (cachedRecorder != null) {
                    val capturing = cachedRecorder.G.get()
                    val recorderOptions = cachedRecorder.e
                    if (!capturing) {
                        recorderOptions.logger
                                .m(SentryLevel.DEBUG, "ScreenshotRecorder is paused, not capturing screenshot")
                    } else if (!cachedRecorder.F.get() && cachedRecorder.H.get()) {
                        recorderOptions.logger
                                .m(SentryLevel.DEBUG, "Content hasn't changed, repeating last known frame")
                        cachedRecorder.p.g(cachedRecorder.x)
                    } else {
                        val view = cachedRecorder.q?.get() as View?
                        if (view != null && view.width > 0 && view.height > 0 && view.isShown) {
                            val window = WindowFinder.findWindow(view)
                            if (window == null) {
                                recorderOptions.logger
                                        .m(SentryLevel.DEBUG, "Window is invalid, not capturing screenshot")
                            } else {
                                val captureTask = WindowCaptureTask(cachedRecorder, window, view, 7)
                                (cachedRecorder.k.handler as Handler).post(captureTask)
                            }
                        } else {
                            recorderOptions.logger
                                    .m(SentryLevel.DEBUG, "Root view is invalid, not capturing screenshot")
                        }
                    }
                }
                return
            }
            24 -> {
                val scrollView = (target as ScrollScreen).binding.scrollView
                // Passes the negated scroll offsets, e.g. scrollX 0 and scrollY 300 give (0,
                // -300).
                scrollView.u(0 - scrollView.scrollX, 0 - scrollView.scrollY, false)
                return
            }
            25 -> {
                val activity: MiStoryDisplayActivity = (target as StoryPageCallback).activity
                if (!activity.isFinishing && !activity.isDestroyed) {
                    // The fragment tag is "f" followed by the current page, e.g. page 3 gives
                    // "f3".
                    val found = activity.supportFragmentManager.B("f" + activity.currentPage())
                    val fragment = if (found is StoryPageFragment) found else null
                    // The story resumes only for an added, visible page fragment with a view that
                    // is not being removed or detached, in an activity that is neither finishing
                    // nor destroyed.
                    if (fragment != null &&
                            fragment.isAdded &&
                            fragment.view != null &&
                            !fragment.isRemoving &&
                            !fragment.isDetached &&
                            fragment.isAdded &&
                            fragment.view != null &&
                            fragment.isVisibleToUser) {
                        fragment.mBinding.storyView.resume()
                    }
                }
                return
            }
            26 -> {
                (target as AppDialog).dismiss()
                return
            }
            27 -> {
                (target as LinearLayout).b(0)
                return
            }
            else -> {
                (target as VideoPlayerActivityNew).let {
                    val player = it.player
                    val diffRes: Long
                    if (player != null) {
                        val position = player.w()
                        val currentPlayer = it.player
                        val remaining: Long? = if (currentPlayer != null) currentPlayer.E() - position else null
                        diffRes = remaining ?: 0L
                    } else {
                        diffRes = 0L
                    }
                    val checkRunnable = it.progressCheckRunnable
                    // Only a remaining value of 1 to 4999 shows the prompt and stops polling; e.g.
                    // E() 60000 and w() 57000 leave 3000. With no player the value is 0, so
                    // polling continues.
                    if (1 <= diffRes && diffRes < 5 * 1000) {
                        if (it.shouldShowFeedback) {
                            val message = it.feedbackMessage
                            val sheet = ShowFeedbackPerActivityPopupBottomSheetFragment()
                            val data = androidx.recyclerview.widget.d_2.e("activity", "after_watch_video",
                                    "message", message)
                            data.putBoolean("toDestination", false)
                            sheet.arguments = data
                            val fragmentManager = it.supportFragmentManager
                            sheet.v(androidx.fragment.app.a_2(fragmentManager),
                                    "ShowFeedbackPerActivityPopupBottomSheetFragment")
                            // Cleared so the sheet is shown at most once while the flag stays
                            // false.
                            it.shouldShowFeedback = false
                        }
                        it.mHandler.removeCallbacks(checkRunnable)
                    } else {
                        val renderMillis = TimeUnit.SECONDS.toMillis(1)
                        // Otherwise the check runs again after one second.
                        it.mHandler.postDelayed(checkRunnable, renderMillis)
                    }
                }
                return
            }
        }
    }
}

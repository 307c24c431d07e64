package app.tasks

import air.ltm.Ireadarabic.activities.SplashActivity
import air.ltm.Ireadarabic.auth.packages.PurchaseActivity
import air.ltm.Ireadarabic.entities.models.subPack.PlanList
import air.ltm.Ireadarabic.stories.ui.activity.MiStoryDisplayActivity
import air.ltm.Ireadarabic.utilities.AiAudioController as AudioProgressUpdater
import air.ltm.Ireadarabic.utilities.SeekBarUpdater
import air.ltm.Ireadarabic.videos.VideoPlayerActivityNew
import android.app.Activity
import android.media.MediaPlayer
import android.os.Build
import android.os.Handler
import android.os.RemoteException
import android.os.Trace
import android.view.View
import android.widget.EditText
import android.widget.SeekBar
import com.android.installreferrer.api.ReferrerDetails
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import androidx.core.os.bundleOf
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.internal.ViewUtils
import dialogs.AppDialog
import emoji.MetadataRepo
import feedback.ShowFeedbackPerActivityPopupBottomSheetFragment
import io.sentry.android.core.NetworkBreadcrumbsIntegration
import java.net.URL
import java.util.LinkedList
import java.util.concurrent.TimeUnit
import jobs.PairedTask
import metadata.MetadataReader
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
                            it.timeText.text =
                                    TimeFormatter.format(mCurrentPosition) + "/" + TimeFormatter.format(duration)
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
                (target as androidx.activity.ComponentActivity).invalidateMenu()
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
                (target as WorkInitializer).ensureContextsScheduled()
                return
            }
            13 -> {
                (target as CarouselLayoutManager).requestLayout()
                return
            }
            14 -> {
                val view: View = target as EditText
                view.requestFocus()
                // Posted so the follow-up runs on a later pass of the view's queue, after focus is
                // requested.
                view.post { ViewUtils.showKeyboard(view) }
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
            20 -> {
                (target as NetworkBreadcrumbsIntegration).close()
                return
            }
            24 -> {
                val scrollView = (target as ScrollScreen).binding.scrollView
                // Passes the negated scroll offsets, e.g. scrollX 0 and scrollY 300 give (0,
                // -300).
                scrollView.smoothScrollTo(0, 0)
                return
            }
            25 -> {
                val activity: MiStoryDisplayActivity = (target as StoryPageCallback).activity
                if (!activity.isFinishing && !activity.isDestroyed) {
                    // The fragment tag is "f" followed by the current page, e.g. page 3 gives
                    // "f3".
                    val found = activity.supportFragmentManager.findFragmentByTag("f" + activity.currentPage())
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
            else -> {
                (target as VideoPlayerActivityNew).let {
                    val player = it.player
                    val diffRes: Long
                    if (player != null) {
                        val position = player.currentPosition
                        val currentPlayer = it.player
                        val remaining: Long? = if (currentPlayer != null) currentPlayer.duration - position else null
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
                            val data = bundleOf("activity" to "after_watch_video",
                                    "message" to message)
                            data.putBoolean("toDestination", false)
                            sheet.arguments = data
                            val fragmentManager = it.supportFragmentManager
                            sheet.show(fragmentManager.beginTransaction(),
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

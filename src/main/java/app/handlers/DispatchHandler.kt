package app.handlers

import app.task.WindowCallback
import app.task.PanelHost
import app.task.MenuHolder

import app.tasks.Initializer
import app.tasks.LoaderRunnable
import app.tasks.NamedThreadFactory

import layout.MenuView
import layout.MenuBuilder

import app.listeners.ItemCallback
import app.listeners.ListCallback

import app.books.ui.LevelClickListener
import app.books.ui.LevelListFragment

import app.dispatch2.DispatchAdapter

import app.network.ApiRequest


import app.auth.LoginFragment

import app.callbacks2.BillingManager
import app.callbacks2.ResponseListener

import actions.ViewAction
import analytics.AnalyticsEvents
import api.ApiUtils
import crashlog.CrashLogTask
import engine.RequestPair
import engine.ResourceData
import engine.ResourceRequest
import engine.ResourceWrapper
import load.DataEncoder
import load.LoadOptions
import loading.LoadCallback
import logging.DebugLog
import logs.LogItem
import options.TransformationFactory
import pool.ArrayPool
import preload.Preloader
import reader.ByteReader
import results.ResultCallback
import rewind.BufferRewinder
import transcode.DrawableTranscoder
import transcode.EndOfStreamException
import transcode.LazyDrawableResource
import views.HostFragment
import views.ViewProvider
import widget.SwipeHelper

import air.ltm.Ireadarabic.MyApplication
import air.ltm.Ireadarabic.activities.MainActivity
import air.ltm.Ireadarabic.entities.models.searchModels.ByLevel
import air.ltm.Ireadarabic.entities.models.userinfo.Student
import air.ltm.Ireadarabic.entities.firebaseModels.StreakSummary
import air.ltm.Ireadarabic.library.filters.FiltersResultActivity
import air.ltm.Ireadarabic.utilities.AppPreferences
import air.ltm.Ireadarabic.utilities.AppUtils

import android.content.Context
import android.content.res.Resources
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.ImageView

import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import com.microsoft.appcenter.analytics.Analytics
import com.microsoft.appcenter.crashes.Crashes


import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.nio.Buffer
import java.nio.ByteBuffer
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import com.bumptech.glide.Glide

// Shared callback whose behaviour is selected by kind; payload holds the object that behaviour works on.
open class DispatchHandler : MenuView, ResultCallback, Initializer, ViewAction, ListCallback, LevelClickListener, ItemCallback, DataEncoder, DrawableTranscoder, BufferRewinder, Preloader, ByteReader, ViewProvider, ValueEventListener, Glide.RequestOptionsFactory, OnCompleteListener<Any?>, BillingClientStateListener {
    @JvmField
    var payload: Any? = null
    @JvmField
    val kind: Int

    /**
     * Payload comes from createPayload: kind 18 gets null, and kinds without a case get an
     * EnrichmentEvent.
     */
    constructor(kind: Int) {
        this.kind = kind
        this.payload = createPayload(kind)
    }

    constructor(kind: Int, payload: Any?) {
        this.kind = kind
        this.payload = payload
    }

    /**
     * Kind 4 keeps the application context, so the handler does not hold the passed Context
     * itself.
     */
    constructor(context: Context) : this(4, context.applicationContext)

    /**
     * Kind 7 only casts the payload to Analytics. Other kinds register a CrashLogTask on the
     * Crashes payload.
     */
    fun attachCrashListener(listener: LogItem, exception: Exception) {
        when (kind) {
            7 -> (payload as Analytics).javaClass
            else -> {
                val adapter = DispatchAdapter(this, exception)
                val processor = CrashLogTask(this, listener, adapter, 3)
                (payload as Crashes).m(processor)
            }
        }
    }

    fun attachCrashReporter(listener: LogItem) {
        when (kind) {
            7 -> (payload as Analytics).javaClass
            else -> {
                // The adapter is a kind-15 handler whose payload is this handler.
                val adapter = DispatchHandler(15, this)
                val processor = CrashLogTask(this, listener, adapter, 3)
                (payload as Crashes).m(processor)
            }
        }
    }

    override fun convert(resource: ResourceWrapper?, options: LoadOptions?): ResourceWrapper? {
        if (resource == null) {
            return null
        }
        // A null resource returns null without wrapping.
        val resources = payload as Resources?
        return LazyDrawableResource(resources, resource)
    }

    override fun perform(view: View): Boolean {
        val swipeHelper = payload as SwipeHelper
        // A view that cannot be dismissed, or has lock mode 2, returns false and is left as is.
        if (!SwipeHelper.canDismiss(view) || swipeHelper.getLockMode(view) == 2) {
            return false
        }
        swipeHelper.dismiss(view, true)
        return true
    }

    override fun cleanup() {
    }

    override fun build(): TransformationFactory {
        // A null payload yields a new default factory on each call.
        val transformationFactory = payload as TransformationFactory?
        return transformationFactory ?: TransformationFactory()
    }

    @Throws(IOException::class)
    override fun readUInt16(): Int {
        // Big-endian, high byte first. The bytes 0x12 and 0x34 give 0x1234, which is 4660. End of
        // stream surfaces as EndOfStreamException from readUInt8.
        return (readUInt8().toInt() shl 8) or readUInt8().toInt()
    }

    override fun rewind(): Any? {
        // Calling position through Buffer binds to the method that exists on every runtime.
        // ByteBuffer's own override exists only on newer ones.
        val byteBuffer = payload as ByteBuffer
        (byteBuffer as Buffer).position(0)
        return byteBuffer
    }

    override fun encode(data: Any, file: File, options: LoadOptions): Boolean {
        val inputStream = data as InputStream
        val arrayPool = payload as ArrayPool
        // Borrows a 65536-byte array from the pool; every path below must return it with put.
        val buffer = arrayPool.get(0x10000, ByteArray::class.java) as ByteArray
        var outputStream: OutputStream? = null
        var encoded = false
        try {
            try {
                outputStream = FileOutputStream(file)
                while (true) {
                    val read = inputStream.read(buffer)
                    if (read == -1) {
                        break
                    }
                    outputStream.write(buffer, 0, read)
                }
                // Closing inside the try means a close failure is caught as an IOException and
                // encoded stays false. The later close is then a second close, and its errors are
                // ignored.
                outputStream.close()
                encoded = true
            } catch (ioException: IOException) {
                if (Log.isLoggable("StreamEncoder", 3)) {
                    Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", ioException)
                }
            }
        } catch (throwable: Throwable) {
            if (outputStream != null) {
                try {
                    outputStream.close()
                } catch (ignored: IOException) {
                }
            }
            arrayPool.put(buffer)
            throw throwable
        }
        if (outputStream != null) {
            try {
                outputStream.close()
            } catch (ignored: IOException) {
            }
        }
        arrayPool.put(buffer)
        return encoded
    }

    override fun onQueryTextChanged(newText: String) {
        val filtersResultActivity = payload as FiltersResultActivity
        filtersResultActivity.searchText = newText
        val magImage: ImageView = filtersResultActivity.magImage
        // Empty text shows the magnifier; any other text hides it.
        if (newText.length == 0) {
            magImage.setVisibility(View.VISIBLE)
        } else {
            magImage.setVisibility(View.GONE)
        }
    }

    override fun create(): Any {
        val requestPair = payload as RequestPair
        return ResourceRequest(requestPair.resourceData as ResourceData?, requestPair.menuHolder as MenuHolder?)
    }

    override fun onQuerySubmitted(query: String) {
        val filtersResultActivity = payload as FiltersResultActivity
        filtersResultActivity.searchText = query
    }

    override fun onDone() {
        ((payload as DispatchHandler).payload as Crashes).E.javaClass
    }

    override fun onMenuModeChange(menu: MenuBuilder) {
        val panelHost = payload as PanelHost
        val overflowShowing = panelHost.decor.toolbar.isOverflowShowing()
        val windowCallback: WindowCallback = panelHost.windowCallback
        // While the overflow is showing, the panel is closed and nothing opens. Otherwise it opens
        // only if onPreparePanel for panel 0 returns true.
        if (overflowShowing) {
            windowCallback.onPanelClosed(108, menu)
            return
        }
        if (windowCallback.onPreparePanel(0, null, menu)) {
            windowCallback.onMenuOpened(108, menu)
        }
    }

    override fun onStateChanged(state: Int) {
    }

    override fun onMenuItemSelected(menu: MenuBuilder, item: MenuItem): Boolean {
        return false
    }

    override fun onComplete(task: Task<Any?>) {
        // The token is stored under DEVICE_TOKEN only when r() holds; otherwise the task is
        // ignored.
        if (task.isSuccessful) {
            val token = task.result as String
            val loginFragment = payload as LoginFragment
            loginFragment.mContext.appPreferences.putString2("DEVICE_TOKEN", token)
            Log.d("i", "FCM Token received")
        }
    }

    @Throws(IOException::class)
    override fun readUInt8(): Short {
        // End of stream throws instead of returning -1, so readUInt16 never combines a -1.
        val read = (payload as InputStream).read()
        if (read == -1) {
            throw EndOfStreamException()
        }
        return read.toShort()
    }

    override fun onCancelled(error: DatabaseError) {
        error.toException().printStackTrace()
    }

    override fun onBillingServiceDisconnected() {
        val billingManager = payload as BillingManager
        // Nothing is shown once the activity is finishing. The catches cover an activity or window
        // that is already gone.
        if (!billingManager.activity.isFinishing) {
            try {
                val activity = billingManager.activity
                activity.showError(activity.resources.getString(2132017154))
            } catch (nullPointerException: NullPointerException) {
                nullPointerException.printStackTrace()
                Log.e("BillingManager", nullPointerException.message.toString())
            } catch (badTokenException: WindowManager.BadTokenException) {
                badTokenException.printStackTrace()
                Log.e("BillingManager", badTokenException.message.toString())
            }
        }
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        val responseCode = billingResult.responseCode
        val billingManager = payload as BillingManager
        // 0 is the billing OK code and starts login and package loading. The listed nonzero codes
        // show an error, and any other code is ignored.
        when (responseCode) {
            -2, -1, 1, 2, 3, 4, 5, 6, 7, 8 -> {
                billingManager.activity.showError("Something wrong with payment: " + billingResult.debugMessage)
            }
            0 -> {
                val purchaseActivity = billingManager.purchaseActivity
                // The flag is stored before the login request is queued.
                purchaseActivity.appPreferences.putBoolean2("IS_FROM_BILLING_CONNECTING", true)
                val purchasePresenter = purchaseActivity.presenter
                val params = HashMap<String, String?>()
                params.put("username", io.sentry.config.ValueEncoder.encode("freemium"))
                params.put("password", io.sentry.config.ValueEncoder.encode("<PASSWORD>"))
                params.put("lang", AppPreferences.getInstance(purchasePresenter.view).getString("language"))
                params.put("os", "ANDROID")
                params.put("version", AppUtils.getSdkVersion())
                params.put("device_id", AppUtils.getOrCreateRegUuid(purchasePresenter.view))
                params.put("device_token", AppPreferences.getInstance(purchasePresenter.view).getString("DEVICE_TOKEN"))
                params.put("user_type", "student")
                val headers = HashMap<String, String>()
                val url = ApiUtils.buildUrl("Auth", "login", headers, ApiUtils.getHost(purchasePresenter.view.mContext))
                val apiRequest = ApiRequest(1, url, Student::class.java, params, ResponseListener(purchasePresenter, 1), ResponseListener(purchasePresenter, 2))
                apiRequest.applyRetryPolicy()
                MyApplication.getInstance().addToRequestQueue(apiRequest, "PurchaseActivity")
                purchaseActivity.loadPackages()
            }
            else -> {
            }
        }
    }

    override fun onPositionSelected(position: Int) {
    }

    override fun onLevelClick(level: ByLevel, position: Int) {
        val levelListFragment = payload as LevelListFragment
        // A null network info counts as offline. selectedIndex changes only when connected.
        val networkInfo: NetworkInfo? = (levelListFragment.context!!.getSystemService("connectivity") as ConnectivityManager).activeNetworkInfo
        if (networkInfo == null || !networkInfo.isConnected) {
            levelListFragment.mContext.showNoInternetView()
            return
        }
        levelListFragment.selectedIndex = position
        levelListFragment.showLevelBooks(level.level_id)
    }

    override fun load(callback: LoadCallback) {
        val emojiThreadFactory = NamedThreadFactory("EmojiCompatInitializer")
        // Core size 0, at most one thread, and a 15-second keep-alive. With allowCoreThreadTimeOut
        // the single worker ends after 15 seconds idle, and the unbounded deque queues any extra
        // work.
        val pollExecutor = ThreadPoolExecutor(0, 1, 15L, TimeUnit.SECONDS, LinkedBlockingDeque<Runnable>(), emojiThreadFactory)
        pollExecutor.allowCoreThreadTimeOut(true)
        pollExecutor.execute(LoaderRunnable(this, callback, pollExecutor, 0))
    }

    override fun onScrolled(position: Int, offset: Float) {
    }

    // Falls back to reading single bytes when skip() makes no progress.
    @Throws(IOException::class)
    override fun skip(n: Long): Long {
        // A negative n returns 0 without touching the stream.
        if (n < 0L) {
            return 0L
        }
        var remaining = n
        // When skip() makes no progress, one read() is used instead. For n=10, a zero skip
        // followed by a successful read leaves 9. At end of stream it returns the count consumed
        // so far.
        while (remaining > 0L) {
            val inputStream = payload as InputStream
            val skipped = inputStream.skip(remaining)
            if (skipped > 0L) {
                remaining -= skipped
                continue
            }
            if (inputStream.read() == -1) {
                break
            }
            remaining -= 1L
        }
        return n - remaining
    }

    override fun toString(): String {
        // Only kind 20 appends the fragment.
        return if (kind == 20) super.toString() + "{fragment=" + (payload as HostFragment?) + "}" else super.toString()
    }

    override fun onDataChange(snapshot: DataSnapshot) {
        snapshot.value
        DebugLog.logEvent()
        val mainActivity = payload as MainActivity
        // Nothing happens unless the activity is resumed. Both branches set RESET_STREAK_FIREBASE
        // and then reset.
        if (mainActivity.isResumed) {
            if (snapshot.value != null) {
                try {
                    for (child in snapshot.children) {
                        val streakSummary = child.getValue(StreakSummary::class.java)
                        AnalyticsEvents.trackStreakCompleted(streakSummary!!.streak_completion, streakSummary.earned_stars)
                    }
                    mainActivity.appPreferences.putBoolean2("RESET_STREAK_FIREBASE", true)
                    MainActivity.resetFirebaseData(mainActivity)
                } catch (ignored: Exception) {
                    DebugLog.logError()
                }
            } else {
                mainActivity.appPreferences.putBoolean2("RESET_STREAK_FIREBASE", true)
                MainActivity.resetFirebaseData(mainActivity)
            }
        }
    }

    companion object {
        @JvmField
        var instance: DispatchHandler? = null

        private fun createPayload(kind: Int): Any? {
            return when (kind) {
                18 -> null
                else -> EnrichmentEvent()
            }
        }

        /**
         * Created with kind 0 at most once, inside the class lock.
         */
        @JvmStatic
        fun getInstance(): DispatchHandler? {
            if (instance == null) {
                synchronized(DispatchHandler::class.java) {
                    if (instance == null) {
                        instance = DispatchHandler(0)
                    }
                }
            }
            return instance
        }
    }
}

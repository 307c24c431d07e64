/*
 * Shared callback for Firebase database reads, Firebase task completion and Play Billing
 * connection, plus plain handlers for search text and level clicks. Each handler casts payload to
 * the one type it needs, so an instance only works for the callbacks whose type matches its
 * payload, and any other call fails with ClassCastException. The field kind is set once at
 * construction and is read only when choosing a default payload and in toString. The companion
 * lazily builds one shared kind 0 instance.
 */
package app.handlers

import air.ltm.Ireadarabic.R
import app.books.ui.LevelListFragment

import app.network.ApiRequest


import app.auth.LoginFragment

import app.callbacks2.BillingManager
import app.callbacks2.ResponseListener

import analytics.AnalyticsEvents
import api.ApiUtils
import logging.DebugLog

import air.ltm.Ireadarabic.MyApplication
import air.ltm.Ireadarabic.activities.MainActivity
import air.ltm.Ireadarabic.entities.models.searchModels.ByLevel
import air.ltm.Ireadarabic.entities.models.userinfo.Student
import air.ltm.Ireadarabic.entities.firebaseModels.StreakSummary
import air.ltm.Ireadarabic.library.filters.FiltersResultActivity
import air.ltm.Ireadarabic.utilities.AppPreferences
import air.ltm.Ireadarabic.utilities.AppUtils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.util.Log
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


// Shared callback whose behaviour is selected by kind; payload holds the object that behaviour works on.
open class DispatchHandler : ValueEventListener, OnCompleteListener<Any?>, BillingClientStateListener {
    @JvmField
    var payload: Any? = null
    @JvmField
    val kind: Int

    /**
     * Payload comes from createPayload: kind 18 gets null, and kinds without a case get an
     * ExecutorHolder.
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
     * Kind 4 keeps the application context instead of the given one.
     */
    constructor(context: Context) : this(4, context.applicationContext)

    /**
     * Stores the text on the activity and shows the magnifier only while the query is empty: ""
     * makes it VISIBLE, "a" makes it GONE.
     */
    fun onQueryTextChanged(newText: String) {
        val filtersResultActivity = payload as FiltersResultActivity
        filtersResultActivity.searchText = newText
        val magImage: ImageView = filtersResultActivity.magImage
        if (newText.length == 0) {
            magImage.setVisibility(View.VISIBLE)
        } else {
            magImage.setVisibility(View.GONE)
        }
    }

    /**
     * Unlike onQueryTextChanged, this leaves the magnifier as it is.
     */
    fun onQuerySubmitted(query: String) {
        val filtersResultActivity = payload as FiltersResultActivity
        filtersResultActivity.searchText = query
    }

    fun onStateChanged(state: Int) {
    }

    override fun onComplete(task: Task<Any?>) {
        if (task.isSuccessful) {
            // The result is cast to String and stored under DEVICE_TOKEN, the key that
            // onBillingSetupFinished later reads for the login parameters.
            val token = task.result as String
            val loginFragment = payload as LoginFragment
            loginFragment.mContext.appPreferences.putString2("DEVICE_TOKEN", token)
            Log.d("i", "FCM Token received")
        }
    }

    override fun onCancelled(error: DatabaseError) {
        error.toException().printStackTrace()
    }

    override fun onBillingServiceDisconnected() {
        val billingManager = payload as BillingManager
        // The error is skipped when the activity is finishing. BadTokenException is caught because
        // showing UI can still fail if the window is already gone.
        if (!billingManager.activity.isFinishing) {
            try {
                val activity = billingManager.activity
                activity.showError(activity.resources.getString(R.string.billing_unavailable))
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
        // In the Play Billing library, 0 is OK. The other listed codes are error results and show
        // the debug message. Any unlisted code, such as 12, falls to the empty else branch and
        // does nothing.
        when (responseCode) {
            -2, -1, 1, 2, 3, 4, 5, 6, 7, 8 -> {
                billingManager.activity.showError("Something wrong with payment: " + billingResult.debugMessage)
            }
            0 -> {
                val purchaseActivity = billingManager.purchaseActivity
                // The flag is written before the login request is queued.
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
                // The headers map stays empty here and is passed to buildUrl together with the
                // host for this context.
                val url = ApiUtils.buildUrl("Auth", "login", headers, ApiUtils.getHost(purchasePresenter.view.mContext))
                // Both listeners wrap the same presenter and differ only by kind, 1 and 2.
                val apiRequest = ApiRequest(1, url, Student::class.java, params, ResponseListener(purchasePresenter, 1), ResponseListener(purchasePresenter, 2))
                apiRequest.applyRetryPolicy()
                MyApplication.getInstance().addToRequestQueue(apiRequest, "PurchaseActivity")
                // Packages load right after the request is queued, without waiting for its
                // response.
                purchaseActivity.loadPackages()
            }
            else -> {
            }
        }
    }

    fun onPositionSelected(position: Int) {
    }

    fun onLevelClick(level: ByLevel, position: Int) {
        val levelListFragment = payload as LevelListFragment
        // If the fragment is detached, context is null and !! throws. With no active or connected
        // network, the no-internet view is shown and the selection stays unchanged.
        val networkInfo: NetworkInfo? = (levelListFragment.context!!.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
        if (networkInfo == null || !networkInfo.isConnected) {
            levelListFragment.mContext.showNoInternetView()
            return
        }
        levelListFragment.selectedIndex = position
        levelListFragment.showLevelBooks(level.level_id)
    }

    fun onScrolled(position: Int, offset: Float) {
    }

    override fun toString(): String {
        // Only kind 20 appends the payload to the default text.
        return if (kind == 20) super.toString() + "{fragment=" + payload + "}" else super.toString()
    }

    override fun onDataChange(snapshot: DataSnapshot) {
        snapshot.value
        DebugLog.logEvent()
        val mainActivity = payload as MainActivity
        // Snapshots that arrive while the activity is not resumed are dropped, and no reset
        // happens.
        if (mainActivity.isResumed) {
            if (snapshot.value != null) {
                try {
                    for (child in snapshot.children) {
                        val streakSummary = child.getValue(StreakSummary::class.java)
                        // A child that does not map to StreakSummary throws at !!. The catch then
                        // logs the error and skips the reset below, so one bad child blocks the
                        // reset for the whole snapshot.
                        AnalyticsEvents.trackStreakCompleted(streakSummary!!.streak_completion, streakSummary.earned_stars)
                    }
                    mainActivity.appPreferences.putBoolean2("RESET_STREAK_FIREBASE", true)
                    MainActivity.resetFirebaseData(mainActivity)
                } catch (ignored: Exception) {
                    DebugLog.logError()
                }
            } else {
                // An empty snapshot has nothing to track and goes straight to the reset.
                mainActivity.appPreferences.putBoolean2("RESET_STREAK_FIREBASE", true)
                MainActivity.resetFirebaseData(mainActivity)
            }
        }
    }

    companion object {
        @JvmField
        var instance: DispatchHandler? = null

        /**
         * Kind 18 gets null, and every other kind gets a new ExecutorHolder, including the kind 0
         * singleton.
         */
        private fun createPayload(kind: Int): Any? {
            return when (kind) {
                18 -> null
                else -> ExecutorHolder()
            }
        }

        @JvmStatic
        fun getInstance(): DispatchHandler? {
            // Locking happens only on the first call, and null is checked again inside the lock so
            // that two racing callers build just one instance.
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

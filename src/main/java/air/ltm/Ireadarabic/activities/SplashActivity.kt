/*
 * Decides where the app goes at launch. It prunes stored announcement flags and requests the
 * common settings. It then resolves an incoming link or, when there is no link, the Play install
 * referrer, and routes to onboarding, login, the level exam, purchase, AI results or the main
 * screen. Plain query links are read by parseDeepLink into a DeepLinkModel; dispatchDeepLink
 * unwraps SSO and router forms, and handleDeepLink picks the screen for each action. Most failure
 * paths end in navigateOnce, whose proceeded flag lets only its first call reach navigateNext.
 */
package air.ltm.Ireadarabic.activities

import api.ApiUtils
import air.ltm.Ireadarabic.MyApplication
import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.ai_evaluation.AiEvaluationActivity
import air.ltm.Ireadarabic.auth.AuthActivity
import air.ltm.Ireadarabic.auth.packages.PurchaseActivity
import air.ltm.Ireadarabic.base.BaseActivity
import air.ltm.Ireadarabic.entities.models.commonsettings.CommonSettingsResponse
import air.ltm.Ireadarabic.entities.models.deeplink.DeepLinkModel
import air.ltm.Ireadarabic.levelexam.LevelExamPrevActivity
import air.ltm.Ireadarabic.onboarding.OnBoardingActivity
import air.ltm.Ireadarabic.utilities.UiUtils
import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Base64
import android.view.View
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.view.WindowManager
import app.bridge.CommonSettingsListener
import app.bridge.DynamicLinkHandler
import app.bridge.ModeDispatchCallback
import com.android.installreferrer.api.InstallReferrerClient
import com.android.volley.Request
import com.android.installreferrer.api.InstallReferrerStateListener
import com.google.firebase.FirebaseApp
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.gson.Gson
import java.io.UnsupportedEncodingException
import java.net.URL
import java.net.URLDecoder
import java.nio.charset.StandardCharsets
import java.util.concurrent.TimeUnit
import logging.DebugLog
import app.network.ApiRequest
import app.tasks.DispatchRunnable

@SuppressLint("CustomSplashScreen")
class SplashActivity : BaseActivity(), InstallReferrerStateListener {

    /**
     * Held from startConnection until endReferrerConnection, which sets it back to null even if
     * closing throws.
     */
    var installReferrerClient: InstallReferrerClient? = null
    /**
     * Set by navigateOnce on its first call so that referrer callbacks and link failures cannot
     * route twice; direct calls to navigateNext do not check it.
     */
    var proceeded = false

    /**
     * A null URI goes straight to routing; otherwise Firebase resolves the link asynchronously and
     * passes the outcome to the registered listeners, which also receive the original uri.
     */
    fun handleDynamicLink(uri: Uri?) {
        if (uri == null) {
            navigateOnce()
            return
        }

        // getInstance on the default FirebaseApp is serialized on the class object.
        val instance: FirebaseDynamicLinks = synchronized(FirebaseDynamicLinks::class.java) {
            FirebaseDynamicLinks.getInstance(FirebaseApp.getInstance())
        }
        val pendingdynamicLinkData = instance.getDynamicLink(uri)
        pendingdynamicLinkData.addOnCanceledListener(ModeDispatchCallback(0))
        // The same handler type is registered for both failure and success, each given the
        // original uri.
        pendingdynamicLinkData.addOnFailureListener(DynamicLinkHandler(this, uri))
        pendingdynamicLinkData.addOnSuccessListener(DynamicLinkHandler(this, uri))
    }

    /**
     * Any non-OK code, for example service unavailable or feature not supported, closes the client
     * and routes without referrer data.
     */
    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        if (responseCode != InstallReferrerClient.InstallReferrerResponse.OK) {
            endReferrerConnection()
            navigateOnce()
            return
        }

        // On OK nothing routes here; the follow-up runs on a new thread, off the main thread.
        Thread(DispatchRunnable(9, this)).start()
    }

    /**
     * A dropped service connection is handled the same way as a failed setup.
     */
    override fun onInstallReferrerServiceDisconnected() {
        endReferrerConnection()
        navigateOnce()
    }

    /**
     * Errors while closing are logged, not rethrown, and finally clears the field, so a second
     * call does nothing.
     */
    fun endReferrerConnection() {
        try {
            installReferrerClient?.endConnection()
        } catch (e: Exception) {
            DebugLog.logError()
        } finally {
            installReferrerClient = null
        }
    }

    /**
     * Returns null for a null or opaque URI such as mailto:, where Uri.getQueryParameter would
     * throw, and for any exception during the lookup.
     */
    fun getQueryParam(uri: Uri?, key: String?): String? {
        if (uri == null || !uri.isHierarchical()) return null
        try {
            return uri.getQueryParameter(key)
        } catch (e: Exception) {
            DebugLog.logError()
            return null
        }
    }

    /**
     * Counts distinct parameter names, because the names come back as a set: ?a=1&a=2&b=3 gives 2.
     */
    fun countQueryParams(uri: Uri?): Int {
        if (uri == null || !uri.isHierarchical()) return 0
        try {
            val params = uri.getQueryParameterNames()
            return if (params != null) params.size else 0
        } catch (e: Exception) {
            DebugLog.logError()
            return 0
        }
    }

    /**
     * A null rawUrl routes through navigateNext directly, without the proceeded guard.
     */
    fun dispatchDeepLink(model: DeepLinkModel, rawUrl: String?) {
        if (rawUrl == null) {
            navigateNext()
            return
        }

        // SSO links never use the passed model; they are parsed from rawUrl and end either in
        // LoginByToken or in navigateOnce.
        if (rawUrl.contains("SSO")) {
            var uri: Uri?
            try {
                uri = Uri.parse(rawUrl)
            } catch (e: Exception) {
                DebugLog.logError()
                navigateOnce()
                return
            }

            if (uri == null || !uri.isHierarchical) {
                navigateOnce()
                return
            }

            // The action may come from the nested "link" parameter; token and vendor always come from the outer link
            var linkUri: Uri? = uri
            if (rawUrl.contains("link=")) {
                val link = getQueryParam(uri, "link")
                if (!TextUtils.isEmpty(link)) {
                    try {
                        linkUri = Uri.parse(link)
                    } catch (e: Exception) {
                        DebugLog.logError()
                        navigateOnce()
                        return
                    }

                }
            }

            // The outer URI needs at least three distinct names: ?token=t&vendor=v&link=... passes
            // with exactly 3.
            val validParams = countQueryParams(uri)
            if (validParams < 3) {
                navigateOnce()
                return
            }

            val action = getQueryParam(linkUri, "action")
            val token = getQueryParam(uri, "token")
            val vendor = getQueryParam(uri, "vendor")

            DebugLog.log()

            // Only vendor_login with a token logs in; vendor may still be null.
            if ("vendor_login" == action && token != null) {
                LoginByToken(token, vendor)
                return
            }

            navigateOnce()
            return
        }

        // A model without an action is rebuilt only from router links; any other link without an
        // action goes to navigateOnce.
        if (model.action == null) {
            if (rawUrl.contains("router")) {
                var uri: Uri?
                try {
                    uri = Uri.parse(urlDecode(rawUrl)!!)
                } catch (e: Exception) {
                    DebugLog.logError()
                    navigateOnce()
                    return
                }

                uri.toString()
                DebugLog.log()

                val splitaddess = uri.toString().split("link=".toRegex()).dropLastWhile { it.isEmpty() }

                if(splitaddess.size != 2) {
                    navigateOnce()
                    return
                }

                val realLink = splitaddess[1]

                try {
                    uri = Uri.parse(realLink)
                } catch (e: Exception) {
                    DebugLog.logError()
                    navigateOnce()
                    return
                }

                // Same field order as parseDeepLink, but read from the nested link; preview_url is
                // URL-decoded once more.
                val newModel = DeepLinkModel(
                    getQueryParam(uri, "action"),
                    getQueryParam(uri, "content_id"),
                    getQueryParam(uri, "user_id"),
                    getQueryParam(uri, "title"),
                    getQueryParam(uri, "orientation"),
                    urlDecode(getQueryParam(uri, "preview_url")),
                    getQueryParam(uri, "is_article"),
                    getQueryParam(uri, "book_title"),
                    getQueryParam(uri, "is_pdf"),
                    getQueryParam(uri, "ai_assignment")
                )

                // The original rawUrl is passed on rather than realLink, so ai_evaluation_results
                // looks for result_id in the outer query.
                handleDeepLink(newModel, rawUrl)
            } else navigateOnce()
        } else handleDeepLink(model, rawUrl)
    }

    /**
     * Routes by action. Null, reminder_login and open_app take the normal path. Registration opens
     * PurchaseActivity only when the user is logged out. ai_evaluation_results opens the result.
     * Every other action, including registration while logged in, goes through the token check.
     */
    fun handleDeepLink(model: DeepLinkModel, rawUrl: String?) {
        DebugLog.log()
        val isLoggedIn = mContext.isLoggedIn()
        val action = model.action

        if(action == null)
            navigateNext()
        else if ("reminder_login" == action || "open_app" == action)
            navigateNext()
        else if ("registration" == action && isLoggedIn == false) {
            val intent = Intent(mContext, PurchaseActivity::class.java)
            intent.putExtra("FROM_PRODUCT_NAME", "DEEP_LINK")
            mContext.startActivity(intent)
            mContext.finish()
        } else if ("ai_evaluation_results" == action) {
            DebugLog.log()
            var resultId: String? = null

            // result_id is split by hand from the raw query and is not URL-decoded:
            // ?x=1&result_id=42 gives 42. A malformed URL or a missing value leaves resultId null,
            // which falls back to navigateNext.
            try {
                val url = URL(rawUrl)
                val query = url.query
                if (query != null) {
                    val pair = query.split("&")
                        .map { entry -> entry.split("=") }
                        .firstOrNull { p -> p.firstOrNull() == "result_id" }
                    resultId = pair?.getOrNull(1)
                }
            } catch (ignored: Exception) { }

            if (resultId != null) {
                val intent = Intent(mContext, AiEvaluationActivity::class.java)
                intent.putExtra("evaluation_id", resultId)
                mContext.startActivity(intent)
                mContext.finish()
            } else navigateNext()
        } else {
            DebugLog.log()

            model.action
            model.is_pdf

            // Without stored student info the session is marked logged out and the user is sent to
            // login, and the link is not kept.
            if(getIraStudentInfoDB() == null) {
                appPreferences.putBoolean2("is_loged_in", false)
                mContext.startActivity(Intent(mContext, AuthActivity::class.java))
                mContext.finish()
            } else {
                val token = getStudentToken()

                var body = ""

                // The token is split on dots and its second segment is decoded as URL-safe Base64
                // into JSON; a token with fewer than two segments throws at parts[1] and lands in
                // the catch.
                try {
                    // Decode the payload segment of the token
                    val parts: Array<String?> = token.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }
                        .toTypedArray()
                    try {
                        body = String(Base64.decode(parts[1], Base64.URL_SAFE), StandardCharsets.UTF_8)
                    } catch (e: UnsupportedEncodingException) {
                    }

                    val userData = Gson().fromJson(body, UiUtils::class.java)
                    if(userData == null)
                        throw NullPointerException()
                    throw ClassCastException()
                } catch (e: Exception) {
                    DebugLog.logError()
                    // The raw link is kept under DEEP_LINK before the session is marked logged out
                    // and login opens.
                    appPreferences.putString2("DEEP_LINK", rawUrl)
                    appPreferences.putBoolean2("is_loged_in", false)
                    mContext.startActivity(Intent(mContext, AuthActivity::class.java))
                    mContext.finish()
                }
            }
        }
    }

    /**
     * Entry point for plain query links: opaque URIs and URIs with no query names route at once;
     * otherwise each known parameter is copied into a DeepLinkModel.
     */
    fun parseDeepLink(uri: Uri?) {
        if (uri == null) {
            navigateOnce()
            return
        }

        if (!uri.isHierarchical() || countQueryParams(uri) == 0) {
            DebugLog.log()
            navigateOnce()
            return
        }

        val model = DeepLinkModel(
            getQueryParam(uri, "action"),
            getQueryParam(uri, "content_id"),
            getQueryParam(uri, "user_id"),
            getQueryParam(uri, "title"),
            getQueryParam(uri, "orientation"),
            urlDecode(getQueryParam(uri, "preview_url")),
            getQueryParam(uri, "is_article"),
            getQueryParam(uri, "book_title"),
            getQueryParam(uri, "is_pdf"),
            getQueryParam(uri, "ai_assignment")
        )

        // The whole URL is decoded before dispatch, so the contains checks in dispatchDeepLink see
        // decoded text, for example link%3D becomes link=.
        dispatchDeepLink(model, urlDecode(uri.toString()))
    }

    /**
     * A student counts as logged in only with both stored info and the is_loged_in flag. When
     * logged in, a pending level exam comes first; otherwise any of the three registration or
     * profile status flags sends the user to AuthActivity, and MainActivity is the default. When
     * logged out, a first run (onboarding not yet viewed) records the first-launch flag and a
     * rating timestamp in seconds and shows onboarding; later runs show login.
     */
    fun navigateNext() {
        val isLoggedInStudent = getIraStudentInfoDB() != null && appPreferences.getBoolean("is_loged_in")

        if (isLoggedInStudent) {
            if(appPreferences.getBoolean("STATUS_HAS_LEVEL_EXAM") && appPreferences.getBoolean("STATUS_LEVEL_EXAM_DONE") == false) {
                val intent = Intent(mContext, LevelExamPrevActivity::class.java)
                intent.flags =
                    Intent.FLAG_ACTIVITY_CLEAR_TOP
                mContext.startActivity(intent)
                mContext.finish()
            } else {
                getIraStudentInfoDB()
                if (mContext.appPreferences.getBoolean("STATUS_REGISTRATION_STEP2") || mContext.appPreferences.getBoolean(
                        "STATUS_CHANGE_CLASS") || mContext.appPreferences.getBoolean(
                        "STATUS_UPDATE_STUDENT_NAME")) {

                    val intent = Intent(mContext, AuthActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                    mContext.startActivity(intent)
                    mContext.finish()
                } else {
                    val intent = Intent(mContext, MainActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                    mContext.startActivity(intent)
                    mContext.finish()
                }
            }
        } else {
            if(mContext.appPreferences.getBoolean("is_on_boarding_viewed") == false) {
                appPreferences.putBoolean2("is_first_launch", true)
                appPreferences.putLong2("timestamp_of_rating", TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()))
                startActivity(Intent(mContext, OnBoardingActivity::class.java))
            } else
                mContext.startActivity(Intent(mContext, AuthActivity::class.java))

            mContext.finish()
        }

        // SplashVideoActivity is started after whichever screen was chosen above, on every path
        // through this method.
        val intent = Intent(mContext, SplashVideoActivity::class.java)

        mContext.startActivity(intent)
    }

    /**
     * Runs navigateNext at most once per activity, and never once the activity is finishing or
     * destroyed.
     */
    fun navigateOnce() {
        if (proceeded) return
        if (isFinishing || isDestroyed) return
        proceeded = true
        navigateNext()
    }

    /**
     * Every finish, including each navigation path, uses the fade animation pair.
     */
    override fun finish() {
        super.finish()

        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The orientation check runs before super.onCreate.
        checkScreenOrientation()

        super.onCreate(savedInstanceState)

        // On API 30 and above, system bars are hidden through the insets controller and a swipe
        // shows them briefly; older versions use the deprecated visibility flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val insetsController = window.insetsController
            if (insetsController != null) {
                insetsController.systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                insetsController.hide(WindowInsets.Type.systemBars())
            }
        } else {
            // Immersive full screen with hidden navigation, translucent navigation bar
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        }
        setContentView(R.layout.activity_splash)
        setContext(this)
        setHasOptionsMenu(false)

        val preferences = appPreferences.prefs
        val allEntries = preferences.all

        // Removes each ANNOUNCEMENTS_REPEATED_SHOWN_BEFORE key whose suffix after the last
        // underscore differs from REMINDER_MESSAGE_ID: with an ID of 17, ..._17 stays and ..._12
        // is removed.
        for (key in allEntries.keys) {
            val savedmId = appPreferences.getString("REMINDER_MESSAGE_ID")
            if (key.startsWith("ANNOUNCEMENTS_REPEATED_SHOWN_BEFORE")) {
                val lastPart = key.substring(key.lastIndexOf('_') + 1)
                if ((lastPart.isEmpty() || lastPart != savedmId)) {
                    preferences.edit()!!.remove(key).apply()
                }
            }
        }

        preferences.edit().apply()
        // Resets the avatar popup flag on every launch of this screen.
        appPreferences.putBoolean2("isAvatarPopupShownForSession", false)

        val lang = mContext.appPreferences.getString("language")
        // The server's address is the base-URL setting (see ApiUtils.getBaseUrl).
        val url = ApiUtils.buildUrl("Common", "getAppSettings", null, lang)

        // Settings are fetched with CommonSettingsListener as both the response listener and the
        // error listener, and the request is tagged in the queue with this class's simple name.
        val request =
            ApiRequest(Request.Method.GET, url, CommonSettingsResponse::class.java, HashMap<String, String>(),
                CommonSettingsListener(this), CommonSettingsListener(this))
        request.applyRetryPolicy()
        MyApplication.getInstance().addToRequestQueue(request, this::class.java.simpleName)

        // A launch URI goes to link handling; otherwise the install referrer is queried and
        // routing waits for its callbacks.
        if(intent != null && intent.data != null)
            handleDynamicLink(intent.data)
        else {
            val client = InstallReferrerClient.newBuilder(mContext).build()
            installReferrerClient = client
            client.startConnection(this)
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        // setIntent keeps getIntent in step with the newest link; an intent without data triggers
        // nothing else.
        setIntent(intent)

        if(intent != null && intent.data != null)
            handleDynamicLink(intent.data)
    }

    companion object {
        /**
         * Null or empty input becomes an empty string; otherwise percent escapes and + are decoded
         * as UTF-8, so a%20b+c gives "a b c". If the encoding is unsupported, the input is
         * returned unchanged.
         */
        fun urlDecode(value: String?): String? {
            try {
                return if (value == null || value.length == 0) "" else URLDecoder.decode(
                    value,
                    "UTF-8"
                )
            } catch (e: UnsupportedEncodingException) {
                DebugLog.logError()
            }
            return value
        }
    }
}

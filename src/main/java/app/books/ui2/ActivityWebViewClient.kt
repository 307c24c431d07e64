/*
 * Adapts one WebViewClient to several host screens, with the integer pageType chosen at
 * construction deciding which screen-specific branch runs in each callback. When a page finishes,
 * the client casts the stored activity to the concrete screen class for that pageType and swaps
 * loading or native views for the web content. A pageType paired with the wrong activity class
 * therefore throws ClassCastException at page finish. SSL errors cancel the load for several page
 * types. For pageType 5, the URL-loading hook parses a login callback path into stored credentials
 * and then finishes the host screen with a result.
 */
package app.books.ui2

import air.ltm.Ireadarabic.activities.OnBoardingWebViewActivity
import air.ltm.Ireadarabic.activities.PlacementWebViewActivity
import air.ltm.Ireadarabic.activities.SurveyWebViewActivity
import air.ltm.Ireadarabic.activities.WorksheetPrevActivity
import air.ltm.Ireadarabic.base.BaseActivity
import air.ltm.Ireadarabic.chromeTab.WebviewActivity
import air.ltm.Ireadarabic.entities.models.ClasseraModel
import air.ltm.Ireadarabic.games.GameActivity
import air.ltm.Ireadarabic.mylevel.BooksWebPrevActivity
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.http.SslError
import android.text.TextUtils
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebView
import android.webkit.WebViewClient
import com.google.gson.GsonBuilder
import layout.GlobalLayoutDispatcher
import logging.DebugLog

/**
 * pageType is fixed for the client's lifetime, and each callback branches on it. Values without an
 * explicit branch fall to the else cases.
 */
class ActivityWebViewClient(val activity: BaseActivity, val pageType: Int) : WebViewClient() {

    override fun onPageStarted(view: WebView?, url: String?, bitmap: Bitmap?)         {

        when (pageType) {

            // Only pageType 4 logs the start, and every type still reaches the default handling.
            4 -> {
                DebugLog.log()
                super.onPageStarted(view, url, bitmap)
            }


            else -> {
                super.onPageStarted(view, url, bitmap)
            }
        }

    }


    /**
     * Every branch calls super. The numbered branches call it first, while the else branch calls
     * it only after its own work.
     */
    override fun onPageFinished(view: WebView?, url: String?) {
        when (pageType) {
            // The book preview hides both the content and loading layouts and sets the spotlight
            // preference at most once. intent.extras!! throws if the activity was started without
            // extras.
            0 -> {
                super.onPageFinished(view, url)
                (activity as BooksWebPrevActivity).apply {
                    contentLayout!!.visibility = View.GONE
                    loadingLayout!!.visibility = View.GONE

                    if (intent.extras!!.getBoolean("SHOW_RECORDING") &&
                        !appPreferences.getBoolean("READ_SPOTLIGHT")) {
                        appPreferences.putBoolean2("READ_SPOTLIGHT", true)
                    }
                    webViewResumed = true

                    // Media on this page may autoplay without a tap, whereas pageTypes 1 to 4
                    // require a gesture.
                    view!!.settings.mediaPlaybackRequiresUserGesture =
                        false

                    // A new listener is added on every page finish, so repeated loads in the same
                    // activity register more than one.
                    startRecordButton.viewTreeObserver.addOnGlobalLayoutListener(
                        GlobalLayoutDispatcher(5, this@ActivityWebViewClient))

                }
            }

            // pageTypes 1 to 4 all reveal the web view and hide their native header, footer and
            // panel views with INVISIBLE, which keeps the space those views occupy in the layout.
            1 -> {
                super.onPageFinished(view, url)
                (activity as OnBoardingWebViewActivity).run {
                    binding.webView.visibility = View.VISIBLE
                    binding.bottomPanel.root.visibility = View.INVISIBLE
                    binding.footer.root.visibility = View.INVISIBLE
                    binding.header.root.visibility = View.INVISIBLE
                    view?.settings?.mediaPlaybackRequiresUserGesture = true
                }
            }
            2 -> {
                super.onPageFinished(view, url)
                (activity as PlacementWebViewActivity).run {
                    // Once skipPressed is set, the native views are left as they are and only the
                    // media setting changes.
                    if (!skipPressed) {
                        binding.webView.visibility = View.VISIBLE
                        binding.bottomPanel.root.visibility = View.INVISIBLE
                        binding.footer.root.visibility = View.INVISIBLE
                        binding.header.root.visibility = View.INVISIBLE
                    }

                    view?.settings?.mediaPlaybackRequiresUserGesture = true
                }
            }
            3 -> {
                super.onPageFinished(view, url)
                (activity as SurveyWebViewActivity).run {
                    binding.webView.visibility = View.VISIBLE
                    binding.bottomPanel.root.visibility = View.INVISIBLE
                    binding.footer.root.visibility = View.INVISIBLE
                    binding.header.root.visibility = View.INVISIBLE
                    view?.settings?.mediaPlaybackRequiresUserGesture = true
                }
            }
            4 -> {
                super.onPageFinished(view, url)
                (activity as WorksheetPrevActivity).apply {
                    binding.run {
                        webView.visibility = View.VISIBLE
                        searchBar.root.visibility = View.INVISIBLE
                        headerBar.root.visibility = View.INVISIBLE
                        footerBar.root.visibility = View.INVISIBLE
                    }

                    view?.settings?.mediaPlaybackRequiresUserGesture = true
                }
            }
            // pageType 5 only hides the loading overlay.
            5 -> {
                super.onPageFinished(view, url)
                (activity as WebviewActivity).loadingLayout.visibility = View.GONE
            }
            else -> {
                // Any other pageType, including 6, is treated as a game page. A script passes the
                // page's html element markup, rewrapped in html tags, to showHTML on window.app,
                // and the web layout is then hidden.
                view!!.run {
                    loadUrl("javascript:window.app.showHTML('<html>'+document.getElementsByTagName('html')[0].innerHTML+'</html>');")
                    (activity as GameActivity).webLayout.visibility = View.GONE
                }
                super.onPageFinished(view, url)


            }
        }
    }


    /**
     * pageTypes 1 to 4 cancel when a handler is given; with a null handler they return without
     * calling super. pageType 6 cancels unconditionally and throws on a null handler. Every other
     * type uses the default handling.
     */
    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {

        when (pageType) {
            1 -> {
                if (handler != null) {
                    handler.cancel()
                    return
                }
            }
            2 -> {
                if (handler != null) {
                    handler.cancel()
                    return
                }
            }
            3 -> {
                if (handler != null) {
                    handler.cancel()
                    return
                }
            }
            4 -> {
                if (handler != null) {
                    handler.cancel()
                    return
                }
            }
            6 -> {
                handler!!.cancel()
                return
            }

            else -> {
                super.onReceivedSslError(view, handler, error)
            }
        }

    }

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {

        when (pageType) {
            // Only a WebviewActivity flagged with hasSpecialType inspects URLs. Without the flag,
            // the URL follows the default handling.
            5 -> {
                DebugLog.log()
                val webviewActivity = activity as WebviewActivity
                if (webviewActivity.hasSpecialType) {
                    try {
                        // Everything after "login_webview/" becomes path[1]. Trailing empty pieces
                        // are dropped, so a URL ending exactly at that marker yields one element
                        // and is ignored. Example: …/login_webview/token:abc/student_id:12 gives
                        // path[1] = token:abc/student_id:12.
                        val path = url?.trim()?.split("login_webview/".toRegex())?.dropLastWhile { it.isEmpty() }

                        if (path != null && path.size >= 2) {
                            // Turns "key:value/key:value" into a JSON object
                            val tokens =
                                "{\"" + path[1].replace("/", "\",\"").replace(":", "\":\"") + "\"}"
                            // For the example, tokens becomes {"token":"abc","student_id":"12"}. A
                            // value that itself holds ':' or '/' yields text that fails to parse,
                            // which lands in the catch.
                            val gsonBuilder =
                                GsonBuilder()
                            gsonBuilder.setLenient()
                            val classeraModel = gsonBuilder.create().fromJson(tokens, ClasseraModel::class.java) as ClasseraModel
                            webviewActivity.appPreferences.putString2(
                                "CLASSERA_INTEGRATION_AUTH_TOKEN",
                                classeraModel.token
                            )
                            // student_id is preferred, and user_id is stored instead when
                            // student_id is null or empty.
                            var userId = classeraModel.student_id
                            if (TextUtils.isEmpty(userId)) {
                                userId = classeraModel.user_id
                            }
                            webviewActivity.appPreferences.putString2("TOKEN_CLASSERA", userId)
                            // After both values are stored, the activity finishes with result code
                            // 2020. Control then still falls through to super's answer below
                            // rather than returning true.
                            webviewActivity.setResult(2020, Intent())
                            webviewActivity.finish()
                            classeraModel.toString()
                            DebugLog.log()
                        }
                    } catch (e: Exception) {
                        // Any failure while parsing or storing finishes the activity as cancelled
                        // and reports the URL as handled.
                        e.printStackTrace()
                        webviewActivity.setResult(Activity.RESULT_CANCELED, Intent())
                        webviewActivity.finish()
                        return true
                    }

                }

                return super.shouldOverrideUrlLoading(view, url)
            }
            else -> {
                return super.shouldOverrideUrlLoading(view, url)
            }
        }
    }

}

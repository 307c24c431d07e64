/*
 * Hides the native search, header and footer bars of the hosting screen once its WebView page
 * finishes loading, sets that screen's rule for starting media, and cancels every page load that
 * hits a TLS certificate error. One client serves several screens: the mode fixed at construction
 * picks a branch in each callback. In onPageFinished that branch casts the stored activity to the
 * matching screen type to reach its view binding. Load errors go to the default WebViewClient
 * handling, and some modes also call DebugLog.
 */
package app.web

import air.ltm.Ireadarabic.activities.QuizWebViewActivity
import air.ltm.Ireadarabic.avatar.AvatarWebViewActivity
import air.ltm.Ireadarabic.base.BaseActivity
import air.ltm.Ireadarabic.experiment.ExperimentQuizActivity
import air.ltm.Ireadarabic.levelexam.LevelExamPrevWebActivity
import android.net.http.SslError
import android.os.Build
import android.view.View
import android.webkit.ClientCertRequest
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import logging.DebugLog

// mode: 0 = level exam, 1 = quiz, 2 = avatar, otherwise experiment quiz
class ActivityWebViewClient : WebViewClient {

    /**
     * Held for the client's lifetime. onPageFinished downcasts it, so its runtime type must match
     * mode, or a ClassCastException is thrown when the first page finishes.
     */
    val activity: BaseActivity
    val mode: Int

    /**
     * The caller must pair mode with the matching activity type; nothing here checks the pairing.
     */
    constructor(activity: BaseActivity, mode: Int) {
        this.mode = mode
        this.activity = activity
    }

    /**
     * Shortcut for the avatar screen: mode is fixed at 2, so the cast in onPageFinished always
     * matches.
     */
    constructor(avatarWebViewActivity: AvatarWebViewActivity) {
        this.mode = 2
        this.activity = avatarWebViewActivity
    }

    /**
     * Every mode defers to the default handling.
     */
    override fun onLoadResource(view: WebView?, url: String?) {
        when (this.mode) {
            2 -> {
                super.onLoadResource(view, url)
            }

            else -> {
                super.onLoadResource(view, url)
            }
        }
    }

    /**
     * Runs after each page load, so the visibility changes are applied again on every navigation
     * inside the WebView.
     */
    override fun onPageFinished(view: WebView?, url: String?) {
        when (this.mode) {
            0 -> {
                super.onPageFinished(view, url)
                val levelExamPrevWebActivity = this.activity as LevelExamPrevWebActivity
                val webContentBinding = levelExamPrevWebActivity.binding
                // Shows the WebView and hides the search, header and footer bars with INVISIBLE,
                // which keeps their layout space reserved.
                webContentBinding.webView.visibility = View.VISIBLE
                webContentBinding.searchBar.contentLayout.visibility = View.INVISIBLE
                webContentBinding.headerBar.content.visibility = View.INVISIBLE
                webContentBinding.footerBar.actions.visibility = View.INVISIBLE
                // From here on, media started by the page needs a user gesture.
                view?.settings?.mediaPlaybackRequiresUserGesture = true
            }

            1 -> {
                super.onPageFinished(view, url)
                (this.activity as QuizWebViewActivity).showWebViewOnly()
                view?.settings?.mediaPlaybackRequiresUserGesture = true
            }

            2 -> {
                super.onPageFinished(view, url)
                val avatarWebViewActivity = this.activity as AvatarWebViewActivity
                // Uses GONE, unlike the other modes, so these bars give up their layout space; the
                // footer and the WebView's visibility are not touched.
                avatarWebViewActivity.binding.searchBar.contentLayout.visibility = View.GONE
                avatarWebViewActivity.binding.headerBar.content.visibility = View.GONE
                // Only the avatar mode lets page media start without a user tap.
                view?.settings?.mediaPlaybackRequiresUserGesture = false
            }

            else -> {
                super.onPageFinished(view, url)
                val experimentQuizActivity = this.activity as ExperimentQuizActivity
                experimentQuizActivity.binding.webView.visibility = View.VISIBLE
                experimentQuizActivity.binding.searchBar.contentLayout.visibility = View.INVISIBLE
                experimentQuizActivity.binding.headerBar.content.visibility = View.INVISIBLE
                experimentQuizActivity.binding.footerBar.actions.visibility = View.INVISIBLE
                view?.settings?.mediaPlaybackRequiresUserGesture = true
            }
        }
    }

    /**
     * Both branches use the default client-certificate handling.
     */
    override fun onReceivedClientCertRequest(view: WebView?, request: ClientCertRequest?) {
        when (this.mode) {
            2 -> {
                super.onReceivedClientCertRequest(view, request)
            }

            else -> {
                super.onReceivedClientCertRequest(view, request)
            }
        }
    }

    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        when (this.mode) {
            0 -> {
                super.onReceivedError(view, request, error)
                DebugLog.log()
            }

            1 -> {
                super.onReceivedError(view, request, error)
                // WebResourceError.getErrorCode exists only from API 23, so below that level this
                // mode does not log. A null error throws NullPointerException at the !!.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    error!!.errorCode.toString()
                    DebugLog.log()
                }
            }

            2 -> {
                super.onReceivedError(view, request, error)
            }

            else -> {
                super.onReceivedError(view, request, error)
                DebugLog.log()
            }
        }
    }

    override fun onReceivedHttpError(
        view: WebView?,
        request: WebResourceRequest?,
        errorResponse: WebResourceResponse?
    ) {
        when (this.mode) {
            1 -> {
                super.onReceivedHttpError(view, request, errorResponse)
                // A null errorResponse throws NullPointerException at the !!.
                errorResponse!!.statusCode.toString()
                DebugLog.log()
            }

            2 -> {
                super.onReceivedHttpError(view, request, errorResponse)
            }

            else -> {
                super.onReceivedHttpError(view, request, errorResponse)
            }
        }
    }

    /**
     * Every mode cancels the request, so a page with a certificate error is not loaded. Mode 0 and
     * the fallback call DebugLog first; the default super handling is never called here.
     */
    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        when (this.mode) {
            0 -> {
                DebugLog.log()
                handler?.cancel()
            }

            1 -> {
                handler?.cancel()
            }

            2 -> {
                handler?.cancel()
            }

            else -> {
                DebugLog.log()
                handler?.cancel()
            }
        }
    }
}

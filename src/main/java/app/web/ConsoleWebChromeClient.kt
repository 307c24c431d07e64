/*
 * Sends WebView JavaScript console messages and alerts to logging, and the mode passed at
 * construction chooses how. Some modes call DebugLog. Others build a line from the message text,
 * the source line number and the source id, then write it with Log.d under a fixed tag. Every
 * branch returns the result of the default WebChromeClient method, so logging never changes how
 * WebView treats the message or alert.
 */
package app.web

import android.util.Log
import android.webkit.ConsoleMessage
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebView
import logging.DebugLog

class ConsoleWebChromeClient(val mode: Int) : WebChromeClient() {

    override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
        when (this.mode) {
            0 -> {
                consoleMessage?.message()
                DebugLog.log()
                return super.onConsoleMessage(consoleMessage)
            }

            1 -> {
                DebugLog.log()
                return super.onConsoleMessage(consoleMessage)
            }

            2 -> {
                DebugLog.log()
                return super.onConsoleMessage(consoleMessage)
            }

            3 -> {
                DebugLog.log()
                return super.onConsoleMessage(consoleMessage)
            }

            4 -> {
                DebugLog.log()
                return super.onConsoleMessage(consoleMessage)
            }

            5 -> {
                val tag = "IRAT___MyApplication"
                val msg =
                    "${consoleMessage?.message()} -- From line ${consoleMessage?.lineNumber()} of ${consoleMessage?.sourceId()}"
                Log.d(tag, msg)
                return super.onConsoleMessage(consoleMessage)
            }

            6 -> {
                // Mode 6 and the fallback share this tag, so their lines can't be told apart in
                // logcat.
                val tag = "IRA___MyApplication"
                val msg =
                    "${consoleMessage?.message()} -- From line ${consoleMessage?.lineNumber()} of ${consoleMessage?.sourceId()}"
                Log.d(tag, msg)
                return super.onConsoleMessage(consoleMessage)
            }

            7 -> {
                // Mode 7 uses its own tag, so its lines can be filtered apart from the other
                // formatting modes.
                val tag = "IRA___ChromeTab"
                val msg =
                    "${consoleMessage?.message()} -- From line ${consoleMessage?.lineNumber()} of ${consoleMessage?.sourceId()}"
                Log.d(tag, msg)
                return super.onConsoleMessage(consoleMessage)
            }

            8 -> {
                consoleMessage?.message()
                DebugLog.log()
                return super.onConsoleMessage(consoleMessage)
            }

            else -> {
                val tag = "IRA___MyApplication"
                val msg =
                    "${consoleMessage?.message()} -- From line ${consoleMessage?.lineNumber()} of ${consoleMessage?.sourceId()}"
                Log.d(tag, msg)
                return super.onConsoleMessage(consoleMessage)
            }
        }
    }

    /**
     * Only modes 1, 2, 4 and 6 log anything. All modes keep the default alert handling, including
     * how the JsResult is answered.
     */
    override fun onJsAlert(
        view: WebView?,
        url: String?,
        message: String?,
        result: JsResult?
    ): Boolean {
        when (this.mode) {
            1 -> {
                DebugLog.log()
                return super.onJsAlert(view, url, message, result)
            }

            2 -> {
                DebugLog.log()
                return super.onJsAlert(view, url, message, result)
            }

            4 -> {
                DebugLog.log()
                return super.onJsAlert(view, url, message, result)
            }

            6 -> {
                // Unlike the console path, only the alert text is logged, prefixed with the tag
                // itself; a null message prints as "null".
                Log.d("IRA___MyApplication", "IRA___MyApplication $message")
                return super.onJsAlert(view, url, message, result)
            }

            else -> return super.onJsAlert(view, url, message, result)
        }
    }
}

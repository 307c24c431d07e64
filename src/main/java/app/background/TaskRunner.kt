package app.background

import air.ltm.Ireadarabic.R
import android.content.Context
import android.graphics.Canvas
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.Window
import androidx.fragment.app.FragmentActivity
import app.config.TaskRegistry
import app.popup.PopupManager
import app.task.ResultDispatcher
import app.tutorial.MultiHandler
import com.google.android.exoplayer2.source.MediaLoadData
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.MediaSourceEventListener
import com.microsoft.identity.client.PublicClientApplication
import io.sentry.ILogger
import io.sentry.SentryLevel
import io.sentry.android.core.BuildInfoProvider
import io.sentry.android.core.internal.util.FirstDrawDoneListener
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutorService

/**
 * The four slots are cast by each branch, so a caller must pass exactly the types that its kind
 * expects, or run throws ClassCastException. A kind outside 1 to 5 falls into the screenshot
 * branch.
 */
class TaskRunner(
    val primary: Any?,
    val secondary: Any?,
    val tertiary: Any?,
    val quaternary: Any?,
    val kind: Int,
) : Runnable {

    @Suppress("MagicNumber")
    override fun run() {
        when (kind) {
            1 -> { // shows the next queued popup
                val activity = primary as FragmentActivity
                val timezone = secondary as String
                val token = tertiary as String
                val language = quaternary as String
                // The pending flag is cleared before showNext runs, so that call sees no pending
                // popup.
                PopupManager.isPopupPending = false
                PopupManager.showNext(activity, timezone, token, language)
            }

            2 -> {
                val eventDispatcher =
                    primary as MediaSourceEventListener.EventDispatcher
                val event =
                    secondary as MediaSourceEventListener
                val sender =
                        quaternary as MediaLoadData

                event.onDownstreamFormatChanged(
                    eventDispatcher.windowIndex,
                    tertiary as MediaSource.MediaPeriodId?,
                    sender
                )
            }

            4 -> { // creates the MSAL client and reports the outcome on the main thread
                val multiHandler = primary as MultiHandler
                val context = secondary as Context
                val registry = quaternary as TaskRegistry?
                val executor = tertiary as ExecutorService
                try {
                    multiHandler.payload =
                        PublicClientApplication.create(context, R.raw.auth_config)
                            as PublicClientApplication
                    // Success posts ResultDispatcher kind 16 with the handler, and failure posts
                    // kind 17 with the exception. Both run on the main thread.
                    Handler(Looper.getMainLooper()).post(
                        ResultDispatcher(
                            registry,
                            16,
                            multiHandler
                        )
                    )
                } catch (ex: Exception) {
                    Handler(Looper.getMainLooper()).post(ResultDispatcher(registry, 17, ex))
                } finally {
                    // Shutdown runs whether creation succeeded or failed. The result is already
                    // posted to the main looper, so it does not need the executor.
                    executor.shutdown()
                }
            }

            5 -> { // wraps the window callback once a decor view exists
                val window: Window = primary as Window
                // peekDecorView never creates the decor view. Until one exists, neither the
                // callback nor the first-draw listener is applied.
                val decorView: View? = window.peekDecorView()
                if (decorView != null) {
                    window.callback = secondary as Window.Callback?
                    FirstDrawDoneListener.registerForNextDraw(decorView, tertiary as Runnable, quaternary as BuildInfoProvider)
                }
            }

            else -> { // draws the view for a screenshot and always releases the latch
                val view: View? = primary as View?

                val bmp: Canvas? = secondary as Canvas?
                val logger: ILogger? = tertiary as ILogger?
                val countDownLatch: CountDownLatch? = quaternary as CountDownLatch?
                try {
                    view!!.draw(bmp!!)
                } catch (t: Throwable) {
                    logger!!.log(SentryLevel.ERROR, "Taking screenshot failed (view.draw).", t)
                } finally {
                    // The latch is counted down in finally, so a waiting thread is released even
                    // when draw throws. A null view fails at draw and is caught and logged, but a
                    // null logger or latch throws from here.
                    countDownLatch!!.countDown()
                }
            }
        }
    }
}

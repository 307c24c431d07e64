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
import com.google.android.datatransport.TransportScheduleCallback
import com.google.android.datatransport.runtime.EventInternal
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.backends.TransportBackend
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler
import com.google.android.exoplayer2.source.MediaLoadData
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.MediaSourceEventListener
import com.microsoft.identity.client.PublicClientApplication
import com.microsoft.identity.common.internal.fido.AuthFidoChallengeHandler
import io.sentry.ILogger
import io.sentry.SentryLevel
import io.sentry.android.core.A_2
import io.sentry.android.core.d_2
import io.sentry.android.core.internal.util.g_2
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutorService

/**
 * The four slots are cast by each branch, so a caller must pass exactly the types that its kind
 * expects, or run throws ClassCastException. A kind outside 0 to 5 falls into the screenshot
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
            0 -> { // hands the event to its backend and persists it inside the guard
                val sender = primary as DefaultScheduler
                val context = secondary as TransportContext
                val batchCallback = tertiary as TransportScheduleCallback
                val event = quaternary as EventInternal?
                try {
                    val backend: TransportBackend? = sender.backendRegistry[context.backendName]
                    // An unregistered backend name does not throw. The event is dropped and the
                    // callback receives an IllegalArgumentException.
                    if (backend == null) {
                        val errStr = "Transport backend '${context.backendName}' is not registered"
                        DefaultScheduler.LOGGER.warning(errStr)
                        batchCallback.onSchedule(IllegalArgumentException(errStr))
                    } else {
                        // Storing and scheduling run inside the guard through CallbackHandler kind
                        // 0. onSchedule(null) is reached only after that returns, so a failure
                        // there goes to the catch.
                        sender.guard.runCriticalSection(
                            CallbackHandler<Any?>(
                                sender,
                                context,
                                backend.decorate(event),
                                0
                            )
                        )
                        batchCallback.onSchedule(null)
                    }
                } catch (ex: Exception) {
                    // Failures from lookup, decorate or the critical section are logged and passed
                    // to the callback rather than leaving run.
                    DefaultScheduler.LOGGER.warning("Error scheduling event ${ex.message}")
                    batchCallback.onSchedule(ex)
                }
            }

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
                        quaternary as MediaLoadData?

                event.o(
                    eventDispatcher.windowIndex,
                    tertiary as MediaSource.MediaPeriodId?,
                    sender
                )
            }

            3 -> {
                val method = primary as String?
                val fidoChallengeHandler = secondary as AuthFidoChallengeHandler?
                val url = tertiary as String?
                val challenge = quaternary as LinkedHashMap<*, *>?
                AuthFidoChallengeHandler.a(method, fidoChallengeHandler, url, challenge)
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
                // callback nor g_2.a is applied.
                val decorView: View? = window.peekDecorView()
                if (decorView != null) {
                    window.callback = secondary as Window.Callback?
                    g_2.a(decorView, tertiary as d_2?, quaternary as A_2?)
                }
            }

            else -> { // draws the view for a screenshot and always releases the latch
                val view: View? = primary as View?

                val bmp: Canvas? = secondary as Canvas?
                val logger: ILogger? = tertiary as ILogger?
                val countDownLatch: CountDownLatch? = quaternary as CountDownLatch?
                try {
                    view!!.draw(bmp)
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

package logging

import android.util.Log
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Trace points left through the code. Each call hands the place it was called from (class, method
 * and line), the level its name gives and the current tag (set by tag/forTag) to every handler in
 * [handlers]. No handler is added by default, so the trace points cost next to nothing.
 */
object DebugLog {
    /** Receives (priority as in android.util.Log, tag, calling place). */
    @JvmField
    val handlers: MutableList<(Int, String, String) -> Unit> = CopyOnWriteArrayList()

    private var currentTag = "DebugLog"

    @JvmStatic fun tag(tag: String) { currentTag = tag }
    @JvmStatic fun forTag(tag: String) = tag(tag)

    @JvmStatic fun log() = write(Log.DEBUG)
    /** log() with [value] after the calling place. */
    @JvmStatic fun log(value: Any?) {
        if (handlers.isEmpty()) return
        // [0] is getStackTrace, [1] this method, [2] its caller.
        val caller = Thread.currentThread().stackTrace.getOrNull(2)?.toString() ?: ""
        for (handler in handlers) handler(Log.DEBUG, currentTag, "$caller $value")
    }
    @JvmStatic fun logDebug() = write(Log.DEBUG)
    @JvmStatic fun debug() = write(Log.DEBUG)
    @JvmStatic fun trace() = write(Log.VERBOSE)
    @JvmStatic fun begin() = write(Log.VERBOSE)
    @JvmStatic fun logStart() = write(Log.VERBOSE)
    @JvmStatic fun info() = write(Log.INFO)
    @JvmStatic fun i() = write(Log.INFO)
    @JvmStatic fun logInfo() = write(Log.INFO)
    @JvmStatic fun logEvent() = write(Log.INFO)
    @JvmStatic fun logSuccess() = write(Log.INFO)
    @JvmStatic fun report() = write(Log.WARN)
    @JvmStatic fun logFailure() = write(Log.WARN)
    @JvmStatic fun error() = write(Log.ERROR)
    @JvmStatic fun logError() = write(Log.ERROR)
    @JvmStatic fun traceError() = write(Log.ERROR)
    @JvmStatic fun logException() = write(Log.ERROR)
    @JvmStatic fun logStackTrace() = write(Log.ERROR)

    private fun write(priority: Int) {
        if (handlers.isEmpty()) return
        // [0] is getStackTrace, [1] write, [2] the DebugLog method, [3] its caller.
        val caller = Thread.currentThread().stackTrace.getOrNull(3)?.toString() ?: ""
        for (handler in handlers) handler(priority, currentTag, caller)
    }
}

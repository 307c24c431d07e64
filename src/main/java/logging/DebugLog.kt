package logging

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

    @JvmStatic fun log() = write(3)
    /** log() with [value] after the calling place. */
    @JvmStatic fun log(value: Any?) {
        if (handlers.isEmpty()) return
        // [0] is getStackTrace, [1] this method, [2] its caller.
        val caller = Thread.currentThread().stackTrace.getOrNull(2)?.toString() ?: ""
        for (handler in handlers) handler(3, currentTag, "$caller $value")
    }
    @JvmStatic fun logDebug() = write(3)
    @JvmStatic fun debug() = write(3)
    @JvmStatic fun trace() = write(2)
    @JvmStatic fun begin() = write(2)
    @JvmStatic fun logStart() = write(2)
    @JvmStatic fun info() = write(4)
    @JvmStatic fun i() = write(4)
    @JvmStatic fun logInfo() = write(4)
    @JvmStatic fun logEvent() = write(4)
    @JvmStatic fun logSuccess() = write(4)
    @JvmStatic fun report() = write(5)
    @JvmStatic fun logFailure() = write(5)
    @JvmStatic fun error() = write(6)
    @JvmStatic fun logError() = write(6)
    @JvmStatic fun traceError() = write(6)
    @JvmStatic fun logException() = write(6)
    @JvmStatic fun logStackTrace() = write(6)

    private fun write(priority: Int) {
        if (handlers.isEmpty()) return
        // [0] is getStackTrace, [1] write, [2] the DebugLog method, [3] its caller.
        val caller = Thread.currentThread().stackTrace.getOrNull(3)?.toString() ?: ""
        for (handler in handlers) handler(priority, currentTag, caller)
    }
}

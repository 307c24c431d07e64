/*
 * Builds a Handler for a given Looper whose messages are asynchronous where the platform allows.
 * When the companion loads, it also tries to wrap such a handler for the main looper in a
 * HandlerPoster. createMainHandler picks one of three routes by API level and by what reflection
 * finds: the public factory, a hidden constructor, or a plain handler.
 */
package app.handler

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import java.lang.reflect.Constructor

public abstract class MainThreadHandlers {
    public companion object {
        @Volatile
        private var choreographer: Choreographer? = null

        init {
            // runCatching turns any failure of the lookup or of the HandlerPoster constructor into
            // null, so loading the companion does not throw from here; the value stays local to
            // this block.
            val mainHandler: HandlerPoster? =
                runCatching { HandlerPoster(createMainHandler(Looper.getMainLooper()), false) }.getOrNull()
        }

        @JvmStatic
        public fun createMainHandler(looper: Looper): Handler {
            // From API 28 Handler.createAsync exists, and it is static, so it is invoked by
            // reflection with a null receiver.
            if (Build.VERSION.SDK_INT >= 28) {
                return Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java).invoke(null, looper) as Handler
            }
            // Hidden async constructor; a plain handler is used when it is missing
            val constructor: Constructor<Handler> = try {
                Handler::class.java.getDeclaredConstructor(
                    Looper::class.java,
                    Handler.Callback::class.java,
                    Boolean::class.javaPrimitiveType
                )
            } catch (e: NoSuchMethodException) {
                return Handler(looper)
            }
            // The null is the absent Callback and true is the async flag. Only
            // NoSuchMethodException is caught above, so errors thrown by newInstance reach the
            // caller.
            return constructor.newInstance(looper, null, true)
        }
    }
}

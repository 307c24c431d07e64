package broadcast

import android.content.Context
import broadcastqueue.PendingBroadcast

/**
 * Broadcasts of the app that wait to be delivered within the process: a LegacyMessageHandler
 * built around this dispatcher (any type other than 0 and 1) hands each pending broadcast to its
 * receivers on message 1. [pending] is changed only while holding [lock].
 */
class BroadcastDispatcher(@JvmField val context: Context) {
    @JvmField
    val lock = Any()

    @JvmField
    val pending = ArrayList<PendingBroadcast>()
}

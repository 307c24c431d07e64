package broadcast

import android.content.BroadcastReceiver

/** A receiver registered for in-process broadcasts; one that is [dead] was unregistered and gets none. */
class ReceiverEntry(@JvmField val receiver: BroadcastReceiver) {
    @JvmField
    var dead = false
}

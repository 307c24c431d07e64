package broadcastqueue

import android.content.Intent
import broadcast.ReceiverEntry

/** A broadcast waiting to be delivered, with the receivers it goes to. */
class PendingBroadcast(@JvmField val intent: Intent, @JvmField val receivers: ArrayList<ReceiverEntry>)

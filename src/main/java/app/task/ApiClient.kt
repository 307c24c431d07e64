package app.task

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * The broadcast receiver a SpanLayoutHelper registers for its intent filter (kind 0): each matching
 * broadcast resets the helper.
 */
class ApiClient(val kind: Int, val helper: SpanLayoutHelper) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        helper.reset()
    }
}

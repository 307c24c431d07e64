package app.task

import android.content.Context

/**
 * The screen a SpanLayoutHelper works for; its context registers and unregisters the helper's
 * broadcast receiver.
 */
interface HostActivity {
    val context: Context
}

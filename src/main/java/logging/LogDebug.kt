package logging

import android.util.Log

/**
 * Writes the receiver to the debug log, tagged with the simple name of its class.
 */
fun Any?.logDebug() {
    val tag = if (this == null) "null" else this.javaClass.simpleName
    Log.d(tag, toString())
}

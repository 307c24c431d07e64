package helpers

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Argument checks and date formatting for the event serializers.
 */
object CommonUtils {

    /** Returns [value], or throws IllegalArgumentException with [message] when it is null. */
    @JvmStatic
    fun <T> requireNonNull(value: T?, message: String): T = value ?: throw IllegalArgumentException(message)

    /** The date as an ISO 8601 UTC timestamp with milliseconds, e.g. 2024-01-31T12:00:00.000Z. */
    @JvmStatic
    fun getTimestamp(date: Date): String {
        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ROOT)
        format.timeZone = TimeZone.getTimeZone("UTC")
        return format.format(date)
    }
}

package io.sentry.config

import android.util.Base64

/**
 * The app's own encoder for the credentials it sends (user names, passwords, e-mail addresses); it is
 * no part of Sentry, only kept in the package its callers import. The remote setting
 * `enable_encryption_android` switches it on through [enabled]; while off, values go out unchanged.
 */
object ValueEncoder {
    @JvmField
    var enabled: Boolean = false

    /** [value] as is while [enabled] is off, else its Base64 (UTF-8, no line breaks). */
    @JvmStatic
    fun encode(value: String): String =
        if (enabled) Base64.encodeToString(value.toByteArray(Charsets.UTF_8), Base64.NO_WRAP) else value
}

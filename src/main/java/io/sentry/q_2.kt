package io.sentry

import io.sentry.android.replay.i_2
import io.sentry.android.replay.j_2
import java.io.File
import java.io.FilenameFilter
import text.StringUtils

/*
 * Shared file name filter; [a] selects the behaviour:
 * 0 delegates the check to [s_2], any other value collects ".jpg" replay frames
 * named by their timestamp and never accepts a file.
 */
class q_2(@JvmField val a: Int, @JvmField val b: Any?) : FilenameFilter {

    /**
     * Value 0 delegates to s_2; any other value treats b as i_2 and collects frames into its t
     * list.
     */
    override fun accept(dir: File?, name: String): Boolean {
        when (a) {
            0 -> return (b as s_2).a(name)
            else -> {
                val cache = b as i_2
                if (name.endsWith(".jpg")) {
                    val file = File(dir, name)
                    // Only a numeric stem counts, so "1700.jpg" adds timestamp 1700 and
                    // "frame.jpg" is skipped.
                    val timestamp = StringUtils.toLongOrNull(StringUtils.substringBefore(file.name, "."))
                    if (timestamp != null) {
                        cache.t.add(j_2(file, null, timestamp))
                    }
                }
                // Always false: listing returns no files and the frames reach cache.t as a side
                // effect.
                return false
            }
        }
    }
}

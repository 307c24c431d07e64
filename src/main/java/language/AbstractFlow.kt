package language

import air.ltm.Ireadarabic.utilities.AppPreferences
import android.content.Context

/**
 * Base of the app's step-by-step helpers, and the place they read the app's language from.
 */
abstract class AbstractFlow {
    companion object {
        /** The language chosen in the app ("ar" unless changed). */
        @JvmStatic
        fun getLanguage(context: Context): String = AppPreferences.getInstance(context).getString("language") ?: ""
    }
}

package locale

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

/**
 * Applies a locale to a context, for attachBaseContext.
 */
object LocaleManager {
    /**
     * Sets the default locale and returns a context whose resources use it.
     */
    @JvmStatic
    fun setLocale(context: Context, locale: Locale): Context {
        Locale.setDefault(locale)
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(locale)
        configuration.setLayoutDirection(locale)
        return context.createConfigurationContext(configuration)
    }
}

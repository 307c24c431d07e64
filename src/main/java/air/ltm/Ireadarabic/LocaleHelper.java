package air.ltm.Ireadarabic;

import air.ltm.Ireadarabic.utilities.AppPreferences;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;

import java.util.Locale;

/**
 * Applies the app's language to a context (for attachBaseContext) and reads the language the
 * student chose, stored under "language" ("ar" until one is chosen).
 */
public final class LocaleHelper {

    private LocaleHelper() {
    }

    /** Returns a context whose resources use locale, with its layout direction. */
    @SuppressWarnings("deprecation")
    public static Context wrap(Context context, Locale locale) {
        Locale.setDefault(locale);
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        configuration.setLayoutDirection(locale);
        Context wrapped = context.createConfigurationContext(configuration);
        // Contexts of one configuration share their resources, which applyLocale may have set to another language since.
        wrapped.getResources().updateConfiguration(configuration, wrapped.getResources().getDisplayMetrics());
        return wrapped;
    }

    public static Context setLocale(Context context, Locale locale) {
        return wrap(context, locale);
    }

    /** Makes context's own resources use locale from now on. */
    @SuppressWarnings("deprecation")
    public static void applyLocale(Context context, Locale locale) {
        Locale.setDefault(locale);
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        configuration.setLayoutDirection(locale);
        context.getResources().updateConfiguration(configuration, context.getResources().getDisplayMetrics());
    }

    public static String getLanguage(Context context) {
        String language = AppPreferences.getInstance(context).getString("language");
        return TextUtils.isEmpty(language) ? "ar" : language;
    }
}

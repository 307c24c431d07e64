package air.ltm.Ireadarabic.chromeTab;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import androidx.browser.customtabs.CustomTabsIntent;

import java.util.List;

/**
 * Opens a page in a Custom Tab when a browser on the device can show one, else hands it to the
 * fallback.
 */
public final class ChromeTabLauncher {

    /** Shows the page another way when no browser can open a Custom Tab. */
    public interface CustomTabFallback {
        void openUri(Activity activity, Uri uri);
    }

    private ChromeTabLauncher() {
    }

    public static void openCustomTab(Activity activity, CustomTabsIntent customTabsIntent, Uri uri,
                                     CustomTabFallback fallback) {
        Intent serviceIntent = new Intent("android.support.customtabs.action.CustomTabsService");
        List<ResolveInfo> browsers = activity.getPackageManager().queryIntentServices(serviceIntent, 0);
        if (browsers == null || browsers.isEmpty()) {
            if (fallback != null) {
                fallback.openUri(activity, uri);
            }
            return;
        }
        customTabsIntent.intent.setPackage(browsers.get(0).serviceInfo.packageName);
        customTabsIntent.launchUrl(activity, uri);
    }
}

package air.ltm.Ireadarabic.chromeTab;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

/**
 * Without Custom Tabs, opens the page in whatever browser the device has.
 */
public final class ChromeTabCallback implements ChromeTabLauncher.CustomTabFallback {
    @Override
    public void openUri(Activity activity, Uri uri) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            new WebViewFallback().openUri(activity, uri);
        }
    }
}

package air.ltm.Ireadarabic.chromeTab;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Without Custom Tabs, shows the page in the app's own WebviewActivity.
 */
public final class WebViewFallback implements ChromeTabLauncher.CustomTabFallback {
    @Override
    public void openUri(Activity activity, Uri uri) {
        Intent intent = new Intent(activity, WebviewActivity.class);
        intent.putExtra("url", uri.toString());
        intent.putExtra("type", "");
        activity.startActivity(intent);
    }
}

/*
 * Exposes methods that the placement test web page can call from JavaScript. complete and logout
 * both just close the screen on the UI thread. mautherPlacementTest flags the activity to go back
 * and re-logs in. It then records a Placement_Taken analytics event with a fixed placement id and
 * name.
 */
package app.bridge;

import air.ltm.Ireadarabic.activities.PlacementWebViewActivity;

import analytics.AnalyticsEvents;

import android.webkit.JavascriptInterface;

import org.json.JSONException;
import org.json.JSONObject;

import logging.DebugLog;
import com.mixpanel.android.mpmetrics.MixpanelAPI;

/** JavaScript bridge between native code and the placement WebView. */
public final class PlacementJsBridge {

    public final PlacementWebViewActivity activity;

    /**
     * Creates a new placement JS bridge.
     *
     * @param outer the owning placement web view activity
     */
    public PlacementJsBridge(PlacementWebViewActivity outer, PlacementWebViewActivity activity) {
        this.activity = outer;
    }

    @JavascriptInterface
    public final void complete() {
        DebugLog.logDebug();
        // JavaScript interface calls run off the UI thread, so closing the screen is posted to it.
        activity.runOnUiThread(activity::onBackPressed);
    }

    @JavascriptInterface
    public final void logout() {
        DebugLog.logDebug();
        // logout here does not open the login screen; it behaves exactly like complete.
        activity.runOnUiThread(activity::onBackPressed);
    }

    @JavascriptInterface
    public final void mautherPlacementTest() throws JSONException {
        DebugLog.logDebug();
        PlacementWebViewActivity placement = activity;
        // Set before reLoginAfterSuccess runs, so the flag is already in place during that call.
        placement.shouldGoBack = true;
        placement.reLoginAfterSuccess();
        MixpanelAPI tracker = AnalyticsEvents.INSTANCE.getMixpanel();
        org.json.JSONObject props11 = new org.json.JSONObject();
        props11.put("Placement ID", "1");
        props11.put("Placement Name", "Placment_Test");
        // The event name is the shared analytics prefix plus Placement_Taken; put can throw
        // JSONException, which this method declares instead of catching.
        AnalyticsEvents.INSTANCE.trackEventWithProperties(AnalyticsEvents.INSTANCE.getEventPrefix() + "Placement_Taken", props11);
    }
}

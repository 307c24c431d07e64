/*
 * Exposes methods that the survey web page can call from JavaScript. finishOnboarding,
 * finishSurvey and skipSurvey share one navigation rule. When a placement is configured, they open
 * the placement screen and close the survey. Otherwise they flag the survey for going back and
 * re-log in. finishSurvey and skipSurvey then record Continue or Skip_Survey analytics events, and
 * startSurvey and submitSurvey only record their own events. Every event name carries the shared
 * analytics prefix and an empty property object.
 */
package app.bridge;

import air.ltm.Ireadarabic.activities.PlacementWebViewActivity;
import air.ltm.Ireadarabic.activities.SurveyWebViewActivity;

import android.content.Intent;
import android.webkit.JavascriptInterface;

import org.json.JSONObject;

import analytics.AnalyticsEvents;

import logging.DebugLog;
import com.mixpanel.android.mpmetrics.MixpanelAPI;

/** JavaScript bridge between native code and the survey WebView. */
public final class SurveyJsBridge {

    /**
     * Activity supplying the placement settings, flags and context used by every bridge method.
     */
    public final SurveyWebViewActivity activity;

    /**
     * Creates a new survey JS bridge.
     *
     * @param outer the owning survey web view activity
     */
    public SurveyJsBridge(SurveyWebViewActivity outer, SurveyWebViewActivity activity) {
        this.activity = outer;
    }

    @JavascriptInterface
    public final void complete() {
        DebugLog.logDebug();
        // JavaScript interface calls come off the UI thread, so closing the screen is posted to
        // it.
        activity.runOnUiThread(activity::onBackPressed);
    }

    @JavascriptInterface
    public final void finishOnboarding() {
        DebugLog.logDebug();
        SurveyWebViewActivity sur = activity;
        // Same branch as finishSurvey and skipSurvey, but without an analytics event.
        if (sur.hasPlacement) {
            Intent i = new Intent(sur.mContext, PlacementWebViewActivity.class);
            i.putExtra("url", sur.placementUrl);
            i.putExtra("IS_FROM_ON_BOARDING", sur.placementUrl);
            i.putExtra("SKIP_ENABLE", sur.skipEnabled);
            sur.mContext.startActivity(i);
            // The placement screen is started from the activity context before this screen is
            // closed.
            sur.runOnUiThread(sur::onBackPressed);
        } else {
            // Set before reLoginAfterSuccess runs, so the flag is already in place during that
            // call.
            sur.backPressRequested = true;
            sur.reLoginAfterSuccess();
        }
    }

    @JavascriptInterface
    public final void finishSurvey() {
        // No debug log here, unlike finishOnboarding.
        SurveyWebViewActivity sur = activity;
        if (sur.hasPlacement) {
            Intent i = new Intent(sur.mContext, PlacementWebViewActivity.class);
            i.putExtra("url", sur.placementUrl);
            i.putExtra("IS_FROM_ON_BOARDING", sur.placementUrl);
            i.putExtra("SKIP_ENABLE", sur.skipEnabled);
            sur.mContext.startActivity(i);
            sur.runOnUiThread(sur::onBackPressed);
        } else {
            sur.backPressRequested = true;
            sur.reLoginAfterSuccess();
        }
        // The event is tracked after navigation has started, whichever branch ran.
        MixpanelAPI tracker = AnalyticsEvents.INSTANCE.getMixpanel();
        org.json.JSONObject props11 = new org.json.JSONObject();
        AnalyticsEvents.INSTANCE.trackEventWithProperties(AnalyticsEvents.INSTANCE.getEventPrefix() + "Continue", props11);
    }

    @JavascriptInterface
    public final void logout() {
        DebugLog.logDebug();
        // Called directly on the JavaScript thread, not through runOnUiThread.
        activity.goToLogin();
    }

    @JavascriptInterface
    public final void skipSurvey() {
        // Skipping behaves like finishing: a configured placement still opens next.
        SurveyWebViewActivity sur = activity;
        if (sur.hasPlacement) {
            Intent i = new Intent(sur.mContext, PlacementWebViewActivity.class);
            i.putExtra("url", sur.placementUrl);
            i.putExtra("IS_FROM_ON_BOARDING", sur.placementUrl);
            i.putExtra("SKIP_ENABLE", sur.skipEnabled);
            sur.mContext.startActivity(i);
            sur.runOnUiThread(sur::onBackPressed);
        } else {
            sur.backPressRequested = true;
            sur.reLoginAfterSuccess();
        }
        MixpanelAPI tracker = AnalyticsEvents.INSTANCE.getMixpanel();
        org.json.JSONObject props11 = new org.json.JSONObject();
        AnalyticsEvents.INSTANCE.trackEventWithProperties(AnalyticsEvents.INSTANCE.getEventPrefix() + "Skip_Survey", props11);
    }

    @JavascriptInterface
    public final void startSurvey() {
        DebugLog.logDebug();
        MixpanelAPI tracker = AnalyticsEvents.INSTANCE.getMixpanel();
        org.json.JSONObject props11 = new org.json.JSONObject();
        // Only tracks the event; no screen or activity state changes.
        AnalyticsEvents.INSTANCE.trackEventWithProperties(AnalyticsEvents.INSTANCE.getEventPrefix() + "Start_Survey", props11);
    }

    @JavascriptInterface
    public final void submitSurvey() {
        MixpanelAPI tracker = AnalyticsEvents.INSTANCE.getMixpanel();
        org.json.JSONObject props11 = new org.json.JSONObject();
        // Submission changes no screen or activity state; only the event is recorded.
        AnalyticsEvents.INSTANCE.trackEventWithProperties(AnalyticsEvents.INSTANCE.getEventPrefix() + "Submit_Survey", props11);
    }
}

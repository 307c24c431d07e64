/*
 * Exposes methods that the on-boarding web page can call from JavaScript to finish, leave or log
 * out of on-boarding. finishOnboarding chains to the survey screen when one is configured, else to
 * the placement screen. Failing both, it marks the step skipped and re-logs in. Each chained path
 * starts the next screen and then closes this one. JavaScript interface calls arrive off the UI
 * thread, which is why closing the screen is posted with runOnUiThread.
 */
package app.bridge;

import air.ltm.Ireadarabic.activities.OnBoardingWebViewActivity;
import air.ltm.Ireadarabic.activities.PlacementWebViewActivity;
import air.ltm.Ireadarabic.activities.SurveyWebViewActivity;

import android.content.Intent;
import android.webkit.JavascriptInterface;

import logging.DebugLog;

/** JavaScript bridge between native code and the on-boarding WebView. */
public final class OnBoardingJsBridge {

    /**
     * Activity whose state and navigation every bridge method drives.
     */
    public final OnBoardingWebViewActivity activity;

    /**
     * Creates a new JS bridge.
     *
     * @param outer the owning web view activity
     */
    public OnBoardingJsBridge(OnBoardingWebViewActivity outer, OnBoardingWebViewActivity activity) {
        this.activity = outer;
    }

    @JavascriptInterface
    public final void complete() {
        DebugLog.logDebug();
        activity.runOnUiThread(activity::onBackPressed);
    }

    @JavascriptInterface
    public final void finishOnboarding() {
        DebugLog.logDebug();
        OnBoardingWebViewActivity onb = activity;
        // The survey takes priority: when both a survey and a placement exist, only the survey is
        // opened here.
        if (onb.hasSurvey) {
            Intent i = new Intent(onb.mContext, SurveyWebViewActivity.class);
            i.putExtra("url", onb.surveyUrl);
            i.putExtra("IS_FROM_ON_BOARDING", onb.surveyUrl);
            i.putExtra("SKIP_ENABLE", onb.skipEnableSurvey);
            onb.mContext.startActivity(i);
            onb.runOnUiThread(onb::onBackPressed);
            return;
        }

        if (onb.hasPlacement) {
            Intent i = new Intent(onb.mContext, PlacementWebViewActivity.class);
            i.putExtra("url", onb.placementUrl);
            i.putExtra("IS_FROM_ON_BOARDING", onb.placementUrl);
            i.putExtra("SKIP_ENABLE", onb.skipEnabled);
            onb.mContext.startActivity(i);
            onb.runOnUiThread(onb::onBackPressed);
            return;
        }

        // Last case, with no further web step: the flag is set before reLoginAfterSuccess runs, so
        // it is already in place during that call.
        onb.skipPressed = true;
        onb.reLoginAfterSuccess();
    }

    @JavascriptInterface
    public final void logout() {
        DebugLog.logDebug();
        // Unlike complete, goToLogin is called directly on the JavaScript thread rather than
        // through runOnUiThread.
        activity.goToLogin();
    }
}

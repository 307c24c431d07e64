/*
 * Exposes methods that JavaScript in the game web view can call on the hosting GameActivity. The
 * bridge calls are not made on the UI thread, so methods that touch views go through
 * runOnUiThread.
 */
package app.games;

import air.ltm.Ireadarabic.R;
import air.ltm.Ireadarabic.games.GameActivity;
import air.ltm.Ireadarabic.games.GamesEventbus;

import android.webkit.JavascriptInterface;

import logging.DebugLog;
import messages.MessageStyle;
import messages.MessageType;

public final class GameJsBridge {

    public final GameActivity activity;

    public GameJsBridge(GameActivity activity) {
        this.activity = activity;
    }

    // Close webView
    @JavascriptInterface
    public void backToGames() {
        DebugLog.log();
        // Back navigation runs on the UI thread, where activity lifecycle calls must happen.
        activity.runOnUiThread(activity::onBackPressed);
    }

    //Reload webView
    @JavascriptInterface
    public void reload() {
        activity.runOnUiThread(activity::setupWebView);
    }

    @JavascriptInterface
    public void completeTrialGame() {
        GamesEventbus eventbus = new GamesEventbus(0);
        eventbus.type = activity.gameType;
        eventbus.flag = 2;
        eventbus.aclass = GameActivity.class;
        eventbus.srcClass = GameActivity.class;
        // The built event is passed along with the message; its type comes from the activity's
        // current gameType.
        activity.mContext.showGeneralMessage(eventbus, activity.getString(R.string.label_older_chapters), MessageType.SUCCESS, activity.getString(R.string.label_ok), MessageStyle.DEFAULT);
    }

    @JavascriptInterface
    public void showHTML(String string) {
        // Any page content containing "relogin" anywhere triggers a logout, and a null string
        // throws NullPointerException.
        if (string.contains("relogin"))
            activity.mContext.logout();
    }

}

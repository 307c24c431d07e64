/*
 * Routes Volley responses for MainActivity by the mode fixed at construction. Mode 0 stores an
 * unread message count and mode 1 a notification total, both in static BaseActivity counters, and
 * each then refreshes the options menu. Mode 2 only starts a new notifications count fetch. Every
 * other mode clears the streak and prize reset flags in preferences. Because the counters are
 * static, a value written here is seen by every BaseActivity.
 */
package app.bridge;

import air.ltm.Ireadarabic.activities.MainActivity;
import air.ltm.Ireadarabic.base.BaseActivity;
import air.ltm.Ireadarabic.entities.models.directmessages.MessagesCount;
import air.ltm.Ireadarabic.entities.models.notifications.MakeNotificationReadResp;

import com.android.volley.Response;

import logging.DebugLog;

/** Volley response listener for {@link MainActivity} requests, dispatched by mode. */
public final class MainResponseListener implements Response.Listener {

    public final MainActivity activity;
    /**
     * Selects the branch in onResponse: 0, 1 and 2 have their own handling, and any other value
     * takes the default branch.
     */
    public final int mode;

    /**
     * Creates a new response listener.
     *
     * @param activity the owning activity
     * @param mode which response this listener handles
     */
    public MainResponseListener(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object obj) {
        switch (mode) {
            case 0: {
                int i = MainActivity.defaultFlag;
                MessagesCount messagesCount = (MessagesCount) obj;
                // A null response or null count keeps the previous count, but the menu is still
                // refreshed.
                if (messagesCount != null && messagesCount.getCount() != null) {
                    BaseActivity.count = messagesCount.getCount();
                }
                activity.invalidateOptionsMenuMain();
                break;
            }
            case 1: {
                int i = MainActivity.defaultFlag;
                // The notification count changes only when the response has this type and carries
                // data; otherwise nothing, not even the menu, is refreshed.
                if (obj instanceof MakeNotificationReadResp) {
                    MakeNotificationReadResp makeNotificationReadResp = (MakeNotificationReadResp) obj;
                    if (makeNotificationReadResp.getData() != null) {
                        BaseActivity.notificationCount = makeNotificationReadResp.getData().getTotalRow();
                        DebugLog.logDebug();
                        activity.invalidateOptionsMenuMain();
                    }
                }
                break;
            }
            case 2: {
                int i = MainActivity.defaultFlag;
                // The response body is ignored; success alone triggers a fresh notifications count
                // request.
                activity.fetchNotificationsCount();
                break;
            }
            default: {
                int i = MainActivity.defaultFlag;
                // Both reset flags go back to false once the request succeeds, whatever the
                // response contains.
                activity.appPreferences.saveBoolean("RESET_STREAK_FIREBASE", false);
                activity.appPreferences.saveBoolean("RESET_PRIZES_FIREBASE", false);
                break;
            }
        }
    }
}

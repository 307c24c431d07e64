/*
 * Handles the splash screen's common settings request. On an error the splash simply moves on. A
 * CommonSettingsResponse has its register-button flag stored under SHOW_REGISTER_BTN, and the
 * whole response is stored as JSON under CommonSettings in the app preferences. Any other response
 * type leaves preferences untouched.
 */
package app.bridge;

import air.ltm.Ireadarabic.activities.SplashActivity;
import air.ltm.Ireadarabic.base.BaseActivity;
import air.ltm.Ireadarabic.entities.models.commonsettings.CommonSettingsResponse;
import air.ltm.Ireadarabic.utilities.AppPreferences;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;

import logging.DebugLog;

/** Listener for the common settings request of the splash screen. */
public final class CommonSettingsListener implements Response.Listener, Response.ErrorListener {

    public final SplashActivity activity;

    /**
     * Creates a new common settings listener.
     *
     * @param activity the splash activity
     */
    public CommonSettingsListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError object) {
        // Errors do not block startup: the splash proceeds without fresh settings, and previously
        // stored values stay as they were.
        activity.navigateNext();
    }

    @Override
    public void onResponse(Object object) {
        BaseActivity hostActivity = activity;
        // A null response or any other type skips both writes below.
        if (object instanceof CommonSettingsResponse) {
            // The chain of getters can fail, for example when data or its show-register section is
            // missing; the failure is only logged, and the JSON copy below is still saved.
            try {
                boolean showRegisterBtn =
                        ((CommonSettingsResponse) object).getData().getShowRegister().showRegistrBtn();
                hostActivity.appPreferences.saveBoolean("SHOW_REGISTER_BTN", showRegisterBtn);
            } catch (Exception e) {
                DebugLog.logError();
            }
            AppPreferences appPreferences = hostActivity.appPreferences;
            Gson gson = new Gson();
            String json = gson.toJson((CommonSettingsResponse) object);
            // commit() writes synchronously, so the JSON is stored before onResponse returns; a
            // later save under the same key replaces it.
            appPreferences.prefs.edit().putString("CommonSettings", json).commit();
        }
    }
}

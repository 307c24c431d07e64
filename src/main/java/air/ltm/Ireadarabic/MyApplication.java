/*
 * Sets up process-wide services when the app starts and keeps them on one shared instance.
 * onCreate first stores that instance. It then sets up Realm with a named database, loads
 * preferences and seeds a default language. After that it starts Mixpanel, Sentry, Crashlytics
 * keys, App Center and Firebase Analytics. Other code reaches these services through getInstance.
 * Network calls go through addToRequestQueue, which builds the Volley queue on first use, and
 * cancelPendingRequests removes queued calls by tag.
 */
package air.ltm.Ireadarabic;

import app.adapters.MultiCallback;

import startup.StartupState;
import startup.StartupStates;

import runtime.RuntimeFlags;

import air.ltm.Ireadarabic.utilities.AppPreferences;

import com.microsoft.appcenter.AppCenter;

import androidx.multidex.MultiDex;

import logging.DebugLog;

import com.mixpanel.android.mpmetrics.MixpanelAPI;

import android.content.Context;
import android.text.TextUtils;

import androidx.multidex.MultiDexApplication;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.microsoft.appcenter.analytics.Analytics;
import com.microsoft.appcenter.crashes.Crashes;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.sentry.android.core.AndroidLogger;
import io.sentry.android.core.SentryAndroid;


public class MyApplication extends MultiDexApplication {
    public static MyApplication instance;
    public MixpanelAPI mixpanelApi;

    public static synchronized MyApplication getInstance() {
        return instance;
    }

    public AppPreferences appPreferences;
    public RequestQueue requestQueue;
    public FirebaseAnalytics firebaseAnalytics;

    public final void addToRequestQueue(Request request, String tag) {
        // While the Unauthorized flag is set, only requests tagged "refresh" get through. Every
        // other request is dropped without any callback, so the caller gets neither a response nor
        // an error.
        boolean unauthorized = appPreferences.getBoolean("Unauthorized");
        if (unauthorized) {
            if (!"refresh".equals(tag)) return;
        }

        // A null or empty tag falls back to the class's simple name, so calling
        // cancelPendingRequests with that name cancels every request that was queued untagged.
        if (TextUtils.isEmpty(tag)) {
            tag = MyApplication.class.getSimpleName();
        }

        request.setTag(tag);
        // The queue is built from the static instance, so this needs onCreate to have set instance
        // first.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getInstance());
        }

        requestQueue.add(request);
    }

    @Override
    public final void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        MultiDex.install(this);
    }

    public final void cancelPendingRequests(String tag) {
        RequestQueue queue = requestQueue;
        if (queue != null) {
            queue.cancelAll(tag);
        }
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // Set before anything else so that getInstance returns non-null for any code reached
        // through the calls below.
        instance = this;
        Realm.init(this);
        // Static reads; they make these classes load at this point
        StartupState defaultState = StartupStates.DEFAULT;
        int flags = RuntimeFlags.FLAGS;

        // With deleteRealmIfMigrationNeeded, a stored database whose schema differs from version 2
        // is wiped rather than migrated, and its local data is lost.
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder()
                .name("IRA_STD_DB")
                .allowWritesOnUiThread(true)
                .schemaVersion(2)
                .deleteRealmIfMigrationNeeded()
                .build());

        this.appPreferences = AppPreferences.getInstance(this);
        // Arabic is written only when no language is stored, so a language the user saved earlier
        // is kept.
        if (TextUtils.isEmpty(this.appPreferences.getString("language"))) {
            this.appPreferences.putString("language", "ar");
        }

        this.mixpanelApi = MixpanelAPI.getInstance(this, "YOUR_MIXPANEL_TOKEN", false);

        SentryAndroid.init(this, new AndroidLogger(), new MultiCallback(19));
        FirebaseCrashlytics firebaseCrashlytics = FirebaseCrashlytics.getInstance();
        String country = this.appPreferences.getString("COUNTRY");
        firebaseCrashlytics.setCustomKey("country", country);
        // The login name is attached to crash reports only while the stored login flag is true.
        if (this.appPreferences.getBoolean("is_loged_in")) {
            firebaseCrashlytics.setCustomKey("login_name", this.appPreferences.getString("userName"));
        }

        // If App Center fails to start, the error is logged and startup carries on to Firebase
        // Analytics.
        try {
            AppCenter.start(this, Analytics.class, Crashes.class);
        } catch (Exception e) {
            DebugLog.logError();
        }
        this.firebaseAnalytics = FirebaseAnalytics.getInstance(this);
    }
}

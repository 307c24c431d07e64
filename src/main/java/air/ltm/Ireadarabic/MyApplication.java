package air.ltm.Ireadarabic;

import app.adapters.MultiCallback;

import startup.StartupState;
import startup.StartupStates;

import runtime.RuntimeFlags;

import air.ltm.Ireadarabic.utilities.AppPreferences;

import H3.e_2;

import androidx.multidex.MultiDex;

import logging.DebugLog;

import s4.q_2;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.multidex.MultiDexApplication;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.microsoft.appcenter.analytics.Analytics;
import com.microsoft.appcenter.crashes.Crashes;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.sentry.android.core.N_2;
import io.sentry.android.core.S_2;
import io.sentry.hints.i_2;

import java.util.HashMap;
import java.util.Map;

public class MyApplication extends MultiDexApplication {
    public static MyApplication instance;
    public q_2 mixpanelApi;

    /**
     * Returns null until onCreate has assigned the instance.
     */
    public static synchronized MyApplication getInstance() {
        return instance;
    }

    public AppPreferences appPreferences;
    public RequestQueue requestQueue;
    public FirebaseAnalytics firebaseAnalytics;

    /**
     * While "Unauthorized" is set, only requests tagged "refresh" are queued and all others are
     * dropped silently. A null or empty tag becomes the class's simple name, so
     * cancelPendingRequests must be given that name to cancel them.
     */
    public final void addToRequestQueue(Request request, String str) {
        boolean unauthorized = appPreferences.getBoolean("Unauthorized");
        if (unauthorized) {
            if (!"refresh".equals(str)) return;
        }

        String obj = MyApplication.class.getSimpleName();
        if (TextUtils.isEmpty(str)) {
            str = obj;
        }

        request.setTag(str);
        // The queue is created on first use, so it is null until a request has been added.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getInstance());
        }

        requestQueue.add(request);
    }

    @Override
    public final void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        // Runs from attachBaseContext, which Android calls before onCreate.
        MultiDex.install(this);
    }

    public final void cancelPendingRequests(String str) {
        RequestQueue requestQueue2 = requestQueue;
        if (requestQueue2 != null) {
            requestQueue2.cancelAll(str);
        }
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // Assigned first so that code run by the later steps can call getInstance.
        instance = this;
        // Realm must be initialised before the default configuration is set.
        Realm.init(this);
        // Static reads; they make these classes load at this point
        StartupState defaultState = StartupStates.DEFAULT;
        int flags = RuntimeFlags.FLAGS;

        Realm.setDefaultConfiguration(new RealmConfiguration.Builder()
                .name("IRA_STD_DB")
                .allowWritesOnUiThread(true)
                .schemaVersion(2)
                .migration(new i_2(21))
                .deleteRealmIfMigrationNeeded()
                .build());

        this.appPreferences = AppPreferences.getInstance(this);
        // Defaults the language to "ar". Since this runs before any activity, AuthActivity's
        // locale fallback only applies if the value is cleared later.
        if (TextUtils.isEmpty(this.appPreferences.getString("language"))) {
            this.appPreferences.putString("language", "ar");
        }

        HashMap instances = q_2.k;
        q_2 tracker;
        // Trackers are cached per token and then per application context, under the lock on the
        // shared map, so each context gets at most one tracker.
        synchronized (instances) {
            Context applicationContext = getApplicationContext();
            if (q_2.m == null) {
                q_2.m = q_2.l.i(this, "com.mixpanel.android.mpmetrics.ReferralInfo", null);
            }
            Map map = (Map) instances.get("YOUR_MIXPANEL_TOKEN");
            if (map == null) {
                map = new HashMap<>();
                instances.put("YOUR_MIXPANEL_TOKEN", map);
            }
            tracker = (q_2) map.get(applicationContext);
            if (tracker == null) {
                PackageManager packageManager = applicationContext.getPackageManager();
                String packageName = applicationContext.getPackageName();
                if (packageManager != null && packageName != null) {
                    // 0 is PERMISSION_GRANTED. Without INTERNET, or with a null package manager or
                    // name, no tracker is created and mixpanelApi stays null, so callers must
                    // allow for null.
                    if (packageManager.checkPermission("android.permission.INTERNET", packageName) != 0) {
                        c0.c_2.B("MixpanelAPI.ConfigurationChecker",
                                "Package does not have permission android.permission.INTERNET - Mixpanel will not work at all!");
                        if (c0.c_2.w(4)) {
                            Log.i("MixpanelAPI.ConfigurationChecker",
                                    "You can fix this by adding the following to your AndroidManifest.xml file:\n<uses-permission android:name=\"android.permission.INTERNET\" />");
                        }
                    } else {
                        tracker = new q_2(applicationContext, q_2.m);
                        q_2.j(this, tracker);
                        map.put(applicationContext, tracker);
                    }
                } else {
                    c0.c_2.B("MixpanelAPI.ConfigurationChecker",
                            "Can't check configuration when using a Context with null packageManager or packageName");
                }
            }
            q_2.c(this);
        }
        this.mixpanelApi = tracker;

        S_2.b(this, new N_2(), new MultiCallback(19));
        // A missing Crashlytics component aborts application start.
        FirebaseCrashlytics firebaseCrashlytics = (FirebaseCrashlytics) FirebaseApp.e().c(FirebaseCrashlytics.class);
        if (firebaseCrashlytics == null) {
            throw new NullPointerException("FirebaseCrashlytics component is not present.");
        }
        String country = this.appPreferences.getString("COUNTRY");
        firebaseCrashlytics.a.e("country", country);
        // The login name is attached to crash reports only for a logged-in user.
        if (this.appPreferences.getBoolean("is_loged_in")) {
            firebaseCrashlytics.a.e("login_name", this.appPreferences.getString("userName"));
        }

        // A failure to start App Center is only logged and does not stop startup.
        try {
            e_2.f(this, Analytics.class, Crashes.class);
        } catch (Exception e) {
            DebugLog.logError();
        }
        this.firebaseAnalytics = FirebaseAnalytics.getInstance(this);
    }
}

// Stand-in for Firebase's com.google.firebase.crashlytics.FirebaseCrashlytics (no Firebase library is served here):
// keeps the custom keys that crash reports would carry and logs each one under the tag "FirebaseCrashlytics".
package com.google.firebase.crashlytics;

import android.util.Log;

import com.google.firebase.FirebaseApp;

import java.util.LinkedHashMap;
import java.util.Map;

public class FirebaseCrashlytics {
    private final Map<String, String> customKeys = new LinkedHashMap<>();

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return FirebaseApp.getInstance().get(FirebaseCrashlytics.class);
    }

    public void setCustomKey(String key, String value) {
        synchronized (customKeys) {
            customKeys.put(key, value);
        }
        Log.d("FirebaseCrashlytics", "Custom key " + key + " = " + value);
    }
}

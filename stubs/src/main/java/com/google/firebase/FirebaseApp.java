// Stand-in for Firebase's com.google.firebase.FirebaseApp (no Firebase library is served here). On a device Firebase's
// init provider makes the default app when the process starts; here getInstance makes it for the running
// Application on first use, so each run (and each Robolectric test, which gets a new Application) starts with fresh
// Firebase state. get returns the app's one instance of a Firebase product class (FirebaseDatabase, FirebaseAuth...),
// made on first use.
package com.google.firebase;

import android.app.ActivityThread;
import android.app.Application;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

public class FirebaseApp {
    private static FirebaseApp defaultApp;

    private final Application application;
    private final Map<Class<?>, Object> components = new HashMap<>();

    private FirebaseApp(Application application) {
        this.application = application;
    }

    public static synchronized FirebaseApp getInstance() {
        Application application = ActivityThread.currentApplication();
        if (defaultApp == null || defaultApp.application != application) {
            defaultApp = new FirebaseApp(application);
        }
        return defaultApp;
    }

    public synchronized <T> T get(Class<T> anInterface) {
        Object component = components.get(anInterface);
        if (component == null) {
            try {
                Constructor<T> constructor = anInterface.getDeclaredConstructor();
                constructor.setAccessible(true);
                component = constructor.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("No Firebase component " + anInterface.getName(), e);
            }
            components.put(anInterface, component);
        }
        return anInterface.cast(component);
    }
}

// Stand-in for Firebase's com.google.firebase.messaging.FirebaseMessaging (no Firebase library is served here). The
// registration token that Firebase's servers would issue is made here once per FirebaseApp: a random string, the same
// for every later getToken.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.util.UUID;

public class FirebaseMessaging {
    private String token;

    private FirebaseMessaging() {
    }

    public static FirebaseMessaging getInstance() {
        return FirebaseApp.getInstance().get(FirebaseMessaging.class);
    }

    public synchronized Task<String> getToken() {
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "") + ":" + UUID.randomUUID().toString().replace("-", "");
        }
        return Tasks.forResult(token);
    }
}

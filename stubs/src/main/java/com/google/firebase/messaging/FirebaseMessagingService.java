// Stand-in for Firebase's com.google.firebase.messaging.FirebaseMessagingService (no Firebase library is served here).
// Like the library's service it takes the intents that deliver messages ("com.google.android.c2dm.intent.RECEIVE",
// the message's fields as extras) and new tokens ("com.google.firebase.messaging.NEW_TOKEN", extra "token") and hands
// them to onMessageReceived and onNewToken; here nothing but a caller (a test, say) sends them.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            if ("com.google.android.c2dm.intent.RECEIVE".equals(intent.getAction())) {
                Bundle extras = intent.getExtras();
                onMessageReceived(new RemoteMessage(extras != null ? extras : new Bundle()));
            } else if ("com.google.firebase.messaging.NEW_TOKEN".equals(intent.getAction())) {
                onNewToken(intent.getStringExtra("token"));
            }
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }
}

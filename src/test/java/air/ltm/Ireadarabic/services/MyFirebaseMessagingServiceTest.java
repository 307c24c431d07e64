/*
 * Builds the messaging service with an intent shaped like a received push, runs its start command
 * and then reads what the notification manager posted. The success case checks the notification's
 * title, text and channel, and that a tap opens the splash screen. Nothing is expected to be
 * posted without the notification permission, or for a message that carries only data.
 */
package air.ltm.Ireadarabic.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import air.ltm.Ireadarabic.activities.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A push message handed to the messaging service shows the notification the service builds. */
@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {
    private static NotificationManager deliver(Intent message) {
        // startCommand(0, 1) passes the intent to the service with no flags and start id 1, the
        // way the system would deliver it.
        Robolectric.buildService(MyFirebaseMessagingService.class, message).create().startCommand(0, 1);
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private static Intent push(String title, String body) {
        // The gcm.n.title and gcm.n.body extras are the notification fields of the push. A message
        // without them counts as data-only.
        return new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("gcm.n.title", title).putExtra("gcm.n.body", body);
    }

    @Test
    public void pushMessageShowsItsNotificationThatOpensTheApp() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS");
        NotificationManager manager = deliver(push("واجب جديد", "اقرأ القصة"));
        assertEquals(1, shadowOf(manager).size());
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("واجب جديد", shadowOf(shown).getContentTitle().toString());
        assertEquals("اقرأ القصة", shadowOf(shown).getContentText().toString());
        assertEquals("FCM_Channel", shown.getChannelId());
        // The intent saved in the pending intent shows which activity a tap on the notification
        // opens.
        Intent opens = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), opens.getComponent().getClassName());
    }

    @Test
    public void nothingIsShownWithoutThePermissionOrForADataOnlyMessage() {
        // No permission has been granted yet in this test, so this first delivery must post
        // nothing.
        assertEquals(0, shadowOf(deliver(push("واجب جديد", "اقرأ القصة"))).size());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.POST_NOTIFICATIONS");
        NotificationManager manager = deliver(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("key", "value"));
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
    }
}

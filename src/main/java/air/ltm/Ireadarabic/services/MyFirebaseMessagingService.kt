package air.ltm.Ireadarabic.services

import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.activities.SplashActivity
import air.ltm.Ireadarabic.utilities.AppPreferences
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class MyFirebaseMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // If the application is in the foreground, this can be used to update the UI.
        // If the application is in the background, the FCM notification payload is handled automatically.
        Log.d("FCMService", "Message Received: ${remoteMessage.data}")
        // A local notification is built only when the message has a notification part. Data-only
        // messages are just logged below.
        remoteMessage.notification?.let { notification ->

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val chan = NotificationChannel("FCM_Channel", "FCM_Channel", NotificationManager.IMPORTANCE_DEFAULT)
                val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                manager.createNotificationChannel(chan)
            }

            val intent = Intent(this, SplashActivity::class.java).apply {
                // Clear the task stack to ensure SplashActivity is the root of the app
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
            // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and refreshes its
            // extras. FLAG_IMMUTABLE is required for apps targeting API 31 and above.
            val pendingIntent = PendingIntent.getActivity(this,0,intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
            val builder = NotificationCompat.Builder(this,"FCM_Channel")
            builder.setSmallIcon(R.drawable.ic_stat_name)
            builder.setContentTitle(notification.title ?: "")
            // A missing title becomes an empty string, and a missing body gets fallback text.
            builder.setContentText(notification.body ?: "No message body")
            builder.setPriority(NotificationCompat.PRIORITY_HIGH)
            builder.setContentIntent(pendingIntent)
            builder.setAutoCancel(true)

            val notificationToDisplay = builder.build()
            // Nothing is posted unless the permission is granted. Otherwise the notification is dropped
            // without retry.
            if (ContextCompat.checkSelfPermission(this,
                    "android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED
            ){
                // NotificationManagerCompat posts directly through the system notification manager,
                // or through the side channel when the notification asks for it. The fixed null tag
                // and id 0 mean each new message replaces the previous notification instead of
                // adding another.
                NotificationManagerCompat.from(this).notify(null, 0, notificationToDisplay)
            }


        }
        if (remoteMessage.data.isNotEmpty()) {
            // Handle custom key-value pairs sent via the data payload
            val customValue = remoteMessage.data["key"]
            Log.d("FCMService", "Custom Data Payload: ${customValue ?: "Default"}")
        }
    }

    override fun onNewToken(token: String) {
        Log.d("FCMService", "New FCM Token: $token")
        val preferences = AppPreferences.getInstance(this)
        Log.i("TOKENN", token)
        // Overwrites any earlier token, because onNewToken runs again whenever the token is
        // refreshed.
        preferences.putString("DEVICE_TOKEN", token)
    }
}

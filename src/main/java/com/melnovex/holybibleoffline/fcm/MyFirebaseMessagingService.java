/*
 * Turns the messages handed to onMessageReceived into a local notification. send_Notification
 * builds a tap target that opens MainActivity over the parent stack declared for SplashActivity,
 * then fills a notification with the app name as title and the message body, or fixed text when
 * there is no body. The notification is posted under one fixed id.
 */
package com.melnovex.holybibleoffline.fcm;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Intent;
import android.graphics.BitmapFactory;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.melnovex.holybibleoffline.R;
import com.melnovex.holybibleoffline.activities.MainActivity;
import com.melnovex.holybibleoffline.activities.SplashActivity;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {


        send_Notification(remoteMessage);
    }

    private void send_Notification(RemoteMessage remoteMessage) {

        Intent resultIntent = new Intent(this, MainActivity.class);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);

        // Adds the back stack for the Intent (but not the Intent itself)
        stackBuilder.addParentStack(SplashActivity.class);

        // Adds the Intent that starts the Activity to the top of the stack
        stackBuilder.addNextIntent(resultIntent);
         // Request code 0 with FLAG_UPDATE_CURRENT means every notification shares one
         // PendingIntent, and each new call updates its extras instead of creating another.
         final PendingIntent resultPendingIntent =
                stackBuilder.getPendingIntent(0,PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
        builder.setSmallIcon(R.mipmap.ic_launcher);
        builder.setContentIntent(resultPendingIntent);
        builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
        // With auto-cancel off, tapping the notification opens the app but leaves the notification
        // in the shade.
        builder.setAutoCancel(false);

        builder.setContentTitle(getString(R.string.app_name));
        // The body fills both the collapsed text and the expanded big-text style. A message with
        // no notification payload, such as a data-only one, or with a null body falls to the fixed
        // strings below.
        if (remoteMessage.getNotification() != null && remoteMessage.getNotification().getBody() != null) {

            builder.setStyle(new NotificationCompat.BigTextStyle().bigText(remoteMessage.getNotification().getBody()));
            builder.setContentText(remoteMessage.getNotification().getBody());
        }else {
            builder.setStyle(new NotificationCompat.BigTextStyle().bigText("Keep Enjoying Watch And Read Holy Bible   "));

            builder.setContentText("Holy Bible Offline ");
        }
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Because the id is always 11221, each new message replaces the one already shown rather
        // than adding a second notification.
        mNotificationManager.notify(11221, builder.build());

    }
}

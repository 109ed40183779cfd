/*
 * Receives Firebase Cloud Messaging messages and turns each one into a system notification that
 * opens HomeActivity. A message with a data payload goes through sendNotification, which reads
 * "title" and "body" and always posts under id 0, so each such notification replaces the last. A
 * message without data uses the notification payload's title and body and a random id, so those
 * notifications pile up. Both paths put the title, body and "from"="push" into the intent, also
 * store FROM and TITLE in shared preferences, and create their channel on Android 8.0 and later.
 */
package com.selvaro.gaticonsumer.pushNotification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.selvaro.gaticonsumer.R;
import com.selvaro.gaticonsumer.activites.HomeActivity;
import com.selvaro.gaticonsumer.utilities.Utility;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;
import java.util.Random;

public class MyFirebaseInstanceService extends FirebaseMessagingService {

    public MyFirebaseInstanceService() {
    }


    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        // Without a data payload, fall back to the notification payload.
        if (remoteMessage.getData().isEmpty()) {
            showNotification(remoteMessage.getNotification().getTitle(), remoteMessage.getNotification().getBody());
        } else {
            showNotification(remoteMessage.getData());
        }


    }

    /**
     * Reads "title" and "body" from the data map. A missing key gives null, which is passed on as
     * it is.
     */
    private void showNotification(Map<String, String> data) {
        String title = data.get("title");
        String message = data.get("body");

        Utility.showLog("Notification123", "From: " + data.toString());

        sendNotification(title, message);
    }


    /**
     * Posts a high-priority notification on the "MyNotifications" channel.
     */
    private void showNotification(String title, String body) {
        Utility.showLog("Notification123", "From: " + title + body);
        Intent intent = new Intent(this, HomeActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("body", body);
        intent.putExtra("from", "push");
        // Stored as well as put in the intent. Each new message overwrites both preference values.
        Utility.setSharedPrefStringData(this, "FROM", "push");
        Utility.setSharedPrefStringData(this, "TITLE", title);

        Log.e("TITLEPUSH", Utility.getSharedPrefStringData(this, "TITLE"));
        Log.e("TITLEFROM", Utility.getSharedPrefStringData(this, "FROM"));
        // An activity started from a Service context needs FLAG_ACTIVITY_NEW_TASK.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // nextInt(10000) gives 0 to 9999. The value is both the notification id and the
        // PendingIntent request code, so each notification gets its own PendingIntent with its own
        // extras unless two draws collide.
        int notificationId = new Random().nextInt(10000);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
        stackBuilder.addNextIntent(intent);
        PendingIntent resultPendingIntent =

                PendingIntent.getActivity(this, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, "MyNotifications")
                .setContentTitle(title)
                .setSmallIcon(R.drawable.appiconpush)
                .setColor(ContextCompat.getColor(this, R.color.colorPrimaryDark))
                .setAutoCancel(true)
                .setContentText(body)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setContentIntent(resultPendingIntent);
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        Uri ring = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // From Android 8.0 the channel, not the builder, decides sound and importance. Creating a
        // channel that already exists only updates its name and description, so later sound
        // changes here do not reach installed apps.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence adminChannelName = getString(R.string.notifications_admin_channel_name);
            String adminChannelDescription = getString(R.string.notifications_admin_channel_description);

            int importance = NotificationManager.IMPORTANCE_HIGH;

            NotificationChannel adminChannel;
            adminChannel = new NotificationChannel("MyNotifications", adminChannelName, importance);
            adminChannel.setDescription(adminChannelDescription);
            adminChannel.enableLights(true);
            adminChannel.setLightColor(ContextCompat.getColor(this, R.color.colorPrimary));
            adminChannel.enableVibration(true);
            // The sound and the vibrate default are set only when the system reports a default
            // notification sound.
            if (ring != null) {

                mBuilder.setDefaults(NotificationCompat.DEFAULT_VIBRATE);
                AudioAttributes audioAttributes = new AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                        .build();
                mBuilder.setColor(ContextCompat.getColor(this, R.color.colorPrimary));
                adminChannel.setSound(ring, audioAttributes);
            }
            mNotificationManager.createNotificationChannel(adminChannel);
        }
        mNotificationManager.notify(notificationId, mBuilder.build());

    }


    /**
     * Posts the data-payload notification on the channel named by default_notification_channel_id.
     */
    private void sendNotification(String title, String message) {

        Intent intent = new Intent(this, HomeActivity.class);
        if (Utility.isValueNullOrEmpty(Utility.getSharedPrefStringData(this, "USER_ID"))) {
            intent = new Intent(this, HomeActivity.class);
        } else {
            intent = new Intent(this, HomeActivity.class);
        }

        intent.putExtra("title", title);
        intent.putExtra("body", message);
        intent.putExtra("from", "push");
        Utility.setSharedPrefStringData(this, "FROM", "push");
        Utility.setSharedPrefStringData(this, "TITLE", title);

        Log.e("TITLEPUSH", Utility.getSharedPrefStringData(this, "TITLE"));
        Log.e("TITLEFROM", Utility.getSharedPrefStringData(this, "FROM"));
        // If HomeActivity is already in the task, CLEAR_TOP finishes the activities above it
        // before this intent is delivered.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // With FLAG_ONE_SHOT the PendingIntent can be sent only once. FLAG_UPDATE_CURRENT gives an
        // unsent one the newest message's extras, as its notification (id 0) now shows that message.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

        String channelId = getString(R.string.default_notification_channel_id);
        // Before 8.0 the builder's sound and priority apply; from 8.0 the channel's settings below
        // take over.
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, channelId)
                        .setSmallIcon(R.drawable.appiconpush)
                        .setContentTitle(title)
                        .setContentText(message)
                        .setAutoCancel(true)
                        .setPriority(NotificationCompat.PRIORITY_HIGH)
                        .setColor(ContextCompat.getColor(this, R.color.colorPrimaryDark))
                        .setSound(defaultSoundUri)
                        .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // IMPORTANCE_DEFAULT lets the channel make sound but does not pop up a heads-up
            // notification.
            NotificationChannel channel = new NotificationChannel(channelId,
                    "Channel human readable title",
                    NotificationManager.IMPORTANCE_DEFAULT);

            if (defaultSoundUri != null) {

                notificationBuilder.setDefaults(NotificationCompat.DEFAULT_VIBRATE);
                AudioAttributes audioAttributes = new AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                        .build();
                notificationBuilder.setColor(ContextCompat.getColor(this, R.color.colorPrimary));
                channel.setSound(defaultSoundUri, audioAttributes);
            }
            notificationManager.createNotificationChannel(channel);
        }

        notificationManager.notify(0, notificationBuilder.build());
    }

    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
        Log.d("Token", "New token received");
        // Each new token overwrites the previous value under DEVICE_TOKEN.
        Utility.setSharedPrefStringData(getApplicationContext(), "DEVICE_TOKEN", s);
    }
}

/*
 * Posts one notification for each received message. It logs the payloads, fills a
 * NotificationModel and registers channels on Android 8.0 and later. It then notifies with a
 * random id through the ADMIN channel, and a tap opens HomeActivity. The fields title, message,
 * largeIcon and notificationManager are overwritten by every message, so they only reflect the
 * latest one. setupChannels reads the notificationManager field, which onMessageReceived assigns
 * before calling it. getBitmapFromURL downloads and decodes an image and gives null on any
 * failure.
 */
package com.selvaro.gaticonsumer.pushNotification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.selvaro.gaticonsumer.R;
import com.selvaro.gaticonsumer.activites.HomeActivity;
import com.selvaro.gaticonsumer.model.NotificationModel;
import com.selvaro.gaticonsumer.utilities.Utility;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Random;

/**
 * A second messaging service. It reads the notification payload, or the data payload's title and
 * body when the message has no notification payload, and largeIcon from the data payload.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {
    /**
     * title starts as "title", but every message overwrites it, with null when a data-only message
     * has no "title" key.
     */
    public String message;
    public String title = "title";

    /**
     * Channel that every notification from this service is posted to; setupChannels creates it.
     */
    private static final String ADMIN_CHANNEL_ID = "ADMIN";
    private static final String TAG ="MyFirebaseMessagingService" ;
    public String largeIcon;
    /**
     * Shared with setupChannels. Later in onMessageReceived a local variable of the same name
     * hides it.
     */
    NotificationManager notificationManager;
    private NotificationUtils notificationUtils;


    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        Utility.showLog("Notification123", "From: " + "Success");


        Utility.showLog("Notification123", "From: " + remoteMessage.getNotification());
        Utility.showLog("Notification123", "From: " + remoteMessage.getNotification());

        if (remoteMessage.getNotification() != null) {
            Utility.showLog("Notification123", "From: " + remoteMessage.getNotification().getTitle());
            Utility.showLog("Notification123", "From: " + remoteMessage.getNotification().getBody());
            Utility.showLog("Notification123", "title: " + remoteMessage.getNotification().getClickAction());
        }
        Utility.showLog("Notification123", "From: " + remoteMessage.getData().toString());
        Log.e("qwertyy", remoteMessage.getData().toString());

        // A data-only message carries its title and body as the "title" and "body" data keys.
        if (remoteMessage.getNotification() != null) {
            title = remoteMessage.getNotification().getTitle();
            message = remoteMessage.getNotification().getBody();
        } else {
            title = remoteMessage.getData().get("title");
            message = remoteMessage.getData().get("body");
        }

        NotificationModel notificationModel = new NotificationModel();
        notificationModel.setTitle(title);
        notificationModel.setMessage(message);

        // null when the data payload has no "largeIcon" key.
        largeIcon = remoteMessage.getData().get("largeIcon");
        // Must be assigned before setupChannels runs, since setupChannels skips creating the
        // channel while this field is null.
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            setupChannels();
        }

        // 0 to 9999, so messages normally add separate notifications, while equal draws replace
        // one another.
        int notificationId = new Random().nextInt(10000);

        Intent intent;
        intent = new Intent(this, HomeActivity.class);
        // Every notification shares this PendingIntent (request code 0, the same intent), so
        // FLAG_UPDATE_CURRENT keeps it valid for the older ones.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(getApplicationContext(),
                0 /* Request code */, intent, PendingIntent.FLAG_UPDATE_CURRENT);




        final Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // This posts to ADMIN_CHANNEL_ID, which setupChannels creates with high importance, so from
        // API 26 on it sounds.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, ADMIN_CHANNEL_ID);
        notificationBuilder.setSmallIcon(R.mipmap.ic_launcher);
        notificationBuilder.setColor(ContextCompat.getColor(this, R.color.colorPrimary));
        notificationBuilder.setContentTitle(title);
        notificationBuilder.setContentText(message);
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setSound(alarmSound);
        notificationBuilder.setContentIntent(resultPendingIntent);

        // This local hides the field for the rest of the method; both hold the same system
        // service.
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating the ADMIN channel a second time is harmless, because re-creating an
            // existing channel only updates its name and description.
            setupChannels();
            CharSequence adminChannelName = getString(R.string.notifications_admin_channel_name);
            String adminChannelDescription = getString(R.string.notifications_admin_channel_description);

            int importance = NotificationManager.IMPORTANCE_HIGH;

            NotificationChannel adminChannel;
            // Named "Courier" with alarm-usage audio. It is registered only inside the if below,
            // when a default sound URI exists.
            adminChannel = new NotificationChannel("CH_ID", "Courier", importance);
            adminChannel.setDescription(adminChannelDescription);
            adminChannel.enableLights(true);
            adminChannel.setLightColor(ContextCompat.getColor(this, R.color.colorPrimary));
            adminChannel.enableVibration(true);
            if (alarmSound != null) {

                // Added to the builder only on 8.0 and later when a default sound exists; before
                // 8.0 the builder uses only the sound set above.
                notificationBuilder.setDefaults(NotificationCompat.DEFAULT_VIBRATE);
                AudioAttributes audioAttributes = new AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .setUsage(AudioAttributes.USAGE_ALARM)
                        .build();
                notificationBuilder.setColor(ContextCompat.getColor(this, R.color.colorPrimary));
                adminChannel.setSound(alarmSound, audioAttributes);
                notificationManager.createNotificationChannel(adminChannel);


            }

        }
        notificationManager.notify(notificationId /* ID of notification */, notificationBuilder.build());
    }

    /**
     * NotificationChannel exists only from API 26, so callers guard each call with an SDK check.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void setupChannels() {
        CharSequence adminChannelName = getString(R.string.notifications_admin_channel_name);
        String adminChannelDescription = getString(R.string.notifications_admin_channel_description);

        NotificationChannel adminChannel;
        // IMPORTANCE_HIGH lets notifications sound and appear as heads-up. Once the channel
        // exists, later changes here to its importance, lights or vibration are not applied to it.
        adminChannel = new NotificationChannel(ADMIN_CHANNEL_ID, adminChannelName, NotificationManager.IMPORTANCE_HIGH);
        adminChannel.setDescription(adminChannelDescription);
        adminChannel.enableLights(true);
        adminChannel.setLightColor(Color.BLUE);
        adminChannel.enableVibration(true);
        if (notificationManager != null) {
            notificationManager.createNotificationChannel(adminChannel);
        }
    }

    /**
     * Blocks on network I/O, so it must run off the main thread. On the main thread Android throws
     * NetworkOnMainThreadException, which the catch turns into null. It also returns null for a
     * malformed URL, for an HTTP error that makes getInputStream throw, or for data BitmapFactory
     * cannot decode.
     */
    public Bitmap getBitmapFromURL(String strURL) {
        HttpURLConnection connection = null;
        try {
            URL url = new URL(strURL);
            connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            Bitmap myBitmap = BitmapFactory.decodeStream(input);
            return myBitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // Disconnecting also closes the input stream.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }


}

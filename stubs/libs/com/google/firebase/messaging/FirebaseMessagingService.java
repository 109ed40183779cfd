/*
 * Stand-in for the library com.google.firebase:firebase-messaging (class
 * FirebaseMessagingService), not the real thing: only the members this app overrides, written
 * from its services. Receiving pushes from the platform is not rebuilt: nothing calls these hooks
 * except code (a test) that hands in a RemoteMessage or a token itself.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Base of the app's messaging services. A subclass overrides onMessageReceived to show a
 * received message and onNewToken to keep a refreshed device token; the base versions do
 * nothing.
 */
public class FirebaseMessagingService extends Service {

    public FirebaseMessagingService() {
    }

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    public void onNewToken(String token) {
    }

    /**
     * The service is started, never bound.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

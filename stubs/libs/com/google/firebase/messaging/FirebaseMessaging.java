/*
 * Stand-in for the library com.google.firebase:firebase-messaging (class FirebaseMessaging), not
 * the real thing: only the members this app calls, written from its callers. Push delivery and
 * topic subscription on a server are not rebuilt; a subscription completes at once, successfully.
 */
package com.google.firebase.messaging;

import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Entry point of the messaging stand-in. SplashActivity subscribes to the "general" topic on
 * every launch and only looks at whether the returned task succeeded.
 */
public class FirebaseMessaging {

    private static final String TAG = "FirebaseMessaging";
    private static FirebaseMessaging instance;

    private FirebaseMessaging() {
    }

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    /**
     * Returns a task that is already complete and successful. Its listeners run on the main
     * thread, as with the real library.
     */
    public Task<Void> subscribeToTopic(String topic) {
        Log.d(TAG, "subscribed to topic " + topic);
        return Tasks.forResult(null);
    }
}

/*
 * Runs the app's two messaging services on hand-built RemoteMessage objects under Robolectric and
 * checks what a user would see. receiveAndTap clears the notification manager and hands one
 * message to MyFirebaseInstanceService. It then requires exactly one posted notification on an
 * existing channel and starts HomeActivity with a copy of its tap intent. It returns the screen
 * that follows, which assertMessage checks is NotificationActivity showing the expected title and
 * body. The second test posts twice through MyFirebaseMessagingService and checks that the first
 * notification keeps its texts, its channel importance and a live tap intent. The last test checks
 * that onNewToken stores the token under DEVICE_TOKEN.
 */
package com.selvaro.gaticonsumer;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;
import com.selvaro.gaticonsumer.activites.HomeActivity;
import com.selvaro.gaticonsumer.activites.NotificationActivity;
import com.selvaro.gaticonsumer.pushNotification.MyFirebaseInstanceService;
import com.selvaro.gaticonsumer.pushNotification.MyFirebaseMessagingService;
import com.selvaro.gaticonsumer.utilities.Utility;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 15: push messages and the device token. */
public class PushTest extends AppTestBase {

    /**
     * The application under test; the notification manager and the stored preferences are both
     * reached through it.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /** Hands the message to the service as the platform would, taps its notification, returns the screen it opens. */
    private Activity receiveAndTap(RemoteMessage message) {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Clears what earlier calls in the same test posted, so the size check below counts only
        // this message; without it the second and third messages of the first test would find 2
        // and 3 notifications.
        manager.cancelAll();
        // Robolectric builds and creates the service so it has a context, and the hook is then
        // called directly, as a received message would be.
        Robolectric.buildService(MyFirebaseInstanceService.class).create().get().onMessageReceived(message);
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        assertEquals(1, posted.size());
        Notification notification = posted.get(0);
        // from Android 8 a notification shows only on a channel that exists
        assertNotNull("no channel " + notification.getChannelId(), manager.getNotificationChannel(notification.getChannelId()));
        // a tap starts the activity with a copy of the saved intent
        Intent tap = new Intent(shadowOf(notification.contentIntent).getSavedIntent());
        // A tap first opens HomeActivity, not the message screen itself.
        assertEquals(HomeActivity.class.getName(), tap.getComponent().getClassName());
        // setup() takes HomeActivity through its lifecycle with the tap intent; next() gives the
        // screen it goes on to, which the callers expect to be NotificationActivity.
        return next(Robolectric.buildActivity(HomeActivity.class, tap).setup().get());
    }

    /**
     * Fails unless the screen is NotificationActivity and its txtTitle and txtDescription show
     * exactly the given texts.
     */
    private void assertMessage(Activity shown, String title, String body) {
        assertTrue(shown instanceof NotificationActivity);
        assertEquals(title, ((TextView) shown.findViewById(R.id.txtTitle)).getText().toString());
        assertEquals(body, ((TextView) shown.findViewById(R.id.txtDescription)).getText().toString());
    }

    @Test
    public void pushWithDataOrNotificationPayloadOpensHomeThenTheMessage() {
        // The tests log a user in and start the app before any push; only the token test skips the
        // login.
        loggedIn("9876543210");
        startApp();
        Map<String, String> data = new HashMap<>();
        data.put("title", "Picked up");
        data.put("body", "Docket 1002 was picked up");
        assertMessage(receiveAndTap(new RemoteMessage(data, null, null)), "Picked up", "Docket 1002 was picked up");

        // The same map is reused with only the title changed, so the second screen must show the
        // new title with the unchanged body.
        data.put("title", "Out for delivery");
        assertMessage(receiveAndTap(new RemoteMessage(data, null, null)), "Out for delivery", "Docket 1002 was picked up");

        // Empty data and a notification payload only, so title and body must be read from the
        // notification part.
        RemoteMessage notification = new RemoteMessage(Collections.<String, String>emptyMap(), "Delivered", "Docket 1001 was delivered");
        assertMessage(receiveAndTap(notification), "Delivered", "Docket 1001 was delivered");
    }

    @Test
    public void secondServiceShowsTitleAndBodyAudiblyAndKeepsOlderTapsWorking() {
        loggedIn("9876543210");
        startApp();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        Map<String, String> data = new HashMap<>();
        data.put("title", "Picked up");
        data.put("body", "Docket 1002 was picked up");
        service.onMessageReceived(new RemoteMessage(data, null, null));
        // The first posted notification is kept and inspected only after the second message, so a
        // later post must not change its extras or its tap.
        Notification older = shadowOf(manager).getAllNotifications().get(0);
        service.onMessageReceived(new RemoteMessage(Collections.<String, String>emptyMap(), "Delivered", "Docket 1001 was delivered"));
        assertEquals("Picked up", older.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Docket 1002 was picked up", older.extras.getString(Notification.EXTRA_TEXT));
        // from Android 8 the channel's importance decides whether the notification sounds
        assertTrue(manager.getNotificationChannel(older.getChannelId()).getImportance() >= NotificationManager.IMPORTANCE_DEFAULT);
        // The older PendingIntent stays uncancelled after the newer post, so tapping the older
        // notification still opens HomeActivity.
        assertFalse(shadowOf(older.contentIntent).isCanceled());
        assertEquals(HomeActivity.class.getName(), shadowOf(older.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void newTokenIsStoredAsDeviceToken() {
        startApp();
        // No user is logged in here, so the token is kept whether or not someone has signed in.
        Robolectric.buildService(MyFirebaseInstanceService.class).create().get().onNewToken("token-42");
        assertEquals("token-42", Utility.getSharedPrefStringData(app, "DEVICE_TOKEN"));
    }
}

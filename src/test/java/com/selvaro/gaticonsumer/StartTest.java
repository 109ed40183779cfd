/*
 * Checks the launch path. Without a stored user the start ends on LoginActivity. With one it ends
 * on HomeActivity showing HomeFragment, with tiles read from mobile_icons.json and a FontManager
 * that holds a context other than an Activity. A splash started with title and body extras passes
 * through home to NotificationActivity, which shows them.
 */
package com.selvaro.gaticonsumer;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.selvaro.gaticonsumer.activites.HomeActivity;
import com.selvaro.gaticonsumer.activites.LoginActivity;
import com.selvaro.gaticonsumer.activites.NotificationActivity;
import com.selvaro.gaticonsumer.activites.SplashActivity;
import com.selvaro.gaticonsumer.fragments.HomeFragment;
import com.selvaro.gaticonsumer.views.FontManager;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Job 1: the start routes by USER_ID, Home shows its tiles, a push payload reaches NotificationActivity. */
public class StartTest extends AppTestBase {

    @Test
    public void withoutUserSplashOpensLogin() {
        // No loggedIn call, so no user id is stored and the start routes to login.
        assertTrue(startApp() instanceof LoginActivity);
    }

    @Test
    public void loggedInUserReachesHomeWithTilesFromAssets() throws Exception {
        loggedIn("9876543210");
        HomeActivity home = (HomeActivity) startApp();
        assertTrue(shownFragment(home) instanceof HomeFragment);
        // "Locate/Find us" is spelt so only in mobile_icons.json (the built-in rows say "Find Us")
        assertNotNull(findText(home.getWindow().getDecorView(), "Locate/Find us"));
        // the font cache outlives every screen, so it holds the application, not one of them
        Field context = FontManager.class.getDeclaredField("mContext");
        // mContext is private, so it is read by reflection once access is allowed.
        context.setAccessible(true);
        assertFalse(context.get(FontManager.getInstance(home)) instanceof Activity);
    }

    @Test
    public void pushPayloadOpensNotificationWithTitleAndBody() {
        loggedIn("9876543210");
        // The push arrives as plain title and body extras on the intent that starts the splash.
        Intent push = new Intent().putExtra("title", "Delivered").putExtra("body", "Docket 1001 was delivered");
        Activity splash = Robolectric.buildActivity(SplashActivity.class, push).setup().get();
        // Each next() follows one hop: splash to home, then home to the message screen.
        Activity home = next(splash);
        Activity notification = next(home);
        assertTrue(notification instanceof NotificationActivity);
        assertEquals("Delivered", ((TextView) notification.findViewById(R.id.txtTitle)).getText().toString());
        assertEquals("Docket 1001 was delivered", ((TextView) notification.findViewById(R.id.txtDescription)).getText().toString());
    }
}

package com.selvaro.gaticonsumer;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.selvaro.gaticonsumer.activites.HomeActivity;
import com.selvaro.gaticonsumer.activites.LoginActivity;
import com.selvaro.gaticonsumer.activites.NotificationActivity;
import com.selvaro.gaticonsumer.activites.SplashActivity;
import com.selvaro.gaticonsumer.fragments.HomeFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Job 1: the start routes by USER_ID, Home shows its tiles, a push payload reaches NotificationActivity. */
public class StartTest extends AppTestBase {

    @Test
    public void withoutUserSplashOpensLogin() {
        assertTrue(startApp() instanceof LoginActivity);
    }

    @Test
    public void loggedInUserReachesHomeWithTilesFromAssets() {
        loggedIn("9876543210");
        HomeActivity home = (HomeActivity) startApp();
        assertTrue(shownFragment(home) instanceof HomeFragment);
        // "Locate/Find us" is spelt so only in mobile_icons.json (the built-in rows say "Find Us")
        assertNotNull(findText(home.getWindow().getDecorView(), "Locate/Find us"));
    }

    @Test
    public void pushPayloadOpensNotificationWithTitleAndBody() {
        loggedIn("9876543210");
        Intent push = new Intent().putExtra("title", "Delivered").putExtra("body", "Docket 1001 was delivered");
        Activity splash = Robolectric.buildActivity(SplashActivity.class, push).setup().get();
        Activity home = next(splash);
        Activity notification = next(home);
        assertTrue(notification instanceof NotificationActivity);
        assertEquals("Delivered", ((TextView) notification.findViewById(R.id.txtTitle)).getText().toString());
        assertEquals("Docket 1001 was delivered", ((TextView) notification.findViewById(R.id.txtDescription)).getText().toString());
    }
}

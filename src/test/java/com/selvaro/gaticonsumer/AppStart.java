package com.selvaro.gaticonsumer;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import org.junit.Test;

/**
 * The app's start (README): launches SplashActivity under Robolectric against the backend
 * stand-in and prints the screen it reaches. Not one of the tests: run with -Dtest=AppStart.
 * -Dbackend.port=N serves the stand-in on that port, -Duser=ID starts as a logged-in user, and
 * -Dlogin=MOBILE:PASSWORD logs in on the Login screen with the OTP that the stand-in's outbox holds.
 */
public class AppStart extends AppTestBase {

    @Test
    public void start() throws Exception {
        String user = System.getProperty("user");
        if (user != null && !user.isEmpty()) {
            loggedIn(user);
        }
        Activity screen = startApp();
        String login = System.getProperty("login");
        if (login != null && login.contains(":")) {
            String mobile = login.substring(0, login.indexOf(':'));
            fill(screen, R.id.edtLoginMobile, mobile, R.id.edtLoginPassword, login.substring(login.indexOf(':') + 1));
            System.out.println("Login as " + mobile + ", OTP from the outbox");
            screen = verifyOtp(submit(screen, "Login"), mobile);
        }
        System.out.println("Backend stand-in: " + backend.url());
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        if (screen instanceof FragmentActivity) {
            // let the screen's first replies arrive
            for (int i = 0; i < 30; i++) {
                idle();
                Thread.sleep(50);
            }
            Fragment fragment = shownFragment((FragmentActivity) screen);
            if (fragment != null) {
                System.out.println("Fragment: " + fragment.getClass().getSimpleName());
            }
        }
        System.out.println("Texts: " + visibleTexts(screen.getWindow().getDecorView()));
    }
}

package com.selvaro.gaticonsumer;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.Signature;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.selvaro.gaticonsumer.activites.SplashActivity;
import com.selvaro.gaticonsumer.activites.VerificationActivity;
import com.selvaro.gaticonsumer.utilities.Utility;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as a user does, from SplashActivity, against the backend stand-in running
 * in-process; SERVER_URL points the app's request layer at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        // An installed app is always signed; Robolectric's package has no signature by itself.
        android.app.Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[] {new Signature("3082010a0282010100c0ffee")};
        backend = new BackendServer(Integer.getInteger("backend.port", 0)).start();
        Utility.setSharedPrefStringData(RuntimeEnvironment.getApplication(), "SERVER_URL", backend.url());
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** Stores the USER_ID a past log-in would have stored. */
    protected void loggedIn(String userId) {
        Utility.setSharedPrefStringData(RuntimeEnvironment.getApplication(), "USER_ID", userId);
    }

    /** Launches SplashActivity and returns the screen it routes to. */
    protected Activity startApp() {
        return next(Robolectric.buildActivity(SplashActivity.class).setup().get());
    }

    /** Builds and shows the activity that from started last. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("no activity started from " + from.getClass().getSimpleName(), intent != null);
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            T activity = (T) Robolectric.buildActivity(type, intent).setup().get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs what is due on the main looper, moving its clock a little for posted work. */
    protected void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Idles the main looper until condition holds (Volley replies arrive there). */
    protected void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** On the OTP screen, types the OTP the outbox holds for mobile and returns the screen it opens. */
    protected Activity verifyOtp(Activity otpScreen, String mobile) {
        assertTrue(otpScreen instanceof VerificationActivity);
        waitFor(() -> !smsTo(mobile).isEmpty());
        fill(otpScreen, R.id.firstedittext, otp(mobile));
        return submit(otpScreen, "Verify");
    }

    /** Taps button and returns the screen that the reply opens. */
    protected Activity submit(Activity activity, String button) {
        tap(activity, button);
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return next(activity);
    }

    protected static void fill(Activity activity, Object... idsAndTexts) {
        for (int i = 0; i < idsAndTexts.length; i += 2) {
            ((EditText) activity.findViewById((Integer) idsAndTexts[i])).setText((String) idsAndTexts[i + 1]);
        }
    }

    protected List<String> smsTo(String mobile) {
        List<String> texts = backend.outbox();
        texts.removeIf(line -> !line.startsWith(mobile + ": "));
        return texts;
    }

    /** The OTP of the latest text to mobile. */
    protected String otp(String mobile) {
        List<String> texts = smsTo(mobile);
        return texts.get(texts.size() - 1).replaceAll("^\\d+: (\\d{4}) .*$", "$1");
    }

    /** The fragment shown in the host's container. */
    protected Fragment shownFragment(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** The visible TextView below root that shows text, or null. */
    public static TextView findText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the tile or row that shows text: the first view beside the text that takes clicks, else the text. */
    protected void tap(Activity activity, String text) {
        TextView label = findText(activity.getWindow().getDecorView(), text);
        assertTrue("no \"" + text + "\" on screen", label != null);
        View target = label;
        ViewGroup row = (ViewGroup) label.getParent();
        for (int i = 0; i < row.getChildCount() && !label.hasOnClickListeners(); i++) {
            if (row.getChildAt(i).hasOnClickListeners()) {
                target = row.getChildAt(i);
                break;
            }
        }
        target.performClick();
        idle();
    }

    /** The texts of the visible TextViews below view (EditTexts give their text or hint). */
    public static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) {
                texts.add(shown.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}

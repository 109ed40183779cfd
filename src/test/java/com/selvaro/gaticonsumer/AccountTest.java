/*
 * Drives the account screens under Robolectric against a local backend whose address comes from
 * backend.url(): each test fills fields by id, taps controls by their label, and waits with
 * waitFor for replies that arrive later. Results are checked three ways: toasts and dialogs, the
 * default SharedPreferences read through pref, and the backend's own state, either its SMS outbox
 * or a direct form post to login.php. openProfile must store the login and profile values before
 * startApp, so the app opens at Home rather than Login.
 */
package com.selvaro.gaticonsumer;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;
import android.widget.ListView;

import com.selvaro.gaticonsumer.activites.ChangePassActivity;
import com.selvaro.gaticonsumer.activites.HomeActivity;
import com.selvaro.gaticonsumer.activites.LoginActivity;
import com.selvaro.gaticonsumer.activites.ProfileActivity;
import com.selvaro.gaticonsumer.activites.RegistrationActivity;
import com.selvaro.gaticonsumer.utilities.Utility;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 2-5: sign up, log in and forgot password with an OTP from the outbox, edit the profile. */
public class AccountTest extends AppTestBase {

    @Test
    public void signUpVerifiesTheNumberAndReturnsToLogin() {
        // The first try uses "kirandas", which has no digit. The second uses "kirandas7", which
        // passes and goes on to OTP verification.
        Activity registration = openSignUp();
        fill(registration, R.id.edtRegFirstName, "Kiran", R.id.edtLastName, "Das", R.id.edtmobile, "9000012345",
                R.id.edtRegEmail, "kiran@example.com", R.id.edtRegPassword, "kirandas", R.id.edtConfPassword, "kirandas");
        tap(registration, "Register");
        // The toast is read right after the tap, without waitFor, and no screen is started. So the
        // password rule is checked on the device before any request is sent.
        assertEquals("At least one letter and one number required in password", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(registration).peekNextStartedActivity());

        fill(registration, R.id.edtRegPassword, "kirandas7", R.id.edtConfPassword, "kirandas7");
        Activity login = verifyOtp(submit(registration, "Register"), "9000012345");
        assertTrue(login instanceof LoginActivity);
        // login.php takes the mobile number as p1 and the password as p2. Its reply holding "Kiran
        // Das" shows that the first and last names were joined into user_name.
        assertTrue(post("login.php", "p1", "9000012345", "p2", "kirandas7").contains("\"user_name\":\"Kiran Das\""));
    }

    @Test
    public void logInWithOtpStoresTheUserAndReachesHome() {
        // No user is stored, so startApp returns the login screen.
        Activity login = startApp();
        fill(login, R.id.edtLoginMobile, "9876543210", R.id.edtLoginPassword, "Parcel2024");
        Activity home = verifyOtp(submit(login, "Login"), "9876543210");
        assertTrue(home instanceof HomeActivity);
        // After login, USER_ID and MOBILE_NUMBER both hold the mobile number, and FULLNAME holds
        // the name the server returned.
        assertEquals("9876543210", pref("USER_ID"));
        assertEquals("9876543210", pref("MOBILE_NUMBER"));
        assertEquals("Asha Verma", pref("FULLNAME"));
    }

    @Test
    public void otpScreenRefusesAWrongOrOldOtpAndResendsPastTheLimit() {
        Activity login = startApp();
        fill(login, R.id.edtLoginMobile, "9876543210", R.id.edtLoginPassword, "Parcel2024");
        Activity otpScreen = submit(login, "Login");
        String first = otp("9876543210");
        // Three resends follow the login's own SMS. The count expected after each is i + 2: i = 0
        // gives 2, i = 1 gives 3, i = 2 gives 4. The copy in sent keeps the value fixed for the
        // lambda.
        for (int i = 0; i < 3; i++) {
            tap(otpScreen, "Resend OTP");
            int sent = i + 2;
            waitFor(() -> smsTo("9876543210").size() == sent);
        }
        // A fourth resend is refused with an alert, and the outbox stays at 4 messages.
        tap(otpScreen, "Resend OTP");
        assertEquals("Exceeded maximum requests in this no. Please try again later.", alertMessage());
        assertEquals(4, smsTo("9876543210").size());

        // only the latest OTP counts: the first one, or a wrong code should they match
        fill(otpScreen, R.id.firstedittext, first.equals(otp("9876543210")) ? "12345" : first);
        tap(otpScreen, "Verify");
        waitFor(() -> "Invalid OTP, please try again".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(otpScreen).peekNextStartedActivity());
        // An empty USER_ID means nothing was stored, because getSharedPrefStringData returns ""
        // for a missing key.
        assertEquals("", pref("USER_ID"));
    }

    @Test
    public void forgotPasswordSetsTheNewPasswordAndReturnsToLogin() {
        Activity login = startApp();
        fill(login, R.id.edtLoginMobile, "9123456780");
        tap(login, "Forgot Password?");
        Activity change = verifyOtp(next(login), "9123456780");
        assertTrue(change instanceof ChangePassActivity);
        fill(change, R.id.edtNewPassword, "Freight2026", R.id.edtConfirmNewPassword, "Freight2026");
        assertTrue(submit(change, "Submit") instanceof LoginActivity);
        assertEquals("Password changed, please log in", ShadowToast.getTextOfLatestToast());
        // The new password is accepted and a different one is refused. Both are judged by whether
        // the reply contains "Sucessful".
        assertTrue(post("login.php", "p1", "9123456780", "p2", "Freight2026").contains("Sucessful"));
        assertFalse(post("login.php", "p1", "9123456780", "p2", "Courier99").contains("Sucessful"));
    }

    @Test
    public void serverRefusalsShowItsText() {
        Activity registration = openSignUp();
        fill(registration, R.id.edtRegFirstName, "Asha", R.id.edtLastName, "V", R.id.edtmobile, "9876543210",
                R.id.edtRegEmail, "asha@example.com", R.id.edtRegPassword, "asha12345", R.id.edtConfPassword, "asha12345");
        tap(registration, "Register");
        waitFor(() -> "This mobile number is already registered".equals(ShadowToast.getTextOfLatestToast()));

        Activity login = startApp();
        fill(login, R.id.edtLoginMobile, "9876543210", R.id.edtLoginPassword, "Parcel2025");
        tap(login, "Login");
        waitFor(() -> "Invalid mobile number or password".equals(ShadowToast.getTextOfLatestToast()));
        fill(login, R.id.edtLoginMobile, "9000000001");
        tap(login, "Forgot Password?");
        next(login);
        waitFor(() -> "This mobile number is not registered".equals(ShadowToast.getTextOfLatestToast()));
        // The outbox is still empty after all three refusals, so none of them sent an OTP.
        assertTrue(backend.outbox().isEmpty());

        Activity profile = openProfile();
        fill(profile, R.id.edtmobilep, "9123456780");
        tap(profile, "Save");
        waitFor(() -> "This mobile number is already registered".equals(ShadowToast.getTextOfLatestToast()));
        // The refused profile change leaves the stored mobile number as it was.
        assertEquals("9876543210", pref("MOBILE_NUMBER"));
    }

    @Test
    public void editProfileUpdatesPrefsAndTheServerThenGoesHome() {
        Activity profile = openProfile();
        // The name field is filled in from the FULLNAME value that openProfile stored.
        assertEquals("Asha Verma", ((EditText) profile.findViewById(R.id.edtFirstName)).getText().toString());
        fill(profile, R.id.edtFirstName, "Asha V. Rao", R.id.edtEmail, "asha.rao@example.com", R.id.edtmobilep, "9876500000");
        Activity home = submit(profile, "Save");
        assertTrue(home instanceof HomeActivity);
        assertEquals("Asha V. Rao", pref("FULLNAME"));
        assertEquals("asha.rao@example.com", pref("EMAIL"));
        assertEquals("9876500000", pref("MOBILE_NUMBER"));
        // USER_ID keeps the number used at login, even though the mobile number has changed.
        assertEquals("9876543210", pref("USER_ID"));
        // The server record is now found under the new number with the old password, and it
        // carries the new email.
        assertTrue(post("login.php", "p1", "9876500000", "p2", "Parcel2024").contains("\"email_id\":\"asha.rao@example.com\""));
    }

    @Test
    public void changePhotoAsksForPermissionsThenSavesThePictureTaken() {
        Activity profile = openProfile();
        tap(profile, "Change photo");
        // With neither permission granted, the first tap only requests two permissions and shows
        // no dialog.
        assertEquals(2, shadowOf(profile).getLastRequestedPermission().requestedPermissions.length);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA);
        tap(profile, "Change photo");
        // Each tap after the grant opens the camera or gallery dialog. Its rows are found by the
        // ids used in PopUtils.cameraDialog.
        Dialog choice = ShadowDialog.getLatestDialog();
        choice.findViewById(R.id.txtDialogGallery).performClick();
        Intent chooser = shadowOf(profile).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Gallery starts a chooser that wraps a GET_CONTENT intent for any image type.
        Intent pick = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());

        tap(profile, "Change photo");
        ShadowDialog.getLatestDialog().findViewById(R.id.txtDialogCamera).performClick();
        Intent capture = shadowOf(profile).getNextStartedActivityForResult().intent;
        // The camera result returns a 4 x 4 bitmap in the "data" extra, as the picture taken.
        shadowOf(profile).receiveResult(capture, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)));
        AtomicReference<String> picture = new AtomicReference<>();
        // The handler records the p7 form value and then throws. The test checks only the recorded
        // value, not the outcome of the save.
        backend.route("/gwebforms/editProfile.php", request -> {
            picture.set(request.param("p7"));
            throw new IllegalStateException("down");
        });
        tap(profile, "Save");
        waitFor(() -> picture.get() != null);
        // A non-empty p7 shows that the picture taken was sent with the profile.
        assertFalse(picture.get().isEmpty());
    }

    /** Logged in as the seeded user Asha, opens Profile from Home's slide menu. */
    private Activity openProfile() {
        loggedIn("9876543210");
        // These values are set after loggedIn and before startApp, so the profile screen opens
        // with them.
        Utility.setSharedPrefStringData(RuntimeEnvironment.getApplication(), "FULLNAME", "Asha Verma");
        Utility.setSharedPrefStringData(RuntimeEnvironment.getApplication(), "EMAIL", "asha.verma@example.com");
        Utility.setSharedPrefStringData(RuntimeEnvironment.getApplication(), "MOBILE_NUMBER", "9876543210");
        Activity home = startApp();
        home.findViewById(R.id.ivMenu).performClick();
        ListView menu = home.findViewById(R.id.lvSlideMenu);
        // Position 0 of the slide menu is the entry that must open ProfileActivity.
        menu.performItemClick(menu.getChildAt(0), 0, 0);
        Activity profile = next(home);
        assertTrue(profile instanceof ProfileActivity);
        return profile;
    }

    private Activity openSignUp() {
        Activity login = startApp();
        tap(login, "Sign Up");
        Activity screen = next(login);
        assertTrue(screen instanceof RegistrationActivity);
        return screen;
    }

    /** The message of the latest AlertDialog (Google's Play-services dialog comes first on the OTP screen). */
    private static String alertMessage() {
        // Reads the message of the most recent AlertDialog, so it must be called right after the
        // dialog appears.
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    private static String pref(String key) {
        return Utility.getSharedPrefStringData(RuntimeEnvironment.getApplication(), key);
    }

    /** Posts a form to the stand-in's account service, as the app does, and returns the reply. */
    private String post(String service, String... keysAndValues) {
        try {
            // setDoOutput(true) makes HttpURLConnection send the written form as a POST.
            HttpURLConnection connection = (HttpURLConnection) new URL(backend.url() + "/gwebforms/" + service).openConnection();
            connection.setDoOutput(true);
            StringBuilder form = new StringBuilder();
            for (int i = 0; i < keysAndValues.length; i += 2) {
                // Values are URL-encoded as UTF-8 and keys are not. Each pair ends with '&', so
                // the form ends with one.
                form.append(keysAndValues[i]).append('=').append(java.net.URLEncoder.encode(keysAndValues[i + 1], "UTF-8")).append('&');
            }
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = connection.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (java.io.IOException e) {
            // Wrapping the IOException lets the helper be used inside assertions without a throws
            // clause, and a network failure still fails the test with its cause.
            throw new AssertionError(e);
        }
    }
}

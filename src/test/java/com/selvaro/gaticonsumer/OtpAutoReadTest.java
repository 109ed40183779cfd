package com.selvaro.gaticonsumer;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.selvaro.gaticonsumer.activites.VerificationActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The verification screen's OTP auto-read: the SMS Retriever's broadcast hands the OTP to the screen. */
@Config(shadows = OtpAutoReadTest.PlayServicesSmsRetriever.class,
        instrumentedPackages = "com.google.android.gms.internal.auth-api-phone")
public class OtpAutoReadTest extends AppTestBase {

    /**
     * Google Play services, which runs the SMS Retriever on a device, is not on the Robolectric
     * device, so the library's client never hears back. This stands in for it: the retriever
     * starts at once, as it does where Play services is present. (The client is the library's
     * SmsRetrieverClient, class zzj of play-services-auth-api-phone 16.0.0.)
     */
    @Implements(className = "com.google.android.gms.internal.auth-api-phone.zzj", isInAndroidSdk = false)
    public static class PlayServicesSmsRetriever {
        @Implementation
        public Task<Void> startSmsRetriever() {
            return Tasks.forResult(null);
        }
    }

    @Test
    public void retrievedSmsHandsItsOtpToTheVerificationScreen() {
        Activity login = startApp();
        ((EditText) login.findViewById(R.id.edtLoginMobile)).setText("9876543210");
        login.findViewById(R.id.txtForgotPassword).performClick();
        VerificationActivity verification = next(login);
        // the screen sends the OTP on opening; its reply is handled first
        waitFor(() -> !(ShadowDialog.getLatestDialog() instanceof ProgressDialog && ShadowDialog.getLatestDialog().isShowing()));

        verification.sendBroadcast(retrieved(CommonStatusCodes.SUCCESS, "<#> Your OTP is 482913 FA+9qCX9VSu"));
        idle();
        assertTrue(ShadowToast.showedToast("Your Otp is482913"));
        // a text without an OTP is not handed on; a time-out is
        int shown = ShadowToast.shownToastCount();
        verification.sendBroadcast(retrieved(CommonStatusCodes.SUCCESS, "Your parcel is on its way"));
        idle();
        assertEquals(shown, ShadowToast.shownToastCount());
        verification.sendBroadcast(retrieved(CommonStatusCodes.TIMEOUT, null));
        idle();
        assertTrue(ShadowToast.showedToast("Time Out"));
    }

    private static Intent retrieved(int statusCode, String message) {
        Bundle extras = new Bundle();
        extras.putParcelable(SmsRetriever.EXTRA_STATUS, new Status(statusCode));
        extras.putString(SmsRetriever.EXTRA_SMS_MESSAGE, message);
        return new Intent(SmsRetriever.SMS_RETRIEVED_ACTION).putExtras(extras);
    }
}

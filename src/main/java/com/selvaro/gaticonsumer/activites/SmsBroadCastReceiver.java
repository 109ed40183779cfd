package com.selvaro.gaticonsumer.activites;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Receives the SMS Retriever broadcast: on success it takes the OTP (the first run of 4 to 6
 * digits) out of the message text, on time-out it reports that no message came.
 */
public class SmsBroadCastReceiver extends BroadcastReceiver {

    private static final Pattern OTP_PATTERN = Pattern.compile("\\b(\\d{4,6})\\b");

    private final Listener listener;

    public SmsBroadCastReceiver(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
            return;
        }
        Bundle extras = intent.getExtras();
        if (extras == null) {
            return;
        }
        Status status = (Status) extras.get(SmsRetriever.EXTRA_STATUS);
        if (status == null) {
            return;
        }
        switch (status.getStatusCode()) {
            case CommonStatusCodes.SUCCESS:
                String message = extras.getString(SmsRetriever.EXTRA_SMS_MESSAGE);
                String otp = extractOtp(message);
                // A message without an OTP in it is not reported.
                if (otp != null && listener != null) {
                    listener.onSMSReceived(otp);
                }
                break;
            case CommonStatusCodes.TIMEOUT:
                if (listener != null) {
                    listener.TimeOut();
                }
                break;
            default:
                break;
        }
    }

    /**
     * The first run of 4 to 6 digits of the message, or null.
     */
    static String extractOtp(String message) {
        if (message == null) {
            return null;
        }
        Matcher matcher = OTP_PATTERN.matcher(message);
        return matcher.find() ? matcher.group(1) : null;
    }

    public interface Listener {
        void onSMSReceived(String otp);

        void TimeOut();
    }
}

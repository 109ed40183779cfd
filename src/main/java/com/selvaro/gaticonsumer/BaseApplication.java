package com.selvaro.gaticonsumer;

import android.app.Application;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * The application class. It keeps the application context for the static analytics helper and
 * the time stamps of OTP resends, which limit how often an OTP can be sent again.
 */
public class BaseApplication extends Application {

    /**
     * At most this many resends are allowed within OTP_WINDOW_MILLIS.
     */
    private static final int MAX_OTP_RESENDS = 3;
    private static final long OTP_WINDOW_MILLIS = 10 * 60 * 1000L;

    private static BaseApplication mInstance;
    /**
     * Times (System.currentTimeMillis) of the resends accepted by checkOTPTimeStamp. They live as
     * long as the process does.
     */
    private static final ArrayList<Long> otpTimeStamps = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
    }

    /**
     * Logs an analytics event under the given name.
     */
    public static void setLogEvent(String eventName, Bundle params) {
        FirebaseAnalytics.getInstance(mInstance).logEvent(eventName, params);
    }

    /**
     * Forgets every recorded resend, so the next resends start a fresh count.
     */
    public static synchronized void clearOtpTimeStamp() {
        otpTimeStamps.clear();
    }

    /**
     * Returns true and records the time when another OTP resend is allowed now, that is when fewer
     * than MAX_OTP_RESENDS resends were accepted within the last OTP_WINDOW_MILLIS. Returns false,
     * recording nothing, once the limit is reached.
     */
    public static synchronized boolean checkOTPTimeStamp() {
        long now = System.currentTimeMillis();
        Iterator<Long> iterator = otpTimeStamps.iterator();
        while (iterator.hasNext()) {
            if (now - iterator.next() > OTP_WINDOW_MILLIS) {
                iterator.remove();
            }
        }
        if (otpTimeStamps.size() >= MAX_OTP_RESENDS) {
            return false;
        }
        otpTimeStamps.add(now);
        return true;
    }
}

/*
 * Decides the first screen on launch. A signed-in user whose launch intent carries extras goes to
 * HomeActivity with push markers, and other users go to LoginActivity or HomeActivity depending on
 * whether a USER_ID is stored. Two flows share the started flag: getBundleData sets it after
 * forwarding a push, and naigateActivity then skips its own routing. Along the way onCreate stores
 * the device id, subscribes to a messaging topic, logs signing-certificate hashes and records
 * install analytics once per install.
 */
package com.selvaro.gaticonsumer.activites;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.util.Base64;
import android.util.Log;

import com.selvaro.gaticonsumer.BaseApplication;
import com.selvaro.gaticonsumer.R;
import com.selvaro.gaticonsumer.utilities.Utility;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SplashActivity extends BaseActivity {


    /**
     * Used as the log tag by printHashKey only; printhashkey logs under its own literal tag.
     */
    private static final String TAG = SplashActivity.class.getSimpleName();
    String android_id;
    private String[] PERMISSIONS = {Manifest.permission.READ_SMS, Manifest.permission
                                        .RECEIVE_SMS, Manifest.permission.ACCESS_COARSE_LOCATION,
                                        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission
                                        .CALL_PHONE, Manifest.permission.CAMERA,
                                        Manifest.permission.READ_EXTERNAL_STORAGE,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE};


    /**
     * Set once the activity has been forwarded from a push notification
     */
    private boolean started;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Extras are forwarded only when a USER_ID is already stored; without one they are ignored
        // and naigateActivity sends the user to LoginActivity.
        if (!Utility.isValueNullOrEmpty(Utility.getSharedPrefStringData(this,
                                                                        "USER_ID"))) {
            // finish() inside getBundleData does not return from onCreate, so every step below
            // still runs, and started keeps naigateActivity from opening a second screen.
            getBundleData();
        }

        // Read and stored under "DEVICEID" on each launch, before the log below reads it back.
        android_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        Utility.setSharedPrefStringData(this, "DEVICEID", android_id);


        setSplashScreen();
        Log.e("SAVED TOKEN", "" + Utility.getSharedPrefStringData(this, "DEVICE_TOKEN"));
        Log.e("SAVED DEVICE ID", "" + Utility.getSharedPrefStringData(this, "DEVICEID"));

        // The subscription completes asynchronously, so routing and the rest of onCreate never
        // wait for it.
        FirebaseMessaging.getInstance().subscribeToTopic("general")
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        task.isSuccessful();
                    }
                });

        printhashkey();

        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);

        // A missing key reads as true, so the first launch after install counts as first run.
        if (preferences.getBoolean("app_first_run", true)) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            final String currentDateandTime = sdf.format(new Date());
            Bundle data = new Bundle();
            data.putString("app_version", "2.1.4");
            data.putString("app_os", "Android " + Build.VERSION.SDK_INT);
            data.putString("app_installation_date", currentDateandTime);
            // The same bundle is logged under two event names, so each install produces two
            // events.
            BaseApplication.setLogEvent("app_install", data);
            BaseApplication.setLogEvent("app_installation", data);
            // commit() writes synchronously, so the flag is already false when any later launch
            // reads it.
            preferences.edit().putBoolean("app_first_run", false).commit();
        }
        printHashKey(this);
    }


    /**
     * Logs the Base64 SHA digest of each signing certificate. Like printhashkey it encodes with
     * Base64.DEFAULT, so both outputs match, trailing newline included.
     */
    public void printHashKey(Context pContext) {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), PackageManager
                    .GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                // "SHA" resolves to SHA-1 in standard Java providers, a 20-byte digest, so Base64
                // gives 28 characters (7 groups of 4) plus the newline DEFAULT adds.
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                String hashKey = new String(Base64.encode(md.digest(), Base64.DEFAULT));
                Log.i(TAG, "printHashKey() Hash Key: " + hashKey);
            }
        } catch (NoSuchAlgorithmException e) {
            Log.e(TAG, "printHashKey()", e);
        } catch (Exception e) {
            Log.e(TAG, "printHashKey()", e);
        }
    }


    /**
     * {@inheritDoc}
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        getBundleData();
    }

    /**
     * Forwards the launch intent's title and body to HomeActivity, marks the source as push in
     * shared preferences, and closes the splash screen.
     */
    private void getBundleData() {
        Bundle extras = getIntent().getExtras();
        // Any extras at all trigger forwarding, not only push ones. A missing title or body
        // becomes null and is passed on as null.
        if (extras != null) {
            Intent notificationIntent = new Intent(this, HomeActivity.class);
            String title = getIntent().getStringExtra("title");
            String body = getIntent().getStringExtra("body");

            notificationIntent.putExtra("title", title);
            notificationIntent.putExtra("body", body);
            notificationIntent.putExtra("from", "push");
            Utility.setSharedPrefStringData(this, "FROM", "push");
            Utility.setSharedPrefStringData(this, "TITLE", title);
            Log.e("TITLEPUSH", Utility.getSharedPrefStringData(this, "TITLE"));
            Log.e("TITLEFROM", Utility.getSharedPrefStringData(this, "FROM"));
            // If HomeActivity is already in the task, the activities above it are cleared and that
            // instance receives the intent.
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(notificationIntent);
            // Set after startActivity so that naigateActivity, called later in onCreate, does
            // nothing.
            started = true;
            finish();
        }
    }


    private void setSplashScreen() {
        naigateActivity();
    }


    public void naigateActivity() {
        // When started is true, HomeActivity has already been launched from a push and this
        // activity is finishing.
        if (!started) {
            // An empty or missing USER_ID means nobody is signed in. VerificationActivity stores
            // this value after a successful login OTP.
            if (Utility.isValueNullOrEmpty(Utility.getSharedPrefStringData(SplashActivity.this,
                                                                           "USER_ID"))) {
                startActivity(new Intent(SplashActivity.this, LoginActivity.class));
                finish();
            } else {
                startActivity(new Intent(SplashActivity.this, HomeActivity.class));
                finish();
            }
        }
    }

    /**
     * Logs the same digest as printHashKey, built with encodeToString and logged under "KeyHash:",
     * so the two log lines should show identical text.
     */
    public void printhashkey() {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getApplicationContext()
                                                                          .getPackageName(),
                                                                  PackageManager.GET_SIGNATURES);

            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                String sign = Base64.encodeToString(md.digest(), Base64.DEFAULT);
                Log.e("KeyHash:", sign);
            }
        } catch (PackageManager.NameNotFoundException e) {

        } catch (NoSuchAlgorithmException e) {

        }

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[]
            grantResults) {
        // The request code and grant results are ignored; routing depends only on started and the
        // stored USER_ID.
        naigateActivity();
    }
}

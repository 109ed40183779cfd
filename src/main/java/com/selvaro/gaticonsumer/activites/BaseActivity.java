package com.selvaro.gaticonsumer.activites;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AppCompatActivity;

import com.selvaro.gaticonsumer.R;

/**
 * Base of the app's screens. It holds what every screen shares, such as the customer-care call
 * button behind callIntent.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Opens the dialer with the customer-care number filled in. ACTION_DIAL never places the call
     * itself, so no call permission is needed.
     */
    public void callIntent() {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + getString(R.string.customer_care_number)));
        startActivity(intent);
    }
}

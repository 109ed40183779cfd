/*
 * Shows one notification passed in through the launching intent: the "title" extra fills both the
 * toolbar and the heading, and the "body" extra fills the description. onCreate binds the views
 * first, then wires the back image, then reads the extras, so the views exist before any text is
 * set on them.
 */
package com.selvaro.gaticonsumer.activites;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvaro.gaticonsumer.R;

public class NotificationActivity extends AppCompatActivity implements View.OnClickListener {

    TextView mTxtTitle,mTxtToolbartitle,mTxtDescription;
    ImageView mImgBack;
    Intent mIntent;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        initComponents();
    }
    private void initComponents() {
        setReferences();
        setClickListeners();
        getBundledata();
    }

    /**
     * A missing extra gives null from getStringExtra, and the log lines prepend "" so they print
     * "null" instead.
     */
    private void getBundledata() {
        mIntent = getIntent();
        mTxtToolbartitle.setText(mIntent.getStringExtra("title"));
        mTxtTitle.setText(mIntent.getStringExtra("title"));
        mTxtDescription.setText(mIntent.getStringExtra("body"));
        Log.e("title",""+mIntent.getStringExtra("title"));
        Log.e("description",""+mIntent.getStringExtra("body"));
    }

    private void setReferences() {
        mTxtTitle = (TextView) findViewById(R.id.txtTitle);
        mTxtDescription = (TextView) findViewById(R.id.txtDescription);
        mTxtToolbartitle = (TextView) findViewById(R.id.txtToolbarTitle);
        mImgBack = (ImageView) findViewById(R.id.imgBack);
    }

    private void setClickListeners() {
        mImgBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Tapping the back image opens HomeActivity as a new screen; it does not finish this one.
        if (v.getId()==R.id.imgBack){
            startActivity(new Intent(this,HomeActivity.class));
        }
    }
}

/*
 * Lets a user who passed the OTP step set a new password. onClick checks the input, then sends the
 * request through ServerResponse with this screen as the IParseListener, so the reply comes back
 * to SuccessResponse or ErrorResponse. The user id and mobile number are read once in onCreate
 * from the launching intent and kept in fields for both the request and the password-equals-number
 * check. A loading dialog is shown just before the request and hidden first thing in both
 * callbacks, so every reply path clears it. A failed reply leaves the screen open for another try.
 */
package com.selvaro.gaticonsumer.activites;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.selvaro.gaticonsumer.R;
import com.selvaro.gaticonsumer.interfaces.IParseListener;
import com.selvaro.gaticonsumer.utilities.Constants;
import com.selvaro.gaticonsumer.utilities.PopUtils;
import com.selvaro.gaticonsumer.utilities.ServerResponse;
import com.selvaro.gaticonsumer.utilities.Utility;

import java.util.HashMap;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * Last step of the forgot-password flow: VerificationActivity opens it with USER_ID and
 * MOBILE_NUMBER once the OTP is verified. The new password goes to CHANGEPASSWORD under request
 * code 113, and on success the user is sent back to LoginActivity.
 */
public class ChangePassActivity extends BaseActivity implements View.OnClickListener, IParseListener {
    EditText etPassword, ConfirmPassword;
    ImageView mIvBackChangePass, mIvChangePassCall;
    TextView mTxtSubmitChangePass;
    private String userId;
    private String mobileNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pass);
        // getStringExtra gives null for a missing extra. A null mobileNumber only turns off the
        // password-equals-number check, since equalsIgnoreCase(null) is false.
        userId = getIntent().getStringExtra("USER_ID");
        mobileNumber = getIntent().getStringExtra("MOBILE_NUMBER");
        initUI();
    }

    private void initUI() {
        etPassword = (EditText) findViewById(R.id.edtNewPassword);
        ConfirmPassword = (EditText) findViewById(R.id.edtConfirmNewPassword);
        mIvBackChangePass = (ImageView) findViewById(R.id.ivBackChangePass);
        mIvChangePassCall = (ImageView) findViewById(R.id.ivChangePassCall);
        mTxtSubmitChangePass = (TextView) findViewById(R.id.txtSubmitChangePass);
        mIvBackChangePass.setOnClickListener(this);
        mIvChangePassCall.setOnClickListener(this);
        mTxtSubmitChangePass.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.ivBackChangePass:
                onBackPressed();
                break;
            case R.id.ivChangePassCall:
                callIntent();
                break;
            case R.id.txtSubmitChangePass:
                // The same password rules as at sign-up, checked in order; the first failure
                // toasts and focuses its field.
                if (Utility.isValueNullOrEmpty(etPassword.getText().toString())) {
                    Toast.makeText(this, "Please Enter Password...", Toast.LENGTH_SHORT).show();
                    etPassword.requestFocus();
                } else if (etPassword.getText().toString().length() < 8) {
                    Toast.makeText(this, "Please Enter min 8 alphanumeric password...", Toast.LENGTH_SHORT).show();
                    etPassword.requestFocus();
                } else if (Utility.isValueNullOrEmpty(ConfirmPassword.getText().toString())) {
                    Toast.makeText(this, "Please Enter Confirm Password...", Toast.LENGTH_SHORT).show();
                    ConfirmPassword.requestFocus();
                } else if (!etPassword.getText().toString().equals(ConfirmPassword.getText().toString())) {
                    Toast.makeText(this, "Password not matched...", Toast.LENGTH_SHORT).show();
                    ConfirmPassword.requestFocus();
                } else if (etPassword.getText().toString().equalsIgnoreCase(mobileNumber)) {
                    Toast.makeText(this, "Mobile number and password should not be same", Toast.LENGTH_SHORT).show();
                    etPassword.requestFocus();
                } else if (!Pattern.matches("^(?=.*[A-Za-z])(?=.*?[0-9])[A-Za-z\\d]{8,}$", etPassword.getText().toString())) {
                    Toast.makeText(this, "At least one letter and one number required in password", Toast.LENGTH_SHORT).show();
                    etPassword.requestFocus();
                } else {
                    // The network check comes before the dialog, so an offline tap shows only the
                    // alert and leaves no loading dialog open.
                    if (Utility.isNetworkAvailable(this)) {
                        Utility.showLoadingDialog(this, "Loading...", false);
                        HashMap<String, String> param = new HashMap<>();
                        // p1 user id, p2 mobile number, p3 the new password.
                        param.put("p1", userId);
                        param.put("p2", mobileNumber);
                        // The password is sent exactly as typed, untrimmed, matching what the
                        // checks above saw.
                        param.put("p3", etPassword.getText().toString());
                        // Code 113 is how SuccessResponse recognises this reply.
                        new ServerResponse().serviceRequest(this, Constants.CHANGEPASSWORD, param, this, 113);
                    } else {
                        PopUtils.alertDialog(this, Utility.getResourcesString(this, R.string.please_check_internet), null);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void ErrorResponse(VolleyError error, int requestCode) {
        Utility.hideLoadingDialog();
        // Every failure gets the same generic alert whatever the request code; the typed passwords
        // stay in place for a resubmit.
        PopUtils.alertDialog(this, "Something went Wrong... Try Again", null);
    }

    @Override
    public void SuccessResponse(String response, int requestCode) {
        Utility.hideLoadingDialog();
        // A reply with any other code is dropped, but the dialog is already hidden.
        if (requestCode == 113) {
            try {
                JSONObject object = new JSONObject(response);
                // optString gives "" for a missing key, so a reply without result counts as a
                // failure.
                if (object.optString("result").equals("Sucessful")) {
                    Toast.makeText(this, object.optString("output"), Toast.LENGTH_SHORT).show();
                    // CLEAR_TOP drops the OTP screen and this one, so Back from the login screen
                    // does not return to the finished flow.
                    Intent intent = new Intent(this, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                } else {
                    // If errmsg is missing the toast is empty.
                    Toast.makeText(this, object.optString("errmsg"), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                // A reply that is not JSON only prints the trace; the screen stays open with no
                // message to the user.
                e.printStackTrace();
            }
        }
    }
}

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

import org.json.JSONObject;

/**
 * Sign-in screen. The mobile number and password go to LOGIN under request code 111; on success
 * the profile fields are stored and VerificationActivity confirms the number with an OTP, then
 * stores USER_ID and opens HomeActivity. It also leads to sign-up and to the forgot-password OTP.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener, IParseListener {
    EditText Mobile, etPassword;
    TextView mTxtLogin, mTxtSignUp, mTxtForgotPassword;
    ImageView mIvLoginCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        initUI();
    }

    private void initUI() {
        Mobile = (EditText) findViewById(R.id.edtLoginMobile);
        etPassword = (EditText) findViewById(R.id.edtLoginPassword);
        mTxtLogin = (TextView) findViewById(R.id.txtLogin);
        mTxtSignUp = (TextView) findViewById(R.id.txtSignUp);
        mTxtForgotPassword = (TextView) findViewById(R.id.txtForgotPassword);
        mIvLoginCall = (ImageView) findViewById(R.id.ivLoginCall);
        mTxtLogin.setOnClickListener(this);
        mTxtSignUp.setOnClickListener(this);
        mTxtForgotPassword.setOnClickListener(this);
        mIvLoginCall.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.txtLogin:
                // Checks run in order and stop at the first failure, which toasts and focuses that
                // field. Nothing is sent until all pass.
                if (Utility.isValueNullOrEmpty(Mobile.getText().toString().trim())) {
                    Toast.makeText(this, "Please Enter Mobile Number...", Toast.LENGTH_SHORT).show();
                    Mobile.requestFocus();
                } else if (!Utility.isMobile(Mobile.getText().toString().trim())) {
                    Toast.makeText(this, "Please Enter Correct Mobile Number...", Toast.LENGTH_SHORT).show();
                    Mobile.requestFocus();
                } else if (Utility.isValueNullOrEmpty(etPassword.getText().toString())) {
                    Toast.makeText(this, "Please Enter Password...", Toast.LENGTH_SHORT).show();
                    etPassword.requestFocus();
                } else {
                    if (Utility.isNetworkAvailable(this)) {
                        Utility.showLoadingDialog(this, "Loading...", false);
                        HashMap<String, String> param = new HashMap<>();
                        // Positional keys as in the other account services: p1 mobile, p2
                        // password, p3 device id, p4 device token.
                        param.put("p1", Mobile.getText().toString().trim());
                        param.put("p2", etPassword.getText().toString());
                        param.put("p3", Utility.getSharedPrefStringData(this, "DEVICEID"));
                        param.put("p4", Utility.getSharedPrefStringData(this, "DEVICE_TOKEN"));
                        // Code 111 is how SuccessResponse recognises this reply.
                        new ServerResponse().serviceRequest(this, Constants.LOGIN, param, this, 111);
                    } else {
                        PopUtils.alertDialog(this, Utility.getResourcesString(this, R.string.please_check_internet), null);
                    }
                }
                break;
            case R.id.txtSignUp:
                startActivity(new Intent(this, RegistrationActivity.class));
                break;
            case R.id.txtForgotPassword:
                // The OTP goes to the typed number, which is also the account's user id, as at
                // sign-up.
                if (Utility.isValueNullOrEmpty(Mobile.getText().toString().trim())) {
                    Toast.makeText(this, "Please Enter Mobile Number...", Toast.LENGTH_SHORT).show();
                    Mobile.requestFocus();
                } else if (!Utility.isMobile(Mobile.getText().toString().trim())) {
                    Toast.makeText(this, "Please Enter Correct Mobile Number...", Toast.LENGTH_SHORT).show();
                    Mobile.requestFocus();
                } else {
                    Intent intent = new Intent(this, VerificationActivity.class);
                    intent.putExtra("RequestType", "Forgotpass");
                    intent.putExtra("activity", "Forgotpass");
                    intent.putExtra("USER_ID", Mobile.getText().toString().trim());
                    intent.putExtra("MOBILE_NUMBER", Mobile.getText().toString().trim());
                    startActivity(intent);
                }
                break;
            case R.id.ivLoginCall:
                callIntent();
                break;
            default:
                break;
        }
    }

    @Override
    public void ErrorResponse(VolleyError error, int requestCode) {
        Utility.hideLoadingDialog();
        PopUtils.alertDialog(this, "Something went Wrong... Try Again", null);
    }

    @Override
    public void SuccessResponse(String response, int requestCode) {
        Utility.hideLoadingDialog();
        if (requestCode == 111) {
            try {
                JSONObject object = new JSONObject(response);
                // Success requires result to equal "Sucessful" exactly, as in the other account
                // services. Any other value shows errmsg.
                if (object.optString("result").equals("Sucessful")) {
                    // The profile fields are stored now; USER_ID and MOBILE_NUMBER are stored by
                    // VerificationActivity once the OTP is verified, which is what makes
                    // SplashActivity treat the user as logged in.
                    Utility.setSharedPrefStringData(this, "FULLNAME", object.optString("user_name"));
                    Utility.setSharedPrefStringData(this, "EMAIL", object.optString("email_id"));
                    Utility.setSharedPrefStringData(this, "CREATEDON", object.optString("created_on"));
                    Intent intent = new Intent(this, VerificationActivity.class);
                    intent.putExtra("RequestType", "login");
                    intent.putExtra("activity", "login");
                    intent.putExtra("USER_ID", object.optString("user_id"));
                    intent.putExtra("MOBILE_NUMBER", Mobile.getText().toString().trim());
                    startActivity(intent);
                } else {
                    Toast.makeText(this, object.optString("errmsg"), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

/*
 * Verifies a one-time code sent by SMS for login, registration or password reset. On creation it
 * sends a code request (request code 114) and starts the Play services SMS retriever, whose
 * receiver it registers only once the retriever starts. Submitting posts the typed code (request
 * code 115), and resending repeats the 114 request if BaseApplication's timestamp check allows it.
 * SuccessResponse branches on these codes. After a verified code, the "activity" extra chooses the
 * next screen: ChangePassActivity, LoginActivity, or HomeActivity after storing the user.
 */
package com.selvaro.gaticonsumer.activites;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.selvaro.gaticonsumer.BaseApplication;
import com.selvaro.gaticonsumer.R;
import com.selvaro.gaticonsumer.interfaces.IParseListener;
import com.selvaro.gaticonsumer.utilities.Constants;
import com.selvaro.gaticonsumer.utilities.PopUtils;
import com.selvaro.gaticonsumer.utilities.ServerResponse;
import com.selvaro.gaticonsumer.utilities.Utility;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.util.HashMap;

import org.json.JSONObject;

public class VerificationActivity extends BaseActivity implements View.OnClickListener, IParseListener {
    ImageView mIvBackVerification;
    TextView mTxtSubmitVerification;
    TextView RecendBtn;
    EditText firstOtpNumber, secOtpNumber, thirdOtpNumber, forthOtpNumber;
    private String mobileNumber;
    private String userId;
    String requestType;
    String activity;
    SmsBroadCastReceiver smsBroadCastReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verification);
        // getExtras() must be non-null or onCreate throws. The caller supplies RequestType,
        // activity, USER_ID and MOBILE_NUMBER, and all four are sent with each request below.
        requestType = getIntent().getExtras().getString("RequestType");
        activity = getIntent().getExtras().getString("activity");
        userId = getIntent().getExtras().getString("USER_ID");
        mobileNumber = getIntent().getExtras().getString("MOBILE_NUMBER");

        // Cleared before the first send, so the resend gate in onClick starts from a reset
        // timestamp.
        BaseApplication.clearOtpTimeStamp();
        if (Utility.isNetworkAvailable(this)) {
            Utility.showLoadingDialog(this, "Loading...", false);
            HashMap<String, String> params = new HashMap<>();
            params.put("p1", userId);
            params.put("p2", mobileNumber);
            params.put("p3", requestType);
            // Request code 114 marks a send or resend, and SuccessResponse only toasts the
            // server's output or errmsg for it.
            new ServerResponse().serviceRequest(this, Constants.OTPSEND, params, this, 114);
        } else {
            PopUtils.alertDialog(this, Utility.getResourcesString(this, R.string.please_check_internet), null);
        }

        AppSignatureHelper appSignatureHelper = new AppSignatureHelper(this);
        appSignatureHelper.getAppSignatures();
        // The retriever starts alongside the network request. Its success and failure callbacks
        // only show a toast, and success also creates and registers the receiver.
        Task<Void> task = SmsRetriever.getClient(this).startSmsRetriever();
        task.addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                Toast.makeText(VerificationActivity.this, "Success", Toast.LENGTH_SHORT).show();
                MyListener myListener = new MyListener();
                smsBroadCastReceiver = new SmsBroadCastReceiver(myListener);
                registerReceiver(smsBroadCastReceiver, new IntentFilter(com.google.android.gms.auth.api.phone
                        .SmsRetriever.SMS_RETRIEVED_ACTION));
            }
        });
        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                Toast.makeText(VerificationActivity.this, "Failure", Toast.LENGTH_SHORT).show();
            }
        });
        initUI();
    }

    private void initUI() {
        mIvBackVerification = (ImageView) findViewById(R.id.ivBack);
        mTxtSubmitVerification = (TextView) findViewById(R.id.txtSubmitVeify);
        RecendBtn = (TextView) findViewById(R.id.resendOTPtv);
        // Only the first field is bound, and the whole code is read from it on submit.
        firstOtpNumber = (EditText) findViewById(R.id.firstedittext);
        mIvBackVerification.setOnClickListener(this);
        mTxtSubmitVerification.setOnClickListener(this);
        RecendBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txtSubmitVeify:

                if (Utility.isNetworkAvailable(this)) {
                    Utility.showLoadingDialog(this, "Loading...", false);
                    HashMap<String, String> params = new HashMap<>();
                    params.put("p1", userId);
                    // Sent as typed with no local check, so an empty field still goes to the
                    // server and its errmsg is shown.
                    params.put("p2", firstOtpNumber.getText().toString());
                    params.put("p3", requestType);
                    new ServerResponse().serviceRequest(this, Constants.OTPVERIFY, params, this, 115);
                } else {
                    PopUtils.alertDialog(this, Utility.getResourcesString(this, R.string.please_check_internet), null);
                }


                break;
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.resendOTPtv:
                if (Utility.isNetworkAvailable(this)) {
                    // When checkOTPTimeStamp() returns false, no request is made and only the
                    // limit alert appears. Otherwise the old code is cleared before a new one is
                    // requested.
                    if (BaseApplication.checkOTPTimeStamp()) {
                        firstOtpNumber.getText().clear();
                        Utility.showLoadingDialog(this, "Loading...", false);
                        HashMap<String, String> params = new HashMap<>();
                        params.put("p1", userId);
                        params.put("p2", mobileNumber);
                        params.put("p3", requestType);
                        new ServerResponse().serviceRequest(this, Constants.OTPSEND, params, this, 114);
                    } else {
                        PopUtils.alertDialog(this, "Exceeded maximum requests in this no. Please try again " +
                                "later.", null);
                    }
                } else {
                    PopUtils.alertDialog(this, Utility.getResourcesString(this, R.string.please_check_internet), null);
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
        // Failures of both request codes share this handling. The loading dialog each request
        // opened is hidden first.
        Utility.hideLoadingDialog();
        PopUtils.alertDialog(this, "Something went Wrong... Try Again", null);

    }

    @Override
    public void SuccessResponse(String response, int requestCode) {
        Utility.hideLoadingDialog();
        JSONObject object = null;
        // Request codes are compared to the values passed to serviceRequest, 114 for sending a
        // code and 115 for verifying one.
        if (requestCode == 114) {

            try {
                object = new JSONObject(response);
                // Exact and case-sensitive: a response without "result" gives "" from optString
                // and falls to the errmsg toast.
                if (object.optString("result").equals("Sucessful")) {
                    Toast.makeText(VerificationActivity.this, object.optString("output"), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(VerificationActivity.this, object.optString("errmsg"), Toast.LENGTH_SHORT).show();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == 115) {
            try {
                object = new JSONObject(response);
                if (object.optString("result").equals("Sucessful")) {
                    // A null activity extra throws here, and the catch below swallows it, so no
                    // screen opens and only the stack trace is printed.
                    if (activity.equals("Forgotpass")) {
                        Intent intent = new Intent(VerificationActivity.this, ChangePassActivity.class);
                        intent.putExtra("USER_ID", userId);
                        intent.putExtra("MOBILE_NUMBER", mobileNumber);
                        // This screen is not finished after navigation, so pressing back on the
                        // next screen returns here.
                        startActivity(intent);
                        Toast.makeText(VerificationActivity.this, object.optString("output"), Toast.LENGTH_SHORT).show();

                    } else if (activity.equals("register")) {
                        startActivity(new Intent(VerificationActivity.this, LoginActivity.class));
                        Toast.makeText(VerificationActivity.this, object.optString("output"), Toast.LENGTH_SHORT).show();

                    } else {
                        // Only this branch stores USER_ID, which makes SplashActivity route to
                        // HomeActivity on later launches.
                        Utility.setSharedPrefStringData(VerificationActivity.this, "USER_ID", userId);
                        Utility.setSharedPrefStringData(VerificationActivity.this, "MOBILE_NUMBER", mobileNumber);
                        startActivity(new Intent(VerificationActivity.this, HomeActivity.class));
                        Toast.makeText(VerificationActivity.this, object.optString("output"), Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(VerificationActivity.this, object.optString("errmsg"), Toast.LENGTH_SHORT).show();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver is only registered once the SMS retriever has started successfully
        if (smsBroadCastReceiver != null) {
            unregisterReceiver(smsBroadCastReceiver);
        }
    }

    /**
     * Receives the retriever's callbacks. A retrieved code is only shown in a toast and is not
     * written into the input field.
     */
    class MyListener implements SmsBroadCastReceiver.Listener {


        @Override
        public void onSMSReceived(String otp) {
            Toast.makeText(VerificationActivity.this, "Your Otp is" + otp, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void TimeOut() {
            Toast.makeText(VerificationActivity.this, "Time Out", Toast.LENGTH_SHORT).show();
        }
    }
}

/*
 * Collects a new user's name, mobile, email and password, validates them locally and sends them to
 * the registration service under request code 112. The two password fields block the
 * text-selection action menu, so their contents cannot be cut, copied or pasted through it. On a
 * successful reply the user goes to VerificationActivity with the mobile number and flags marking
 * a new registration; otherwise the server's message is shown as a toast.
 */
package com.selvaro.gaticonsumer.activites;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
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

public class RegistrationActivity extends BaseActivity implements View.OnClickListener, IParseListener {
    EditText FirstName,LastName,Mobile,EmailId,etPassword,ConfirmPassword;
    ImageView mIvBackReg, mIvregCall;
    TextView mTxtRegisterReg;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);
        initUI();
    }

    private void initUI() {
        mIvBackReg = (ImageView) findViewById(R.id.ivBackReg);
        mTxtRegisterReg = (TextView) findViewById(R.id.txtRegister);
        mIvregCall = (ImageView) findViewById(R.id.ivregCall);
        FirstName = (EditText) findViewById(R.id.edtRegFirstName);
        LastName = (EditText) findViewById(R.id.edtLastName);
        Mobile = (EditText) findViewById(R.id.edtmobile);
        EmailId = (EditText) findViewById(R.id.edtRegEmail);
        etPassword = (EditText) findViewById(R.id.edtRegPassword);
        ConfirmPassword = (EditText) findViewById(R.id.edtConfPassword);
        mIvBackReg.setOnClickListener(this);
        mTxtRegisterReg.setOnClickListener(this);
        mIvregCall.setOnClickListener(this);
        Log.e("DEVICE ID",""+Utility.getSharedPrefStringData(this,"DEVICEID"));
        // Returning false from onCreateActionMode stops the selection action mode from starting,
        // so no cut, copy or paste menu appears on a long press in this field.
        ConfirmPassword.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {

            }
        });
        // Same block for the password field, so it cannot be copied into the confirmation either.
        etPassword.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {

            }
        });

    }

    @Override
    public void onClick(View v) {


        int id = v.getId();
        switch (id){
            case R.id.ivBackReg:
                onBackPressed();
                break;
            case R.id.ivregCall:
                callIntent();
                break;
            case R.id.txtRegister:
                // Checks run top to bottom and stop at the first failure, which shows a toast and
                // focuses the field at fault; the password checks run only after name, mobile and
                // email are valid.
                if (Utility.isValueNullOrEmpty(FirstName.getText().toString())) {
                    Toast.makeText(this, "Please Enter First Name...", Toast.LENGTH_SHORT).show();
                    FirstName.requestFocus();
                }else if(Utility.isValueNullOrEmpty(LastName.getText().toString())){
                    Toast.makeText(this, "Please Enter Last Name...", Toast.LENGTH_SHORT).show();
                    LastName.requestFocus();
                } else if (Utility.isValueNullOrEmpty(Mobile.getText().toString())) {
                    Toast.makeText(this, "Please Enter Mobile Number...", Toast.LENGTH_SHORT).show();
                    Mobile.requestFocus();
                } else if (!Utility.isMobile(Mobile.getText().toString())) {
                    Toast.makeText(this, "Please Enter Correct Mobile Number...", Toast.LENGTH_SHORT).show();
                    Mobile.requestFocus();
                }  else if (Utility.isValueNullOrEmpty(EmailId.getText().toString())) {
                    Toast.makeText(this, "Please Enter Email Id...", Toast.LENGTH_SHORT).show();
                    EmailId.requestFocus();
                } else if (!Utility.isEmail(EmailId.getText().toString())) {
                    Toast.makeText(this, "Please Enter Correct Email Id...", Toast.LENGTH_SHORT).show();
                    EmailId.requestFocus();
                }  else if (Utility.isValueNullOrEmpty(etPassword.getText().toString())) {
                    Toast.makeText(this, "Please Enter Password...", Toast.LENGTH_SHORT).show();
                    etPassword.requestFocus();
                }
                else if (etPassword.getText().toString().length()<8) {
                    Toast.makeText(this, "Please Enter min 8 alphanumeric password...", Toast.LENGTH_SHORT).show();
                    etPassword.requestFocus();
                }
                else if (Utility.isValueNullOrEmpty(ConfirmPassword.getText().toString())) {
                    Toast.makeText(this, "Please Enter Confirm Password...", Toast.LENGTH_SHORT).show();
                    ConfirmPassword.requestFocus();
                }
                else if (!etPassword.getText().toString().equals(ConfirmPassword.getText().toString())) {
                    Toast.makeText(this, "Password not matched...", Toast.LENGTH_SHORT).show();
                    ConfirmPassword.requestFocus();

                }
                else if (Mobile.getText().toString().equalsIgnoreCase(etPassword.getText().toString())) {
                    Toast.makeText(this, "Mobile number and password should not be same", Toast.LENGTH_SHORT).show();
                    etPassword.requestFocus();

                }
                else if(!Pattern.matches("^(?=.*[A-Za-z])(?=.*?[0-9])[A-Za-z\\d]{8,}$",etPassword.getText().toString()))
                {
                    Toast.makeText(this,"At least one letter and one number required in password", Toast.LENGTH_SHORT).show();
                    etPassword.requestFocus();
                }
                else {
                    // Offline, nothing is sent and only an alert is shown.
                    if (Utility.isNetworkAvailable(this)) {
                        Utility.showLoadingDialog(this, "Loading...", false);
                        HashMap<String, String> param = new HashMap<>();
                        // The service gets the mobile twice, p1 trimmed and p2 as typed; email and
                        // password are sent untrimmed.
                        param.put("p1", Mobile.getText().toString().trim());
                        param.put("p2", Mobile.getText().toString());
                        param.put("p3", EmailId.getText().toString());
                        // First and last names are joined with a space, so "First" + "Last" is
                        // sent as "First Last".
                        param.put("p4", FirstName.getText().toString()+" "+LastName.getText().toString());
                        // p5 is a fixed login-type value, while p7 and p8 carry the stored device
                        // id and device token.
                        param.put("p5", "Selflogin");
                        param.put("p6", etPassword.getText().toString());
                        param.put("p7", Utility.getSharedPrefStringData(this, "DEVICEID"));
                        param.put("p8",Utility.getSharedPrefStringData(this,"DEVICE_TOKEN"));
                        new ServerResponse().serviceRequest(this, Constants.REGISTRATION, param, this, 112);
                    } else {
                        PopUtils.alertDialog(this, Utility.getResourcesString(this, R.string.please_check_internet), null);
                    }
                }

                break;

        }

    }

    /**
     * Just finishes, returning to whichever screen launched this one.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Any network or server error hides the loading dialog and shows a generic retry alert.
     */
    @Override
    public void ErrorResponse(VolleyError error, int ServiceCode) {
        Utility.hideLoadingDialog();
        PopUtils.alertDialog(this, "Something went Wrong... Try Again", null);
    }

    @Override
    public void SuccessResponse(String response, int requestCode) {
        Utility.hideLoadingDialog();
        // Only replies to the 112 request sent by onClick are handled here.
        if (requestCode==112) {
            try {
                JSONObject object = new JSONObject(response);
                // Success is an exact, case-sensitive match of "result" against this literal; any
                // other value, or a missing key (optString gives ""), shows "errmsg".
                if(object.optString("result").equals("Sucessful")){
                    Intent intent=new Intent(this,VerificationActivity.class);
                    intent.putExtra("RequestType","newLogin");
                    intent.putExtra("activity","register");
                    // USER_ID and MOBILE_NUMBER both carry the mobile text read from the field
                    // when the reply arrives, not when the request was sent.
                    intent.putExtra("USER_ID",Mobile.getText().toString());
                    intent.putExtra("MOBILE_NUMBER", Mobile.getText().toString());
                    startActivity(intent);
                }else{
                    Toast.makeText(this,object.optString("errmsg"),Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
                PopUtils.alertDialog(this, "Something went Wrong... Try Again", null);
            }


        }

    }

}

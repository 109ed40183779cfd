/*
 * Takes partner contact details from the launching intent, shows them read-only in a single text
 * view, and posts them when the user submits. getBundleData fills seven string fields that initUI
 * then reads to build the summary, and the submit branch reads them again for the request. The
 * request runs through ServerResponse with this screen as the IParseListener. Both callbacks hide
 * the loading dialog before doing anything else.
 */
package com.selvaro.gaticonsumer.activites;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.selvaro.gaticonsumer.R;
import com.selvaro.gaticonsumer.interfaces.IParseListener;
import com.selvaro.gaticonsumer.utilities.PopUtils;
import com.selvaro.gaticonsumer.utilities.ServerResponse;
import com.selvaro.gaticonsumer.utilities.Utility;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Second step of Partner with us. PartnerWithUsFragment hands over the seven checked contact
 * fields as string extras; this screen shows them for review and posts them to the partner form
 * service under request code 109. A successful reply is shown and the screen finishes.
 */
public class GatiPartnerFormActivity extends BaseActivity implements View.OnClickListener, IParseListener {
    ImageView mIvBackPartnerForm, mIvPartnerFormCall;
    TextView mTxtPartnerDetails, mTxtSubmitPartner;
    private String name, address, city, state, pincode, mobile, email;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_partner_form);
        // getBundleData must run before initUI, which builds the summary from the fields; the
        // other way round every line would read "null".
        getBundleData();
        initUI();
    }

    /**
     * The extra names are the ones PartnerWithUsFragment puts; the values arrive untrimmed.
     */
    private void getBundleData() {
        name = getIntent().getStringExtra("Name");
        address = getIntent().getStringExtra("Address");
        city = getIntent().getStringExtra("City");
        state = getIntent().getStringExtra("State");
        pincode = getIntent().getStringExtra("Pincode");
        mobile = getIntent().getStringExtra("Mobile");
        email = getIntent().getStringExtra("Email");
    }

    private void initUI() {
        mIvBackPartnerForm = (ImageView) findViewById(R.id.ivBackPartnerForm);
        mIvPartnerFormCall = (ImageView) findViewById(R.id.ivPartnerFormCall);
        mTxtPartnerDetails = (TextView) findViewById(R.id.txtPartnerDetails);
        mTxtSubmitPartner = (TextView) findViewById(R.id.txtSubmitPartner);
        mIvBackPartnerForm.setOnClickListener(this);
        mIvPartnerFormCall.setOnClickListener(this);
        mTxtSubmitPartner.setOnClickListener(this);
        // String concatenation turns a missing extra into the word null, so a missing City shows
        // "City: null".
        mTxtPartnerDetails.setText("Name: " + name
                + "\nAddress: " + address
                + "\nCity: " + city
                + "\nState: " + state
                + "\nPincode: " + pincode
                + "\nMobile: " + mobile
                + "\nEmail: " + email);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.ivBackPartnerForm:
                onBackPressed();
                break;
            case R.id.ivPartnerFormCall:
                callIntent();
                break;
            case R.id.txtSubmitPartner:
                // Offline, only the alert shows and no dialog is left open.
                if (Utility.isNetworkAvailable(this)) {
                    Utility.showLoadingDialog(this, "Loading...", false);
                    HashMap<String, String> params = new HashMap<>();
                    params.put("name", name);
                    params.put("address", address);
                    params.put("city", city);
                    params.put("state", state);
                    params.put("pincode", pincode);
                    params.put("mobile", mobile);
                    // The server key here is emailID, not the Email extra name; each value is sent
                    // untrimmed as received.
                    params.put("emailID", email);
                    // Code 109 is how SuccessResponse recognises this reply.
                    new ServerResponse().serviceRequest(this, "https://www.parcelco.example/gwebforms/partnerWithUs.php", params, this, 109);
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
        Utility.hideLoadingDialog();
        PopUtils.alertDialog(this, "Something went Wrong... Try Again", null);
    }

    @Override
    public void SuccessResponse(String response, int requestCode) {
        Utility.hideLoadingDialog();
        // Replies with any other code are ignored once the dialog is hidden.
        if (requestCode == 109) {
            try {
                JSONObject object = new JSONObject(response);
                // Success requires result to equal "Sucessful" exactly. The form stays open on
                // any other reply, so the user can try again.
                if (object.optString("result").equals("Sucessful")) {
                    Toast.makeText(this, object.optString("output"), Toast.LENGTH_LONG).show();
                    // The long toast stays visible after finish, which returns the user to the
                    // screen that launched this one.
                    finish();
                } else {
                    // An alert dialog rather than a toast, so the error waits for the user; it is
                    // empty when errmsg is missing.
                    PopUtils.alertDialog(this, object.optString("errmsg"), null);
                }
            } catch (Exception e) {
                // A reply that is not JSON only prints the trace, leaving the form open with no
                // message.
                e.printStackTrace();
            }
        }
    }
}

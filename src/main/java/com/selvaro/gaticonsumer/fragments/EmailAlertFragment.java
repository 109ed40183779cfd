/*
 * Collects a docket number, mobile number and email, checks them in a fixed order, and posts them
 * to a mail-tracking service through ServerResponse with request code 104. onCreateView inflates
 * the form and adjusts the header of the hosting HomeActivity, then initComponents binds the
 * fields and registers the submit click. The reply arrives later through IParseListener in
 * SuccessResponse or ErrorResponse. Both hide the loading dialog that onClick showed before the
 * request, then report the outcome in an alert.
 */
package com.selvaro.gaticonsumer.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.selvaro.gaticonsumer.R;
import com.selvaro.gaticonsumer.activites.HomeActivity;
import com.selvaro.gaticonsumer.interfaces.IParseListener;
import com.selvaro.gaticonsumer.utilities.PopUtils;
import com.selvaro.gaticonsumer.utilities.ServerResponse;
import com.selvaro.gaticonsumer.utilities.Utility;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Fragment for Email Alert
 */

public class EmailAlertFragment extends BaseFragment implements View.OnClickListener, IParseListener {


    /**
     * Root of the inflated layout; setReferences looks up every input field through it, so it must
     * be assigned before initComponents runs.
     */
    private View view;
    EditText DocketNumber,MobileNumber,Email;
    TextView SubmitButton;

    public EmailAlertFragment() {


    }

    /**
     * Attaches no argument Bundle, so getArguments() returns null for instances created here.
     */
    public static EmailAlertFragment newInstance() {

        EmailAlertFragment fragment = new EmailAlertFragment();

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflates without attaching to container because the framework adds the returned view
        // itself; the header casts that follow require the host to be HomeActivity and throw
        // ClassCastException under any other activity.
        view = inflater.inflate(R.layout.fragment_email_alert, container, false);
        ((HomeActivity) getActivity()).FragmentHeaderRl.setVisibility(View.VISIBLE);
        ((HomeActivity) getActivity()).actv.setVisibility(View.GONE);
        ((HomeActivity) getActivity()).mTxtFragmentTitle.setText(R.string.trackshipment);

        initComponents();

        return view;
    }


    /**
     * Order matters: setReferences must bind SubmitButton before setClickListeners registers the
     * listener on it.
     */
    private void initComponents() {
        setReferences();
        setClickListeners();
        getBundleData();
    }

    private void setReferences(){

        DocketNumber=(EditText)view.findViewById(R.id.edtDocketNumber_Ea);
        MobileNumber=(EditText)view.findViewById(R.id.Mobile_Ea);
        Email=(EditText)view.findViewById(R.id.EmailEa);

        SubmitButton=(TextView)view.findViewById(R.id.Submit_Ea);

        // Puts the cursor in the docket field first, which matches the first check made in
        // onClick.
        DocketNumber.requestFocus();



    }

    private void setClickListeners() {

        SubmitButton.setOnClickListener(this);

    }

    private void getBundleData() {

        getArguments();

    }

    @Override
    public void onClick(View view) {

        // The parameter shadows the field view and is the tapped view. Checks run top to bottom
        // and stop at the first failure, which shows a toast, focuses that field and sends
        // nothing. For example, a docket of only spaces trims to empty and fails the first check
        // even when the other fields are valid.
        if (view.getId()==R.id.Submit_Ea){

            if (Utility.isValueNullOrEmpty(DocketNumber.getText().toString().trim())) {
                Toast.makeText(getActivity(), "Please Enter Docket Number...", Toast.LENGTH_SHORT).show();
                DocketNumber.requestFocus();
            } else if (Utility.isValueNullOrEmpty(MobileNumber.getText().toString().trim())) {
                Toast.makeText(getActivity(), "Please Enter Mobile Number...", Toast.LENGTH_SHORT).show();
                MobileNumber.requestFocus();
            } else if (!Utility.isMobile(MobileNumber.getText().toString().trim())) {
                Toast.makeText(getActivity(), "Please Enter Correct Mobile Number...", Toast.LENGTH_SHORT).show();
                MobileNumber.requestFocus();
            } else if (Utility.isValueNullOrEmpty(Email.getText().toString().trim())) {
                Toast.makeText(getActivity(), "Please Enter Email...", Toast.LENGTH_SHORT).show();
                Email.requestFocus();
            } else if (!Utility.isEmail(Email.getText().toString().trim())) {
                Toast.makeText(getActivity(), "Please Enter Correct Email...", Toast.LENGTH_SHORT).show();
                Email.requestFocus();
            }
            else {

                // Without a connection, no loading dialog is shown and no request is made; only
                // the connectivity alert appears.
                if (Utility.isNetworkAvailable(getActivity())){

                    Utility.showLoadingDialog(getActivity(), "Loading...", false);

                    HashMap<String, String> params = new HashMap<>();
                    // Values are sent trimmed, as they were validated. p1 is the docket, p2 the
                    // email and p3 the mobile.
                    params.put("p1", "" +DocketNumber.getText().toString().trim());
                    params.put("p2", "" + Email.getText().toString().trim());
                    params.put("p3", "" + MobileNumber.getText().toString().trim());

                    // The request code 104 is passed back to the callbacks, and SuccessResponse
                    // acts only on this value.
                    new ServerResponse().serviceRequest(getActivity(),
                            "https://www.service.example/gwebforms/JsonMailTracking.jsp", params, this, 104);

                } else {

                    PopUtils.alertDialog(getActivity(),
                            Utility.getResourcesString(getActivity(),
                                    R.string.please_check_internet), null);

                }

            }

        }
    }

    @Override
    public void ErrorResponse(VolleyError volleyError, int requestCode) {

        // Runs for any failed request whatever its requestCode, closing the dialog opened in
        // onClick before showing the generic alert.
        Utility.hideLoadingDialog();
        PopUtils.alertDialog(getActivity(), "Something went Wrong... Try Again", null);
    }

    @Override
    public void SuccessResponse(String response, int requestCode) {

        if(requestCode == 104){

            // The dialog is closed only when the code is 104; replies carrying any other code are
            // ignored entirely.
            Utility.hideLoadingDialog();
            try {
                JSONObject jsonObject=new JSONObject(response);
                // Expects a Gatiresponse object holding result, Details or errmsg. If Gatiresponse
                // is absent, optJSONObject returns null and this call throws. The catch below
                // prints the trace and shows the error alert.
                String status = jsonObject.optJSONObject("Gatiresponse").optString("result");

                // The match is exact and case-sensitive; a missing result gives an empty string
                // from optString and so falls into the error branch.
                if (status.equals("successful")) {

                    Log.e("EMAILALERTRESPONSE",String.valueOf(jsonObject));
                    Toast.makeText(getActivity(),jsonObject.optJSONObject("Gatiresponse").optString("Details"), Toast.LENGTH_SHORT).show();
                    // Only the docket and mobile fields are cleared; the email text stays in place
                    // for the next request.
                    DocketNumber.setText("");
                    MobileNumber.setText("");
                    PopUtils.alertDialog(getActivity(), jsonObject.optJSONObject("Gatiresponse").optString("Details"), null);
                }
                else {

                    // Compared ignoring case; any other errmsg is shown to the user as is,
                    // including the empty string optString returns when the key is absent.
                    if ("Field Left BlankCheck Docket field is blank".equalsIgnoreCase(jsonObject.optJSONObject("Gatiresponse").optString("errmsg"))) {

                        PopUtils.alertDialog(getActivity(), "Check the Docket Number", null);
                    } else {

                        PopUtils.alertDialog(getActivity(), jsonObject.optJSONObject("Gatiresponse").optString("errmsg"), null);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
                PopUtils.alertDialog(getActivity(), "Something went Wrong... Try Again", null);
            }
        }
        


    }
}

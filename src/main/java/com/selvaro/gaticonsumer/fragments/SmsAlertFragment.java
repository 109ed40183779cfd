/*
 * Lets the user sign up a mobile number for SMS alerts on a docket. onCreateView inflates the
 * layout, sets the shared HomeActivity header, and then runs initComponents, which looks up the
 * views and wires the submit button. When the user taps submit, onClick checks the inputs and
 * shows a loading dialog. It then sends three parameters through ServerResponse with request code
 * 103. The result comes back through the IParseListener callbacks, SuccessResponse or
 * ErrorResponse, and both close the dialog before showing the outcome.
 */
package com.selvaro.gaticonsumer.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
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
 * This class is used to register a mobile number for SMS alerts on a docket.
 */
public class SmsAlertFragment extends BaseFragment implements View.OnClickListener, IParseListener {
    //---- ViewGroup Variables ---
    private View view;
    TextView SubmitButton;
    EditText DocketNumber;
    EditText MobileNumber;
    RadioButton consignorRadio,consigneeRadio;
    /**
     * Holds "p" when the consignor radio is checked and "c" otherwise. It is set once in
     * setReferences and set again on every submit, so the value sent always matches the selection
     * at the moment of the tap.
     */
    String radiochecked;
    public static SmsAlertFragment newInstance() {
        return new SmsAlertFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false, so the container only supplies layout parameters and the fragment
        // manager adds the returned view itself.
        view = inflater.inflate(R.layout.fragment_sms_alert, container, false);
        ((HomeActivity)getActivity()).FragmentHeaderRl.setVisibility(View.VISIBLE);
        ((HomeActivity)getActivity()).actv.setVisibility(View.GONE);
        ((HomeActivity)getActivity()).mTxtFragmentTitle.setText(R.string.trackshipment);
        // Must run after view is assigned, because setReferences finds every child widget through
        // it.
        initComponents();
        return view;
    }


    private void initComponents() {
        setReferences();
        setClickListeners();
        getBundleData();
    }

    private void setReferences() {
        DocketNumber = (EditText) view.findViewById(R.id.edtDocketNumberSa);
        MobileNumber = (EditText) view.findViewById(R.id.edtMobileSa);
        SubmitButton = (TextView) view.findViewById(R.id.txt_SubmitSa);
        consignorRadio = (RadioButton)view.findViewById(R.id.radio1);
        consigneeRadio = (RadioButton)view.findViewById(R.id.radio2);
        // At this point the checked state comes only from the layout's default, not from anything
        // the user has done.
        if(consignorRadio.isChecked()==true){
            radiochecked="p";
        }else{
            radiochecked="c";
        }

    }

    private void setClickListeners() {
        SubmitButton.setOnClickListener(this);

    }
    private void getBundleData() {
        // The arguments are fetched and then discarded, so this fragment reads no bundle data.
        getArguments();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.txt_SubmitSa:
                // Checks run in this order: docket empty, mobile empty, mobile format. The first
                // check that fails shows its toast and nothing is sent. Because of trim, input of
                // only spaces counts as empty.
                if (Utility.isValueNullOrEmpty(DocketNumber.getText().toString().trim())) {
                    Toast.makeText(getActivity(), "Please Enter Docket Number", Toast.LENGTH_SHORT).show();
                } else if (Utility.isValueNullOrEmpty(MobileNumber.getText().toString().trim())) {
                    Toast.makeText(getActivity(), "Please Enter Mobile Number", Toast.LENGTH_SHORT).show();
                } else if (!Utility.isMobile(MobileNumber.getText().toString().trim())) {
                    Toast.makeText(getActivity(), "Please Enter Correct Mobile Number", Toast.LENGTH_SHORT).show();
                } else {
                    if (Utility.isNetworkAvailable(getActivity())) {

                        // The dialog opens before the request is made, and each of the two
                        // callbacks closes it.
                        Utility.showLoadingDialog(getActivity(), "Loading...", false);

                        // Progressbar showing

                        // Read the current radio selection at submit time
                        radiochecked = consignorRadio.isChecked() ? "p" : "c";

                        HashMap<String, String> params = new HashMap<>();
                        // Prefixing "" turns each value into a String. Every value is trimmed the
                        // same way it was validated.
                        params.put("p1", "" + DocketNumber.getText().toString().trim());
                        params.put("p2", "" + MobileNumber.getText().toString().trim());
                        params.put("p3", "" + radiochecked);
                        ServerResponse response = new ServerResponse();

                        String smsTrackingUrl =   "https://www.courier.example/webforms/jsonSMSTracking.jsp";
                        // Request code 103 comes back in SuccessResponse, where it is checked
                        // before any parsing happens.
                        response.serviceRequest(getActivity(), smsTrackingUrl, params, SmsAlertFragment.this, 103);


                    } else {
                        PopUtils.alertDialog(getActivity(), Utility.getResourcesString(getActivity(), R.string.please_check_internet), null);
                    }
                }
                break;

            default:

                break;
        }
    }

    @Override
    public void ErrorResponse(VolleyError error, int responseCode) {
        Utility.hideLoadingDialog();
        // Every Volley failure gets the same generic message, and error and responseCode are not
        // examined.
        PopUtils.alertDialog(getActivity(), "Something went Wrong... Try Again", null);
    }

    @Override
    public void SuccessResponse(String response, int responseCode) {
        // Only responses tagged with request code 103 are handled here.
        if (responseCode == 103) {
            Utility.hideLoadingDialog();
            try {
                JSONObject obj = new JSONObject(response);
                String result = obj.optString("result");
                // optString returns "" when "result" is absent, so a missing key takes the failure
                // branch instead of throwing.
                if (result.equals("successful")) {

                    Log.e("SMSALERTRESPONSE", String.valueOf(obj) );
                    // The "Details" text is shown twice, first as a toast and then as a dialog.
                    Toast.makeText(getActivity(),obj.optString("Details"),Toast.LENGTH_SHORT).show();

                    // The inputs are cleared only on success, so a failed request leaves them in
                    // place to correct.
                    DocketNumber.setText("");
                    MobileNumber.setText("");
                    PopUtils.alertDialog(getActivity(), obj.optString("Details"), null);

                } else {
                    // Any non-"successful" result is expected to carry a "Gatiresponse" object. If
                    // it is absent, a JSONException reaches the catch below, which shows the error
                    // alert.
                    JSONObject jsonObject = obj.getJSONObject("Gatiresponse");
                    // The server's errmsg is compared, ignoring case, with one fixed blank-docket
                    // message. If it matches, a shorter prompt is shown in its place. Any other
                    // errmsg is shown as is, which is an empty string if the key is missing.
                    if("Field Left BlankCheck Docket field is blank".equalsIgnoreCase(jsonObject.optString("errmsg")))
                    {
                        PopUtils.alertDialog(getActivity(),"Check the Docket Number",null);
                    }
                    else {
                        PopUtils.alertDialog(getActivity(), jsonObject.optString("errmsg"), null);
                    }
                }
            } catch (Exception e) {
                // Parse failures are logged and shown as the error alert; the dialog was already
                // closed above.
                e.printStackTrace();
                PopUtils.alertDialog(getActivity(), "Something went Wrong... Try Again", null);

            }
        }
    }
}

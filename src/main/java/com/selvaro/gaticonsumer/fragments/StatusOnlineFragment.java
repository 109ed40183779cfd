/*
 * Tracks a shipment either by docket number or by reference number plus receiver name. A radio
 * group switches which input block is visible. Docket submit adds the number to a stored history
 * list under "DOCKETHIS", and docketServiceCall then posts it with request code 102. Reference
 * submit posts its two fields with request code 108. SuccessResponse branches on the code: 102
 * turns each dktInfo entry into a Bundle and opens DocketDetailsFragment, while 108 passes the
 * dktInfo array as text to RefDetailFragment. Both branches close the loading dialog before
 * parsing.
 */
package com.selvaro.gaticonsumer.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.selvaro.gaticonsumer.R;
import com.selvaro.gaticonsumer.activites.HomeActivity;
import com.selvaro.gaticonsumer.interfaces.IParseListener;
import com.selvaro.gaticonsumer.model.Docketnumber;
import com.selvaro.gaticonsumer.utilities.PopUtils;
import com.selvaro.gaticonsumer.utilities.ServerResponse;
import com.selvaro.gaticonsumer.utilities.Utility;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This Fragment is used to track the status of the docket.
 */
public class StatusOnlineFragment extends BaseFragment implements View.OnClickListener, IParseListener {
    //---- ViewGroup Variables ---
    private View view;
    private RadioButton mDocketRadio, mRefRadio;
    LinearLayout mrefLinearLayout;
    TextView docketsubmitbtn, refSubmitbtn;
    EditText medtDocketNumber, mRefNumber, mReciverName;
    RadioGroup radioGroup;
    /**
     * A working copy of the stored docket history. It is reloaded through Utility on every docket
     * submit and written back in full under "DOCKETHIS".
     */
    ArrayList<Docketnumber> Docketnum;

    //---- View's of this fragment ---
    public static StatusOnlineFragment newInstance() {
        return new StatusOnlineFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    //---- Life cycle's ---
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_status_online, container, false);
        ((HomeActivity) getActivity()).FragmentHeaderRl.setVisibility(View.VISIBLE);
        ((HomeActivity) getActivity()).actv.setVisibility(View.GONE);
        ((HomeActivity) getActivity()).mTxtFragmentTitle.setText(R.string.trackshipment);
        initComponents();
        return view;
    }

    private void initComponents() {
        setReferences();
        setClickListeners();
        getBundleData();
    }

    // ---  Level up References in this fragment  ---
    private void setReferences() {
        mDocketRadio = (RadioButton) view.findViewById(R.id.docketradiobtn);
        mRefRadio = (RadioButton) view.findViewById(R.id.refradiobtn);
        radioGroup = (RadioGroup) view.findViewById(R.id.radiogroup);
        mrefLinearLayout = (LinearLayout) view.findViewById(R.id.refLayout);
        medtDocketNumber = (EditText) view.findViewById(R.id.edtDocketNumber);
        docketsubmitbtn = (TextView) view.findViewById(R.id.docketSubmit);
        mRefNumber = (EditText) view.findViewById(R.id.refNumberEdt);
        mReciverName = (EditText) view.findViewById(R.id.reciverNameEdt);
        refSubmitbtn = (TextView) view.findViewById(R.id.refSubmit);
        // The view starts in docket mode. The listener is registered after this call, so this call
        // does not trigger it, and the starting visibility of each block comes from the layout.
        mDocketRadio.setChecked(true);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // i is the id of the radio button that is now checked. Docket mode shows the
                // docket field and its submit button and hides the reference block. Reference mode
                // does the reverse.
                if (i == R.id.docketradiobtn) {
                    medtDocketNumber.setVisibility(View.VISIBLE);
                    mrefLinearLayout.setVisibility(View.GONE);
                    docketsubmitbtn.setVisibility(View.VISIBLE);
                } else if (i == R.id.refradiobtn) {
                    mrefLinearLayout.setVisibility(View.VISIBLE);
                    medtDocketNumber.setVisibility(View.GONE);
                    docketsubmitbtn.setVisibility(View.GONE);
                }
            }
        });
    }

    // --- Level up click listeners    ---
    private void setClickListeners() {
        // Radio clicks reach onClick but fall through to default. The switch between modes is
        // handled by the group listener above.
        mRefRadio.setOnClickListener(this);
        mDocketRadio.setOnClickListener(this);
        docketsubmitbtn.setOnClickListener(this);
        refSubmitbtn.setOnClickListener(this);

    }

    //---- Bundle Data for this fragment  ---
    private void getBundleData() {
        getArguments();
    }

    //---- Click listeners for this fragment ---
    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {

            case R.id.docketSubmit:
                // If the docket field is empty after trim, a toast is shown, focus returns to the
                // field, and nothing is stored or sent.
                if (Utility.isValueNullOrEmpty(medtDocketNumber.getText().toString().trim())) {
                    Toast.makeText(getActivity(), "Please Enter DocketNumber", Toast.LENGTH_SHORT).show();
                    medtDocketNumber.requestFocus();
                } else if (!mDocketRadio.isChecked()) {
                    Toast.makeText(getActivity(), "Please Select Radio Button", Toast.LENGTH_SHORT).show();
                } else {
                    // getArrayList returns null when nothing has been saved, so the first submit
                    // starts a new list. Both branches append the trimmed number and save the
                    // whole list. There is no duplicate check, so entering the same number twice
                    // stores two entries.
                    Docketnum = Utility.getArrayList(getActivity(), "DOCKETHIS");
                    Docketnumber docket = new Docketnumber();
                    if (Docketnum == null) {
                        Docketnum = new ArrayList<>();
                        docket.setNumber(medtDocketNumber.getText().toString().trim());
                        Docketnum.add(docket);
                        Utility.saveArrayList(getContext(),Docketnum,"DOCKETHIS");

                    } else {
                        docket.setNumber(medtDocketNumber.getText().toString().trim());
                        Docketnum.add(docket);
                        Utility.saveArrayList(getContext(),Docketnum,"DOCKETHIS");
                    }
                    // The history is saved before docketServiceCall checks the network, so the
                    // number is recorded even when the device is offline.
                    docketServiceCall();

                }
                break;
            case R.id.refSubmit:
                if (Utility.isValueNullOrEmpty(mRefNumber.getText().toString().trim())) {
                    Toast.makeText(getActivity(), "Please Enter Ref Number...", Toast.LENGTH_SHORT).show();
                    mRefNumber.requestFocus();
                } else if (Utility.isValueNullOrEmpty(mReciverName.getText().toString().trim())) {
                    Toast.makeText(getActivity(), "Please Enter Reciver Name...", Toast.LENGTH_SHORT).show();
                    mReciverName.requestFocus();
                } else {
                    // The reference path does its own network check and sends r11 and r21 with
                    // request code 108.
                    if (Utility.isNetworkAvailable(getActivity())) {

                        Utility.showLoadingDialog(getActivity(), "Loading...", false);

                        // Progressbar showing

                        HashMap<String, String> params = new HashMap<>();
                        params.put("r11", "" + mRefNumber.getText().toString().trim());
                        params.put("r21", "" + mReciverName.getText().toString().trim());
                        ServerResponse response = new ServerResponse();
                        String refTrackingUrl = "https://www.courier.example/webforms/jsonRefnoTrack1.jsp";
                        response.serviceRequest(getActivity(), refTrackingUrl, params, StatusOnlineFragment.this, 108);

                    } else {
                        PopUtils.alertDialog(getActivity(), Utility.getResourcesString(getActivity(), R.string.please_check_internet), null);
                    }
                }


                break;

            default:

                break;
        }
    }

    /**
     * Reads the docket number straight from medtDocketNumber, so that field must still hold the
     * number when this is called. It is cleared only after a successful 102 response.
     */
    public void docketServiceCall() {

        if (Utility.isNetworkAvailable(getActivity())) {

            Utility.showLoadingDialog(getActivity(), "Loading...", false);

            // Progressbar showing

            HashMap<String, String> params = new HashMap<>();
            params.put("dktno", "" + medtDocketNumber.getText().toString().trim());
            ServerResponse response = new ServerResponse();

            String docketTrackingUrl = "https://www.courier.example/webforms/jsonDktTrack3.jsp";
            response.serviceRequest(getActivity(), docketTrackingUrl, params, StatusOnlineFragment.this, 102);


        } else {
            PopUtils.alertDialog(getActivity(), Utility.getResourcesString(getActivity(), R.string.please_check_internet), null);
        }
    }

    @Override
    public void ErrorResponse(VolleyError error, int responseCode) {
        Utility.hideLoadingDialog();
        PopUtils.alertDialog(getActivity(), "Something went Wrong... Try Again", null);
    }

    @Override
    public void SuccessResponse(String response, int responseCode) {
        if (responseCode == 102) {
            Utility.hideLoadingDialog();
            try {
                JSONObject obj = new JSONObject(response);
                String result = obj.optString("result");
                // A single Bundle is shared by all loop iterations, and each successful entry
                // overwrites the keys set by the one before.
                Bundle bundle = new Bundle();
                JSONArray transitDetails = new JSONArray();
                // getJSONArray throws if "dktInfo" is missing or is not an array. The catch below
                // logs this and shows the error alert.
                JSONArray jsonArray = obj.getJSONArray("dktInfo");
                if (jsonArray.equals(null)) {
                    PopUtils.alertDialog(getActivity(), obj.optString("errmsg"), null);

                } else {

                    // Each dktInfo entry is handled on its own. A successful entry opens a details
                    // screen, and a failed entry shows its own errmsg. For example, with two
                    // entries where the first succeeds and the second fails, navigation happens
                    // first and the alert follows.
                    for (int i = 0; i <= jsonArray.length() - 1; i++) {
                        String out_result = jsonArray.getJSONObject(i).optString("result");
                        String out_docket_no = jsonArray.getJSONObject(i).optString("dktno");
                        String out_ref_no = jsonArray.getJSONObject(i).optString("reference");
                        String deliveredFrom = jsonArray.getJSONObject(i).optString("deliveredFrom");
                        String docketStatus = jsonArray.getJSONObject(i).optString("docketStatus");
                        String deliveredAt = jsonArray.getJSONObject(i).optString("deliveredAt");
                        // This reads the same "deliveredAt" key as the line above and falls back
                        // to the same "deliveryStation", so the bundle's "destination" and
                        // "deliveredAt" always hold the same value.
                        String out_destination = jsonArray.getJSONObject(i).optString("deliveredAt");
                        String delivery_date = jsonArray.getJSONObject(i).optString("deliveryDateTime");
                        String noOfPkgs = jsonArray.getJSONObject(i).optString("noOfPkgs");
                        String assuredDlyDate = jsonArray.getJSONObject(i).optString("assuredDlyDate");
                        String receiverName = jsonArray.getJSONObject(i).optString("receiverName");
                        String ReceiversRemarks = jsonArray.getJSONObject(i).optString("ReceiversRemarks");
                        String GARemarks = jsonArray.getJSONObject(i).optString("GARemarks");
                        String pod = jsonArray.getJSONObject(i).optString("pod");
                        String Booking_Dt_TM = jsonArray.getJSONObject(i).optString("bookedDateTime");
                        // optString gives "" for a missing key, so an absent or empty primary
                        // field is replaced by its alternate key. For example, deliveredFrom ""
                        // becomes the value of "bookingStation".
                        if (TextUtils.isEmpty(deliveredFrom)) {
                            deliveredFrom = jsonArray.getJSONObject(i).optString("bookingStation");
                        }
                        if (TextUtils.isEmpty(deliveredAt)) {
                            deliveredAt = jsonArray.getJSONObject(i).optString("deliveryStation");
                        }
                        if (TextUtils.isEmpty(out_destination)) {
                            out_destination = jsonArray.getJSONObject(i).optString("deliveryStation");
                        }
                        if (TextUtils.isEmpty(receiverName)) {
                            receiverName = jsonArray.getJSONObject(i).optString("ReceiversName");
                        }
                        // The per-entry "result" decides success here, not the top-level result
                        // read earlier.
                        if (out_result.equals("successful")) {

                            bundle.putString("Type", "docket");
                            bundle.putString("docket_no", out_docket_no);
                            bundle.putString("ref_no", out_ref_no);
                            bundle.putString("origin", deliveredFrom);
                            bundle.putString("deliveredAt", deliveredAt);
                            bundle.putString("destination", out_destination);
                            bundle.putString("delivery_date", delivery_date);
                            bundle.putString("docketStatus", docketStatus);
                            bundle.putString("noOfPkgs", noOfPkgs);
                            bundle.putString("assuredDlyDate", assuredDlyDate);
                            bundle.putString("receiverName", receiverName);
                            bundle.putString("ReceiversRemarks", ReceiversRemarks);
                            bundle.putString("GARemarks", GARemarks);
                            bundle.putString("pod", pod);
                            bundle.putString("bookedDateTime", Booking_Dt_TM);

                            // This reads the same dktInfo array as jsonArray. If "TRANSIT_DTLS" is
                            // missing, getJSONArray throws and control jumps to the catch, which
                            // skips this entry's navigation and all remaining entries.
                            JSONArray jsonArray2 = obj.getJSONArray("dktInfo");
                            transitDetails = jsonArray2.getJSONObject(i).getJSONArray("TRANSIT_DTLS");
                            // The transit details are passed as JSON text under the key
                            // "jsonarry", so the receiving fragment must read that exact spelling.
                            bundle.putString("jsonarry", String.valueOf(transitDetails));
                            // Navigate Fragment.
                            navigateFragment(DocketDetailsFragment.newInstance(), "DOCKETDETAILS", bundle, getActivity());
                            Log.e("STATUSONLINE Response", String.valueOf(obj));
                            // The field is cleared only after navigation, because
                            // docketServiceCall read it while building the request.
                            medtDocketNumber.setText("");
                        } else {
                            // On failure, the message comes from this dktInfo entry's errmsg.
                            JSONArray jsonArr = obj.getJSONArray("dktInfo");
                            PopUtils.alertDialog(getActivity(), jsonArr.getJSONObject(i).optString("errmsg"), null);
                        }
                    }

                }

            } catch (Exception e) {
                e.printStackTrace();
                PopUtils.alertDialog(getActivity(), "Something went Wrong... Try Again", null);
            }
        }
        // This is a separate if rather than an else, but only one branch can match a given code.
        if (responseCode == 108) {
            Utility.hideLoadingDialog();
            try {
                JSONObject obj = new JSONObject(response);

                // For code 108, "result" sits inside the "Gatiresponse" object, unlike code 102,
                // where it is top-level. A missing "Gatiresponse" throws JSONException.
                JSONObject jsonObject = obj.getJSONObject("Gatiresponse");
                String result = jsonObject.optString("result");
                if (result.equals("successful")) {
                    // optJSONObject returns the same object as jsonObject above. A missing
                    // "dktInfo" inside it throws JSONException.
                    JSONArray jsonArray = obj.optJSONObject("Gatiresponse").getJSONArray("dktInfo");
                    int size = jsonArray.length();
                    // An empty dktInfo array produces a toast and no navigation. Any result other
                    // than "successful" shows nothing at all.
                    if (size > 0) {
                        Bundle bundle = new Bundle();
                        // The whole array is passed as one JSON string under "jsonArray" for
                        // RefDetailFragment to parse.
                        bundle.putString("jsonArray", String.valueOf(jsonArray));
                        navigateFragment(RefDetailFragment.newInstance(), "REFDETAIL", bundle, getActivity());
                        mReciverName.setText("");
                        mRefNumber.setText("");
                    } else {
                        Toast.makeText(getActivity(), "No Data Found..", Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (JSONException e) {
                // On this path a parse failure is only logged and no dialog is shown, unlike the
                // 102 branch.
                e.printStackTrace();
            }

        }
    }
}

/*
 * Looks up operating units by pincode in the same way as the location search: a submit tap checks
 * the field, opens a loading dialog and sends the trimmed pincode with mode pincode and request
 * code 101. SuccessResponse closes the dialog, parses the reply and, when the returned list has
 * entries, opens LocationDetailFragment with the list as JSON text. ErrorResponse closes the
 * dialog and shows a generic alert.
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

import org.json.JSONArray;
import org.json.JSONObject;

public class ByPincodeFragment extends BaseFragment implements View.OnClickListener, IParseListener {
    EditText Pincode;
    TextView SubmitButton;
    /**
     * Root view from onCreateView, needed by setReferences.
     */
    private View view;

    public static ByPincodeFragment newInstance() {
        return new ByPincodeFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The host must be HomeActivity, since the header setup below casts to it.
        view = inflater.inflate(R.layout.fragment_bypincode, container, false);
        ((HomeActivity) getActivity()).FragmentHeaderRl.setVisibility(View.VISIBLE);
        ((HomeActivity) getActivity()).actv.setVisibility(View.GONE);
        ((HomeActivity) getActivity()).mTxtFragmentTitle.setText(R.string.locatefind);
        initComponents();
        return view;
    }

    private void initComponents() {
        setReferences();
        setClickListeners();
        getBundleData();
    }

    private void setReferences() {
        Pincode = view.findViewById(R.id.pincodeEdt);
        SubmitButton = view.findViewById(R.id.submitbtnPincode);
    }

    private void setClickListeners() {
        SubmitButton.setOnClickListener(this);
    }

    private void getBundleData() {
        getArguments();

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.submitbtnPincode:
                // Only emptiness is checked here, after trimming; the pincode's length and digits
                // are not checked before sending.
                if (Utility.isValueNullOrEmpty(Pincode.getText().toString().trim())) {
                    Toast.makeText(getActivity(), "Please Enter Pincode...", Toast.LENGTH_SHORT).show();
                    Pincode.requestFocus();
                } else {
                    if (Utility.isNetworkAvailable(getActivity())) {
                        Utility.showLoadingDialog(getActivity(), "Loading...", false);
                        HashMap<String, String> params = new HashMap<>();
                        params.put("p1", Pincode.getText().toString().trim());
                        // Same keys as the location search; only p2 differs, so the server tells
                        // the two lookups apart by it.
                        params.put("p2", "pincode");
                        // The reply is matched in SuccessResponse by this request code, 101.
                        new ServerResponse().serviceRequest(getActivity(), "https://www.freight.example/gwebforms/LocateUsResult.jsp", params, this, 101);
                    } else {
                        PopUtils.alertDialog(getActivity(), Utility.getResourcesString(getActivity(), R.string.please_check_internet), null);
                    }
                }
                break;
        }
    }

    /**
     * Network or server errors close the dialog and show the same retry alert in every case.
     */
    @Override
    public void ErrorResponse(VolleyError error, int requestCode) {
        Utility.hideLoadingDialog();
        PopUtils.alertDialog(getActivity(), "Something went Wrong... Try Again", null);
    }

    @Override
    public void SuccessResponse(String result, int requestCode) {
        // The dialog is closed before the request code is checked, so no reply leaves it open.
        Utility.hideLoadingDialog();
        if (requestCode == 101) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                // Anything other than exactly successful takes the else branch and shows the
                // server's errmsg text.
                if (jsonObject.optString("result").equals("successful")) {
                    Log.e("LOCATUS Response", String.valueOf(jsonObject));

                    // A missing "gatiLocation" throws here. The catch alerts, and the field is not
                    // cleared.
                    JSONArray jsonArray = jsonObject.getJSONArray("gatiLocation");
                    Bundle bundle1 = new Bundle();
                    // Page set to ByPincode tells the detail screen its source; the array is
                    // passed as its JSON string.
                    bundle1.putString("Page", "ByPincode");
                    bundle1.putString("jsonArray", String.valueOf(jsonArray));
                    Log.e("LOCATUS Response", String.valueOf(jsonArray));
                    // Zero entries raise an alert and stay on this screen; any other count
                    // navigates.
                    if (jsonArray.length() == 0) {
                        PopUtils.alertDialog(getActivity(), "No operating units found in the given pincode", null);
                    } else {
                        navigateFragment(LocationDetailFragment.newInstance(), "LOCATIONDETAILFRAGMENT", bundle1, getActivity());
                    }
                    // Cleared whether or not any units were found.
                    Pincode.setText("");
                } else {
                    PopUtils.alertDialog(getActivity(), jsonObject.optString("errmsg"), null);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Reply text that does not parse as JSON also reaches this alert.
                PopUtils.alertDialog(getActivity(), "Something went Wrong... Try Again", null);
            }
        }
    }
}

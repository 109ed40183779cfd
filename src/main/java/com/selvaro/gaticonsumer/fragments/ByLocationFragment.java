/*
 * Lets the user look up operating units by a typed location. A submit tap checks the field, opens
 * a loading dialog and sends the text with mode location and request code 101 to the same lookup
 * endpoint that ByPincodeFragment uses. The reply comes back through SuccessResponse or
 * ErrorResponse, and both close the dialog. A non-empty result list is passed as a JSON string to
 * LocationDetailFragment through HomeActivity navigation.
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

public class ByLocationFragment extends BaseFragment implements View.OnClickListener, IParseListener {
    EditText Location;
    TextView SubmitButton;
    /**
     * Root view from onCreateView; setReferences reads both widgets from it.
     */
    private View view;

    public static ByLocationFragment newInstance() {
        return new ByLocationFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The host must be HomeActivity, since the header setup below casts to it.
        view = inflater.inflate(R.layout.fragment_bylocation, container, false);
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
        Location = view.findViewById(R.id.edtLocation);
        SubmitButton = view.findViewById(R.id.SubmitbtnLocation);
    }

    private void setClickListeners() {
        SubmitButton.setOnClickListener(this);
    }

    private void getBundleData() {
        getArguments();

    }

    @Override
    public void onClick(View view) {
        // Only the submit button has this listener, so the switch has that single case.
        switch (view.getId()) {

            case R.id.SubmitbtnLocation:
                // A blank or all-spaces entry shows a toast and focuses the field without sending
                // any request.
                if (Utility.isValueNullOrEmpty(Location.getText().toString().trim())) {
                    Toast.makeText(getActivity(), "Please Enter Location...", Toast.LENGTH_SHORT).show();
                    Location.requestFocus();
                } else {
                    if (Utility.isNetworkAvailable(getActivity())) {
                        Utility.showLoadingDialog(getActivity(), "Loading...", false);
                        HashMap<String, String> params = new HashMap<>();
                        // p1 carries the trimmed text and p2 tells the endpoint which kind of
                        // lookup it is; ByPincodeFragment sends the same keys with pincode.
                        params.put("p1", Location.getText().toString().trim());
                        params.put("p2", "location");
                        new ServerResponse().serviceRequest(getActivity(), "https://www.freight.example/gwebforms/LocateUsResult.jsp", params, this, 101);
                    } else {
                        PopUtils.alertDialog(getActivity(), Utility.getResourcesString(getActivity(), R.string.please_check_internet), null);
                    }
                }
                break;
        }
    }

    /**
     * Any failure closes the dialog and shows one generic alert; the error details are not shown.
     */
    @Override
    public void ErrorResponse(VolleyError error, int requestCode) {
        Utility.hideLoadingDialog();
        PopUtils.alertDialog(getActivity(), "Something went Wrong... Try Again", null);
    }

    @Override
    public void SuccessResponse(String result, int requestCode) {
        Utility.hideLoadingDialog();
        if (requestCode == 101) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                // Only the exact lowercase word successful counts; any other value shows the
                // server's errmsg field instead.
                if (jsonObject.optString("result").equals("successful")) {
                    // getJSONArray throws if "gatiLocation" is missing, and the catch alerts.
                    JSONArray jsonArray = jsonObject.getJSONArray("gatiLocation");
                    Bundle bundle1 = new Bundle();
                    // Page tells LocationDetailFragment which screen sent it, and the array
                    // travels as its JSON text, so a two-element array becomes one string holding
                    // both objects.
                    bundle1.putString("Page", "ByLocation");
                    bundle1.putString("jsonArray", String.valueOf(jsonArray));
                    Log.e("LOCATUS Response", String.valueOf(jsonObject));

                    // An empty list stays on this screen with an alert; one or more entries open
                    // the detail screen.
                    if (jsonArray.length() == 0) {
                        PopUtils.alertDialog(getActivity(), "No operating units found in the given location", null);
                    } else {
                        navigateFragment(LocationDetailFragment.newInstance(), "LOCATIONDETAILFRAGMENT", bundle1, getActivity());
                    }
                    // The field is cleared on both branches above, but kept when the server
                    // reports an error or parsing fails.
                    Location.setText("");
                } else {
                    PopUtils.alertDialog(getActivity(), jsonObject.optString("errmsg"), null);
                }
            } catch (Exception e) {
                e.printStackTrace();
                PopUtils.alertDialog(getActivity(), "Something went Wrong... Try Again", null);
            }
        }
    }
}

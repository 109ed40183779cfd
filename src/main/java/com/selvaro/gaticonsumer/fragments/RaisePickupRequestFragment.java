/*
 * Collects a pickup address and contact details, checks them, and passes them in a Bundle to
 * ShippingFragment. Once three or more characters are typed, the city and state fields each look
 * up suggestions, tagging the GET with code 127 or 128, and SuccessResponse fills a picker from
 * the reply. Each field has two flags tied to the picker: one stops lookups while the field holds
 * the picked text, and the other lets submit accept the field. afterTextChanged clears both flags
 * once the text differs from the saved pick. Opening the screen also logs a "pickup_request_open"
 * event through BaseApplication.setLogEvent.
 */
package com.selvaro.gaticonsumer.fragments;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.selvaro.gaticonsumer.BaseApplication;
import com.selvaro.gaticonsumer.R;
import com.selvaro.gaticonsumer.activites.HomeActivity;
import com.selvaro.gaticonsumer.interfaces.IParseListener;
import com.selvaro.gaticonsumer.interfaces.ReturnValue;
import com.selvaro.gaticonsumer.utilities.PopUtils;
import com.selvaro.gaticonsumer.utilities.ServerResponse;
import com.selvaro.gaticonsumer.utilities.Utility;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as its own click and network listener, so the request code is the only way SuccessResponse
 * tells city replies from state replies.
 */
public class RaisePickupRequestFragment extends BaseFragment implements View.OnClickListener, IParseListener {
    private View view;
    EditText Name, Address, Address1, City, PinCode, MobileNumber, EmailId, State, Telephon;
    ArrayList<String> stateArrayList, cityArrayList;
    /**
     * selectCity and selectState hold the last picked text. afterTextChanged compares the field
     * against them, ignoring case.
     */
    private String selectCity = "";
    private String selectState = "";
    /**
     * isCitySelected suppresses city lookups, and isSelectedCity is what submit checks. The picker
     * sets both and afterTextChanged clears both.
     */
    private boolean isCitySelected;
    private boolean isSelectedCity;
    /**
     * isSelectedState gates submit and isStateSelected suppresses state lookups, matching the city
     * pair.
     */
    private boolean isSelectedState;
    private boolean isStateSelected;
    TextView mnextButton;

    public static RaisePickupRequestFragment newInstance() {
        RaisePickupRequestFragment fragment = new RaisePickupRequestFragment();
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
        view = inflater.inflate(R.layout.fragment_raise_pickup_request, container, false);
        IParseListener iParseListener = (IParseListener) getActivity();
        ((HomeActivity) getActivity()).FragmentHeaderRl.setVisibility(View.VISIBLE);
        ((HomeActivity) getActivity()).actv.setVisibility(View.GONE);
        ((HomeActivity) getActivity()).mTxtFragmentTitle.setText(R.string.rise_picup_request);
        initComponents();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The formatter is built with only a pattern, so the timestamp uses the device's default
        // locale and time zone.
        String pattern = "yyyy-MM-dd HH:mm:ss";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        String date = simpleDateFormat.format(new Date());
        Bundle params = new Bundle();
        // userName and userEmail are not declared in this class, and they are logged as they are.
        params.putString("user_name", userName);
        params.putString("user_email", userEmail);
        params.putString("date_time", date);
        BaseApplication.setLogEvent("pickup_request_open", params);
    }

    private void initComponents() {
        setReferences();
        setClickListeners();
        getBundleData();
    }

    private void setReferences() {
        mnextButton = (TextView) view.findViewById(R.id.nxt_pickup);
        Name = (EditText) view.findViewById(R.id.nameRp);
        Address = (EditText) view.findViewById(R.id.addressRp);
        Address1 = (EditText) view.findViewById(R.id.addressRp1);
        City = (EditText) view.findViewById(R.id.cityRp);
        PinCode = (EditText) view.findViewById(R.id.pincodeRp);
        MobileNumber = (EditText) view.findViewById(R.id.mobileRp);
        EmailId = (EditText) view.findViewById(R.id.EmailRp);
        State = (EditText) view.findViewById(R.id.stateRp);
        Telephon = (EditText) view.findViewById(R.id.telephoenRp);
        Name.requestFocus();
        // Name and email are prefilled from the stored user. The mobile number is prefilled only
        // when it is not the ten-zero string.
        Name.setText(userName);
        if (!userMobile.equalsIgnoreCase("0000000000")) {
            MobileNumber.setText(userMobile);
        }
        EmailId.setText(userEmail);
        City.setOnClickListener(view -> {

        });
        City.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // No lookup while the text is a city picked from the list
                if (isCitySelected)
                    return;
                if (charSequence.length() == 0) {

                } else {
                    // Each change that leaves three or more characters sends a request. Typing
                    // "Pune" sends one request for "Pun" and another for "Pune", and each reply
                    // with results opens its own picker.
                    if (charSequence.length() >= 3) {
                        if (!Utility.isValueNullOrEmpty(City.getText().toString())) {
                            if (Utility.isNetworkAvailable(getActivity())) {
                                Utility.showLoadingDialog(getActivity(), "Loading...", false);
                                // Uri.encode escapes spaces and reserved characters in the typed
                                // term. Code 127 marks this GET as a city lookup.
                                String cityURL = "https://www.freight.example/gwebforms/ajax_city.jsp?term=" + Uri.encode(City.getText().toString());
                                ServerResponse response = new ServerResponse();
                                response.serviceGetRequest(getActivity(), cityURL, null, RaisePickupRequestFragment.this, 127);
                            } else {
                                PopUtils.alertDialog(getActivity(), Utility.getResourcesString(getActivity(), R.string.please_check_internet), null);
                            }
                        } else {
                            Toast.makeText(getActivity(), "Please Enter City", Toast.LENGTH_SHORT).show();
                        }
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // This runs after onTextChanged. On the first edit after a pick, the lookup is
                // therefore still suppressed, the flags clear here, and the next keystroke sends a
                // lookup. A change of letter case alone keeps the pick, because the comparison
                // ignores case.
                if (!editable.toString().equalsIgnoreCase(selectCity)) {
                    isSelectedCity = false;
                    isCitySelected=false;
                }
            }
        });
        // Works like the city watcher, but uses code 128, the state lookup and the state flags.
        State.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // No lookup while the text is a state picked from the list
                if (isStateSelected)
                    return;
                if (charSequence.length() == 0) {

                } else {
                    if (charSequence.length() >= 3) {
                        if (!Utility.isValueNullOrEmpty(State.getText().toString())) {
                            if (Utility.isNetworkAvailable(getActivity())) {
                                Utility.showLoadingDialog(getActivity(), "Loading...", false);
                                String stateURL = "https://www.freight.example/gwebforms/ajax_state.jsp?term=" + Uri.encode(State.getText().toString());
                                ServerResponse response = new ServerResponse();
                                response.serviceGetRequest(getActivity(), stateURL, null, RaisePickupRequestFragment.this, 128);
                            } else {
                                PopUtils.alertDialog(getActivity(), Utility.getResourcesString(getActivity(), R.string.please_check_internet), null);
                            }
                        } else {
                            Toast.makeText(getActivity(), "Please Enter State", Toast.LENGTH_SHORT).show();
                        }
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

                if (!editable.toString().equalsIgnoreCase(selectState)) {
                    isSelectedState = false;
                    isStateSelected=false;
                }
            }
        });
    }

    private void setClickListeners() {
        mnextButton.setOnClickListener(this);
    }

    private void getBundleData() {
        Bundle bundle = getArguments();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.nxt_pickup:
                // Checks stop at the first failure, show one toast and move focus to the failing
                // field. City and state must be non-empty and also picked from a list. Typed text
                // that was never picked fails with the same message as an empty field.
                if (Utility.isValueNullOrEmpty(Name.getText().toString().trim())) {
                    Toast.makeText(getActivity(), "Please Enter Name...", Toast.LENGTH_SHORT).show();
                    Name.requestFocus();
                } else if (Utility.isValueNullOrEmpty(Address.getText().toString().trim())) {
                    Toast.makeText(getActivity(), "Please Enter Address...", Toast.LENGTH_SHORT).show();
                    Address.requestFocus();
                } else if (Utility.isValueNullOrEmpty(City.getText().toString().trim())) {
                    Toast.makeText(getActivity(), "Please Enter City...", Toast.LENGTH_SHORT).show();
                    City.requestFocus();
                } else if (!isSelectedCity) {
                    Toast.makeText(getActivity(), "Please Enter City...", Toast.LENGTH_SHORT).show();
                    City.requestFocus();
                } else if (Utility.isValueNullOrEmpty(State.getText().toString().trim())) {
                    Toast.makeText(getActivity(), "Please Enter State...", Toast.LENGTH_SHORT).show();
                    State.requestFocus();
                } else if (!isSelectedState) {
                    Toast.makeText(getActivity(), "Please Enter State...", Toast.LENGTH_SHORT).show();
                    State.requestFocus();
                }
                else if (Utility.isValueNullOrEmpty(PinCode.getText().toString().trim())) {
                    Toast.makeText(getActivity(), "Please Enter PinCode...", Toast.LENGTH_SHORT).show();
                    PinCode.requestFocus();
                } else if (PinCode.getText().toString().trim().length()!=6) {
                    Toast.makeText(getActivity(), "Please Enter Valid PinCode...", Toast.LENGTH_SHORT).show();
                    PinCode.requestFocus();
                } else if (Utility.isValueNullOrEmpty(MobileNumber.getText().toString().trim())) {
                    Toast.makeText(getActivity(), "Please Enter MobileNumber...", Toast.LENGTH_SHORT).show();
                    MobileNumber.requestFocus();
                } else if (!Utility.isMobile(MobileNumber.getText().toString().trim())) {
                    Toast.makeText(getActivity(), "Please Enter Correct MobileNumber...", Toast.LENGTH_SHORT).show();
                    MobileNumber.requestFocus();
                } else if (Utility.isValueNullOrEmpty(EmailId.getText().toString().trim())) {
                    Toast.makeText(getActivity(), "Please Enter EmailId...", Toast.LENGTH_SHORT).show();
                    EmailId.requestFocus();
                } else if (!Utility.isEmail(EmailId.getText().toString().trim())) {
                    Toast.makeText(getActivity(), "Please Enter Correct EmailId...", Toast.LENGTH_SHORT).show();
                    EmailId.requestFocus();
                } else {
                    // Address1 and Telephone are never checked and may be empty. Every value goes
                    // into the Bundle untrimmed.
                    Bundle bundle = new Bundle();
                    bundle.putString("Name", Name.getText().toString());
                    bundle.putString("Address", Address.getText().toString());
                    bundle.putString("Address1", Address1.getText().toString());
                    bundle.putString("City", City.getText().toString());
                    bundle.putString("State", State.getText().toString());
                    bundle.putString("PinCode", PinCode.getText().toString());
                    bundle.putString("Mobile", MobileNumber.getText().toString());
                    bundle.putString("Email", EmailId.getText().toString());
                    bundle.putString("Telephone", Telephon.getText().toString());
                    // navigateFragment receives the new ShippingFragment, the tag
                    // "SHIPPINGFRAGMENT", the Bundle and the activity.
                    navigateFragment(ShippingFragment.newInstance(), "SHIPPINGFRAGMENT", bundle, getActivity());

                }
                break;
            default:
                break;
        }
    }

    @Override
    public void ErrorResponse(VolleyError error, int requestType) {
        // Any failure, city or state, hides the dialog and shows the same generic alert.
        Utility.hideLoadingDialog();
        PopUtils.alertDialog(getActivity(), "Something went Wrong... Try Again", null);
    }

    @Override
    public void SuccessResponse(String response, int requestType) {

        // The dialog is hidden before branching, so a reply with any code clears it.
        Utility.hideLoadingDialog();
        if (requestType == 127) {

            try {
                JSONArray jsonArray = new JSONArray(response);
                // An empty array means no match. An alert is shown and focus returns so the user
                // can change the text.
                if (jsonArray.length() > 0) {
                    cityArrayList = new ArrayList<String>();
                    for (int i = 0; i <= jsonArray.length() - 1; i++) {
                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                        cityArrayList.add(jsonObject1.optString("label"));
                    }
                    // The callback sets isCitySelected and selectCity before setText, so the
                    // watcher treats the new text as the pick. onTextChanged returns early, and
                    // afterTextChanged finds a match and keeps the flags. If they were set after
                    // setText, a picked name of three or more characters would fire another lookup
                    // and clear the flags.
                    PopUtils.dialogselect(getActivity(), cityArrayList, "Select City", City, new ReturnValue() {
                        @Override
                        public void returnValues(String value, int pos) {
                            isCitySelected = true;
                            selectCity = value;
                            City.setText(value);
                            isSelectedCity = true;
                        }
                    });

                } else {
                    PopUtils.alertDialog(getActivity(), "No data found, Please enter correct city", null);
                    City.requestFocus();
                }
            } catch (Exception e) {
                // Parse errors show the same alert as a failed request.
                e.printStackTrace();
                PopUtils.alertDialog(getActivity(), "Something went Wrong... Try Again", null);
            }
        } else if (requestType == 128) {
            // State replies have the same shape as city replies: an array whose "label" values
            // fill the picker.
            try {
                JSONArray jsonArray = new JSONArray(response);
                if (jsonArray.length() > 0) {
                    stateArrayList = new ArrayList<String>();
                    for (int i = 0; i <= jsonArray.length() - 1; i++) {
                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                        stateArrayList.add(jsonObject1.optString("label"));
                    }

                    // Follows the same order as the city pick, with the flags and selectState set
                    // before setText so that no fresh lookup is sent.
                    PopUtils.dialogselect(getActivity(), stateArrayList, "Select State", State, new ReturnValue() {
                        @Override
                        public void returnValues(String value, int pos) {
                            isStateSelected = true;
                            selectState = value;
                            State.setText(value);
                            isSelectedState = true;
                        }
                    });
                } else {
                    PopUtils.alertDialog(getActivity(), "No data found, Please enter correct state", null);
                    State.requestFocus();
                }
            } catch (Exception e) {
                e.printStackTrace();
                PopUtils.alertDialog(getActivity(), "Something went Wrong... Try Again", null);
            }
        }
    }
}

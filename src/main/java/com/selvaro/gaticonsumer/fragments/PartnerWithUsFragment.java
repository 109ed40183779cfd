/*
 * Collects a name, address, city, state, pincode, mobile number and email, and passes them to
 * GatiPartnerFormActivity once they validate. onCreateView inflates the layout, sets up the
 * HomeActivity header and runs initComponents. initComponents finds the views, then registers this
 * fragment as click listener for the Next text and the city and state fields. On Next, onClick
 * checks the fields in a fixed order and stops at the first failure with a toast and focus. If
 * every check passes, it starts the form activity with each value as a string extra.
 */
package com.selvaro.gaticonsumer.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.selvaro.gaticonsumer.R;
import com.selvaro.gaticonsumer.activites.GatiPartnerFormActivity;
import com.selvaro.gaticonsumer.activites.HomeActivity;
import com.selvaro.gaticonsumer.utilities.Utility;

import java.util.ArrayList;

public class PartnerWithUsFragment extends BaseFragment implements View.OnClickListener {
    private View view;
    /**
     * The fields found in setReferences are read by onClick, so they must be set before any click
     * can arrive.
     */
    private EditText name, address,medtQualification, city, state, pincode, mobile, email;
    TextView mtxtNext;
    /**
     * Rebuilt with three fixed entries each time setReferences runs, that is, each time the view
     * is created.
     */
    ArrayList<String> mNewQualificationArrayList;

    public PartnerWithUsFragment() {
    }


    public static PartnerWithUsFragment newInstance() {
        PartnerWithUsFragment fragment = new PartnerWithUsFragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The casts require the host activity to be a HomeActivity, since any other host throws
        // ClassCastException here. The header row is shown, actv is hidden, and the title is set
        // to the partner string.
        view = inflater.inflate(R.layout.fragment_patner_with_us, container, false);
        ((HomeActivity) getActivity()).FragmentHeaderRl.setVisibility(View.VISIBLE);
        ((HomeActivity) getActivity()).actv.setVisibility(View.GONE);
        ((HomeActivity) getActivity()).mTxtFragmentTitle.setText(R.string.patner_with_us);
        // Runs after inflation because setReferences looks its views up inside the inflated view.
        initComponents();
        return view;
    }

    private void initComponents() {
        // References must be set first, because setClickListeners attaches listeners to the Next,
        // state and city views found here, and those would still be null otherwise.
        setReferences();
        setClickListeners();
        getBundleData();
    }

    private void setReferences() {
        mtxtNext = (TextView) view.findViewById(R.id.txtNext);
        name = (EditText) view.findViewById(R.id.edttxt_1);
        address = (EditText) view.findViewById(R.id.edttxt_2);
        city = (EditText) view.findViewById(R.id.city_select);
        state = (EditText) view.findViewById(R.id.state_select);
        pincode = (EditText) view.findViewById(R.id.pin_Partner);
        mobile = (EditText) view.findViewById(R.id.mobile_Partner);
        email = (EditText) view.findViewById(R.id.email_partner);
        mNewQualificationArrayList = new ArrayList<>();
        mNewQualificationArrayList.add("MCA");
        mNewQualificationArrayList.add("BE");
        mNewQualificationArrayList.add("B.TECH");

    }

    private void setClickListeners() {
        mtxtNext.setOnClickListener(this);
        state.setOnClickListener(this);
        city.setOnClickListener(this);
    }

    private void getBundleData() {
        Bundle bundle = getArguments();
    }

    @Override
    public void onClick(View view) {
        // City and state clicks reach this switch but take no action; only Next does work.
        switch (view.getId()) {
            case R.id.city_select:
                break;

            case R.id.state_select:
                break;

            case R.id.txtNext:
                // Checks run top to bottom and stop at the first failure, which shows a toast and
                // moves focus to that field. For example, with the name filled but the address
                // empty, only the address message appears.
                if (Utility.isValueNullOrEmpty(name.getText().toString())) {
                    Toast.makeText(getActivity(), "Please Enter Name", Toast.LENGTH_SHORT).show();
                    name.requestFocus();
                } else if (Utility.isValueNullOrEmpty(address.getText().toString())) {
                    Toast.makeText(getActivity(), "Please Enter Address", Toast.LENGTH_SHORT).show();
                    address.requestFocus();
                } else if (Utility.isValueNullOrEmpty(city.getText().toString())) {
                    Toast.makeText(getActivity(), "Please Enter city", Toast.LENGTH_SHORT).show();
                    city.requestFocus();
                } else if (Utility.isValueNullOrEmpty(state.getText().toString())) {
                    Toast.makeText(getActivity(), "Please Enter state", Toast.LENGTH_SHORT).show();
                    state.requestFocus();
                } else if (Utility.isValueNullOrEmpty(pincode.getText().toString())) {
                    Toast.makeText(getActivity(), "Please Enter Pincode", Toast.LENGTH_SHORT).show();
                    pincode.requestFocus();
                } else if (Utility.isValueNullOrEmpty(mobile.getText().toString())) {
                    Toast.makeText(getActivity(), "Please Enter Mobile Number", Toast.LENGTH_SHORT).show();
                    mobile.requestFocus();
                } else if (!Utility.isMobile(mobile.getText().toString())) {
                    Toast.makeText(getActivity(), "Please Enter Correct Mobile Number", Toast.LENGTH_SHORT).show();
                    mobile.requestFocus();
                } else if (Utility.isValueNullOrEmpty(email.getText().toString())) {
                    Toast.makeText(getActivity(), "Please Enter Email", Toast.LENGTH_SHORT).show();
                    email.requestFocus();
                } else if (!Utility.isEmail(email.getText().toString())) {
                    Toast.makeText(getActivity(), "Please Enter Correct Email", Toast.LENGTH_SHORT).show();
                    email.requestFocus();
                } else {
                    // Reached only when every check passes. Each value goes as an untrimmed String
                    // extra under the keys Name, Address, City, State, Pincode, Mobile and Email.
                    Intent partnerFormIntent = new Intent(getActivity(), GatiPartnerFormActivity.class);
                    partnerFormIntent.putExtra("Name", name.getText().toString());
                    partnerFormIntent.putExtra("Address", address.getText().toString());
                    partnerFormIntent.putExtra("City", city.getText().toString());
                    partnerFormIntent.putExtra("State", state.getText().toString());
                    partnerFormIntent.putExtra("Pincode", pincode.getText().toString());
                    partnerFormIntent.putExtra("Mobile", mobile.getText().toString());
                    partnerFormIntent.putExtra("Email", email.getText().toString());
                    startActivity(partnerFormIntent);
                }
                break;
        }
    }
}

/*
 * Shows a business enquiry form, checks its fields in a fixed order and posts them to a remote
 * form endpoint. onCreateView inflates the layout, sets the HomeActivity header and runs
 * initComponents, which finds the views, attaches this fragment as click listener and reads the
 * arguments. When a submit tap passes every check and the network is up, a loading dialog opens
 * and ServerResponse sends the fields with request code 119. The reply arrives through
 * ErrorResponse or SuccessResponse, and both close the dialog first. A successful reply logs an
 * analytics event and opens HomeActivity.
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
import java.util.HashMap;

import org.json.JSONObject;

public class BusinessEnquiryFragment extends BaseFragment implements View.OnClickListener, IParseListener {
    /**
     * Fixed choices built in setReferences; the time-slot list is the one the picker in onClick
     * shows.
     */
    ArrayList<String> mCityArrayList, mRightTimeArrayList, mIndustrialArrayList, mGatiserviceArrayList;
    TextView SubmitButton;
    private EditText Address;
    private EditText CompanyName;
    private EditText EmailId;
    private EditText FirstNAME;
    private EditText JonTitle;
    private EditText LastName;
    private EditText MobileNumber;
    private EditText PinCode;
    private EditText Requirment;
    private EditText Storage;
    private EditText Title;
    private EditText mCity;
    private EditText mGatiservice;
    private EditText mIndustrial;
    private EditText mRightTime;
    /**
     * Root view inflated in onCreateView; setReferences finds every field through it, so it must
     * be set before initComponents runs.
     */
    private View view;

    public static BusinessEnquiryFragment newInstance() {
        return new BusinessEnquiryFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The header changes below cast the host to HomeActivity, so this fragment throws
        // ClassCastException under any other activity.
        view = inflater.inflate(R.layout.fragment_business_enquirey, container, false);
        ((HomeActivity) getActivity()).FragmentHeaderRl.setVisibility(View.VISIBLE);
        ((HomeActivity) getActivity()).actv.setVisibility(View.GONE);
        ((HomeActivity) getActivity()).mTxtFragmentTitle.setText(R.string.business_euirey);
        initComponents();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The open event carries the stored user name and email plus the local time as
        // year-month-day and a 24-hour clock, e.g. 14:05:09 for five past two in the afternoon.
        String currentDateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        Bundle bundle = new Bundle();
        bundle.putString("user_name", userName);
        bundle.putString("user_email", userEmail);
        bundle.putString("date_time", currentDateTime);
        BaseApplication.setLogEvent("business_enquiry_open", bundle);
    }

    /**
     * Order matters: views must be found before listeners are attached to them.
     */
    private void initComponents() {
        setReferences();
        setClickListeners();
        getBundleData();
    }

    private void setReferences() {
        mCity = (EditText) view.findViewById(R.id.edt_city);
        mRightTime = (EditText) view.findViewById(R.id.edt_righttime);
        mIndustrial = (EditText) view.findViewById(R.id.edt_industry);
        mGatiservice = (EditText) view.findViewById(R.id.edt_gatiservice);

        Title = (EditText) view.findViewById(R.id.titleBe);

        FirstNAME = (EditText) view.findViewById(R.id.firstNameBe);
        LastName = (EditText) view.findViewById(R.id.lastNameBe);
        JonTitle = (EditText) view.findViewById(R.id.jobTitleBe);

        CompanyName = (EditText) view.findViewById(R.id.companyNameBe);
        PinCode = (EditText) view.findViewById(R.id.pinBe);
        Address = (EditText) view.findViewById(R.id.addressBe);

        EmailId = (EditText) view.findViewById(R.id.emailBe);
        MobileNumber = (EditText) view.findViewById(R.id.mobileBe);
        Requirment = (EditText) view.findViewById(R.id.requirmentBe);

        Storage = (EditText) view.findViewById(R.id.storageBe);
        SubmitButton = (TextView) view.findViewById(R.id.txt_SubmitBe);

        // Focus starts on the title field when the form opens.
        Title.requestFocus();
        mCityArrayList = new ArrayList<>();
        mCityArrayList.add("Hyderabad");
        mCityArrayList.add("Banglore");
        mCityArrayList.add("Delhi");

        // Seven two-hour slots from 8AM to 10PM; the picker shows them in this order and writes
        // the chosen text into mRightTime.
        mRightTimeArrayList = new ArrayList<>();
        mRightTimeArrayList.add("8AM-10AM");
        mRightTimeArrayList.add("10AM-12PM");
        mRightTimeArrayList.add("12PM-2PM");
        mRightTimeArrayList.add("2PM-4PM");
        mRightTimeArrayList.add("4PM-6PM");
        mRightTimeArrayList.add("6PM-8PM");
        mRightTimeArrayList.add("8PM-10PM");

        mIndustrialArrayList = new ArrayList<>();
        mIndustrialArrayList.add("CEMENT");
        mIndustrialArrayList.add("ENERGY");
        mIndustrialArrayList.add("INSURANCE");

        mGatiserviceArrayList = new ArrayList<>();
        mGatiserviceArrayList.add("GST Solution");
        mGatiserviceArrayList.add("E-Commerce Logistics ");
        mGatiserviceArrayList.add("Express Distributions");
    }

    /**
     * Only these five views get this fragment as listener; the other fields are plain text input.
     */
    private void setClickListeners() {
        mCity.setOnClickListener(this);
        mRightTime.setOnClickListener(this);
        mIndustrial.setOnClickListener(this);
        mGatiservice.setOnClickListener(this);
        SubmitButton.setOnClickListener(this);
    }

    private void getBundleData() {
        getArguments();
    }

    @Override
    public void onClick(View view) {
        // Taps are routed by view id; ids with no case here fall to default and do nothing.
        switch (view.getId()) {
            case R.id.edt_city:
                break;
            case R.id.edt_righttime:
                // The picker gets the list, a title and the target field; the callback's position
                // is ignored and only the chosen text is stored, e.g. picking the third entry sets
                // 12PM-2PM.
                PopUtils.dialogselect(getActivity(), mRightTimeArrayList, "Choose A Slot", mRightTime, new ReturnValue() {
                    @Override
                    public void returnValues(String value, int position) {
                        mRightTime.setText(value);
                    }
                });
                break;
            case R.id.txt_SubmitBe:
                // Checks run top to bottom and stop at the first failure, which shows a toast and
                // moves focus to that field; nothing is sent. For example, with first name filled
                // and last name blank, only the last-name toast shows. Each check reads the
                // trimmed text, so a field holding only spaces counts as empty.
                if (Utility.isValueNullOrEmpty(FirstNAME.getText().toString().trim())) {
                    Toast.makeText(getActivity(), "Please Enter First Name...", Toast.LENGTH_SHORT).show();
                    FirstNAME.requestFocus();
                } else if (Utility.isValueNullOrEmpty(LastName.getText().toString().trim())) {
                    Toast.makeText(getActivity(), "Please Enter Last Name...", Toast.LENGTH_SHORT).show();
                    LastName.requestFocus();
                } else if (Utility.isValueNullOrEmpty(JonTitle.getText().toString().trim())) {
                    Toast.makeText(getActivity(), "Please Enter Job Title...", Toast.LENGTH_SHORT).show();
                    JonTitle.requestFocus();
                } else if (Utility.isValueNullOrEmpty(CompanyName.getText().toString().trim())) {
                    Toast.makeText(getActivity(), "Please Enter Company Name...", Toast.LENGTH_SHORT).show();
                    CompanyName.requestFocus();
                } else if (Utility.isValueNullOrEmpty(mCity.getText().toString().trim())) {
                    Toast.makeText(getActivity(), "Please Enter City...", Toast.LENGTH_SHORT).show();
                    mCity.requestFocus();
                } else if (Utility.isValueNullOrEmpty(PinCode.getText().toString().trim())) {
                    Toast.makeText(getActivity(), "Please Enter PinCode...", Toast.LENGTH_SHORT).show();
                    PinCode.requestFocus();
                } else if (Utility.isValueNullOrEmpty(Address.getText().toString().trim())) {
                    Toast.makeText(getActivity(), "Please Enter Address...", Toast.LENGTH_SHORT).show();
                    Address.requestFocus();
                } else if (Utility.isValueNullOrEmpty(EmailId.getText().toString().trim())) {
                    Toast.makeText(getActivity(), "Please Enter EmailId...", Toast.LENGTH_SHORT).show();
                    EmailId.requestFocus();
                } else if (!Utility.isEmail(EmailId.getText().toString().trim())) {
                    Toast.makeText(getActivity(), "Please Enter Correct EmailId...", Toast.LENGTH_SHORT).show();
                    EmailId.requestFocus();
                } else if (Utility.isValueNullOrEmpty(MobileNumber.getText().toString().trim())) {
                    Toast.makeText(getActivity(), "Please Enter Mobile Number...", Toast.LENGTH_SHORT).show();
                    MobileNumber.requestFocus();
                } else if (!Utility.isMobile(MobileNumber.getText().toString().trim())) {
                    Toast.makeText(getActivity(), "Please Enter Correct Mobile Number...", Toast.LENGTH_SHORT).show();
                    MobileNumber.requestFocus();
                } else if (Utility.isValueNullOrEmpty(mRightTime.getText().toString().trim())) {
                    Toast.makeText(getActivity(), "Please Select Right Time To Contact...", Toast.LENGTH_SHORT).show();
                    mRightTime.requestFocus();
                } else if (Utility.isValueNullOrEmpty(mIndustrial.getText().toString().trim())) {
                    Toast.makeText(getActivity(), "Please Enter Industrial of Your Business...", Toast.LENGTH_SHORT).show();
                    mIndustrial.requestFocus();
                } else if (Utility.isValueNullOrEmpty(mGatiservice.getText().toString().trim())) {
                    Toast.makeText(getActivity(), "Please Enter gati Service...", Toast.LENGTH_SHORT).show();
                    mGatiservice.requestFocus();
                } else if (Utility.isValueNullOrEmpty(Requirment.getText().toString().trim())) {
                    Toast.makeText(getActivity(), "Please Enter Requirement...", Toast.LENGTH_SHORT).show();
                    Requirment.requestFocus();
                } else if (Utility.isValueNullOrEmpty(Storage.getText().toString().trim())) {
                    Toast.makeText(getActivity(), "Please Enter Monthly Storage...", Toast.LENGTH_SHORT).show();
                    Storage.requestFocus();
                } else {
                    // Without a network an alert is shown and no loading dialog is opened, so
                    // there is nothing to close.
                    if (Utility.isNetworkAvailable(getActivity())) {
                        // This is the Utility dialog, not BaseFragment's own; the response
                        // handlers close it with Utility.hideLoadingDialog.
                        Utility.showLoadingDialog(getActivity(), "Loading...", false);

                        // Keys are the form parameter names the endpoint reads. Only fname is sent
                        // trimmed; the other values go as typed, while the checks above used
                        // trimmed text.
                        HashMap<String, String> params = new HashMap<>();
                        params.put("fname", FirstNAME.getText().toString().trim());
                        params.put("lname", LastName.getText().toString());
                        params.put("jobtitle", JonTitle.getText().toString());
                        params.put("cmny", CompanyName.getText().toString());
                        params.put("city", mCity.getText().toString());
                        params.put("address", Address.getText().toString());
                        params.put("pincode", PinCode.getText().toString());
                        params.put("emailID", EmailId.getText().toString());
                        params.put("time", mRightTime.getText().toString());
                        params.put("mobile", MobileNumber.getText().toString());
                        params.put("Industry", mIndustrial.getText().toString());
                        params.put("product", mGatiservice.getText().toString());
                        params.put("requirements", Requirment.getText().toString());
                        params.put("volumes", Storage.getText().toString());

                        // Request code 119 comes back with the reply, and SuccessResponse handles
                        // only that code.
                        new ServerResponse().serviceRequest(getActivity(), "https://www.freight.example/gwebforms/JsonBusinessEnquiry.jsp", params, this, 119);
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
     * Any network or server failure closes the dialog and shows the same retry alert; the error
     * and the request code are not read.
     */
    @Override
    public void ErrorResponse(VolleyError error, int requestCode) {
        Utility.hideLoadingDialog();
        PopUtils.alertDialog(getActivity(), "Something went Wrong... Try Again", null);
    }

    @Override
    public void SuccessResponse(String result, int requestCode) {
        // The dialog is closed before the code check, so it goes away for any reply.
        Utility.hideLoadingDialog();
        if (requestCode == 119) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                // Success needs an exact, case-sensitive match of the result field with the
                // spelling shown; any other value, or a missing field, for which optString returns
                // an empty string, takes the error branch.
                if (jsonObject.optString("result").equals("Sucessful")) {

                    String currentDateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
                    Bundle bundle = new Bundle();
                    bundle.putString("user_name", userName);
                    bundle.putString("user_email", userEmail);
                    bundle.putString("date_time", currentDateTime);
                    // A second event marks the submission, with the same user fields and a fresh
                    // timestamp.
                    BaseApplication.setLogEvent("business_enquiry_submitted", bundle);

                    Toast.makeText(getActivity(), jsonObject.optString("output"), Toast.LENGTH_SHORT).show();
                    // After the toast with the server's output text, HomeActivity is started as a
                    // new activity; this fragment does not remove itself.
                    startActivity(new Intent(getActivity(), HomeActivity.class));
                } else {
                    // The error message is expected inside a nested "Gatiresponse" object. If that
                    // is absent, getJSONObject throws and the catch shows the generic retry message.
                    JSONObject jsonObject1 = jsonObject.getJSONObject("Gatiresponse");
                    Toast.makeText(getActivity(), jsonObject1.optString("errmsg"), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Reply text that does not parse as JSON also lands here.
                PopUtils.alertDialog(getActivity(), "Something went Wrong... Try Again", null);
            }

        }
    }
}

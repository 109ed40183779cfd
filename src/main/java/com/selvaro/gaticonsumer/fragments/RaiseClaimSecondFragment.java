/*
 * Second step of a claim form: it takes shipment details from the fragment arguments, has the user
 * pick the proof-of-delivery answer and the nature of loss, fill in contact and claim fields and
 * pick a policy date, then validates them and hands everything to RaiseClaimThirdFragment in a new
 * Bundle. onCreateView inflates the layout, sets the header on the host HomeActivity and runs
 * initComponents. The two pick-lists are fixed in code and shown through PopUtils.dialogselect.
 * The Volley callbacks hide the loading dialog, and only flag 122 gets a reply, an error toast.
 */
package com.selvaro.gaticonsumer.fragments;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.selvaro.gaticonsumer.R;
import com.selvaro.gaticonsumer.activites.HomeActivity;
import com.selvaro.gaticonsumer.interfaces.IParseListener;
import com.selvaro.gaticonsumer.interfaces.ReturnValue;
import com.selvaro.gaticonsumer.utilities.PopUtils;
import com.selvaro.gaticonsumer.utilities.Utility;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONObject;

public class RaiseClaimSecondFragment extends BaseFragment implements View.OnClickListener, IParseListener {
    private View view;
    /**
     * Copied from the incoming arguments and passed on unchanged; this screen never shows or edits
     * them.
     */
    String actdlydtrasie, cargorasie;
    private TextView nextbuttonSecond;
    EditText medtNatural, medtRemark;
    ArrayList<String> mNaturalArrayList;
    ArrayList<String> mRemarkArrayList;
    EditText email, mobile, adate, cargo, claim, risk, insurance, policy;
    /**
     * Shipment details read in getBundleData and forwarded as-is; any key missing from the
     * arguments leaves its field null.
     */
    String DocketNo, pkg, pkgBook, weight, wtbook, invoice, invoicedate, bookstn, Bookindt, customercode;

    public static RaiseClaimSecondFragment newInstance() {
        RaiseClaimSecondFragment fragment = new RaiseClaimSecondFragment();
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The casts below assume the host is HomeActivity; any other host throws
        // ClassCastException here.
        view = inflater.inflate(R.layout.fragment_raise_claim_second_layout, container, false);
        ((HomeActivity) getActivity()).FragmentHeaderRl.setVisibility(View.VISIBLE);
        ((HomeActivity) getActivity()).actv.setVisibility(View.GONE);
        ((HomeActivity) getActivity()).mTxtFragmentTitle.setText(R.string.raiseclaim);
        initComponents();
        return view;
    }

    /**
     * setReferences must run before setClickListeners, because the listeners attach to views it
     * looks up.
     */
    private void initComponents() {
        setReferences();
        setClickListeners();
        getBundleData();
    }

    private void setReferences() {
        nextbuttonSecond = (TextView) view.findViewById(R.id.btn_nxt2);
        medtNatural = (EditText) view.findViewById(R.id.edtNatural);
        medtRemark = (EditText) view.findViewById(R.id.edtRemark);
        email = (EditText) view.findViewById(R.id.emailraise);
        mobile = (EditText) view.findViewById(R.id.mobileraise);
        adate = (EditText) view.findViewById(R.id.adate);
        cargo = (EditText) view.findViewById(R.id.cargo);
        claim = (EditText) view.findViewById(R.id.claim);
        risk = (EditText) view.findViewById(R.id.risk);
        insurance = (EditText) view.findViewById(R.id.insurance);
        policy = (EditText) view.findViewById(R.id.policy);
        // The mobile field is prefilled unless the stored number is ten zeros, in which case it
        // stays empty for the user to type.
        if (!userMobile.equalsIgnoreCase("0000000000")) {
            mobile.setText(userMobile);
        }
        email.setText(userEmail);
        // Entries of both lists are written into their EditText exactly as spelled, and that text
        // is what later goes forward as "podtxt" and "loss".
        mRemarkArrayList = new ArrayList<>();
        mRemarkArrayList.add("Yes");
        mRemarkArrayList.add("No");

        mNaturalArrayList = new ArrayList<>();
        mNaturalArrayList.add("DAMAGE");
        mNaturalArrayList.add("PILFIRAGE");
        mNaturalArrayList.add("SHORT");

        // Tapping the policy field opens a date picker, and the picked date replaces the field's
        // text.
        policy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDatePicker();
            }
        });
    }

    private void setClickListeners() {
        nextbuttonSecond.setOnClickListener(this);
        medtNatural.setOnClickListener(this);
        medtRemark.setOnClickListener(this);
    }

    /**
     * Keys must match those the previous screen used, including "InvoiveDate" as spelled; a null
     * Bundle leaves every field null.
     */
    private void getBundleData() {
        Bundle mBundle = getArguments();
        if (mBundle != null) {
            customercode = mBundle.getString("Customer Code");
            DocketNo = mBundle.getString("DocketNo");
            pkg = mBundle.getString("Pkg");
            pkgBook = mBundle.getString("PkgBook");
            weight = mBundle.getString("Weight");
            wtbook = mBundle.getString("WtBooked");
            invoice = mBundle.getString("Invoice");
            invoicedate = mBundle.getString("InvoiveDate");
            bookstn = mBundle.getString("BookingStn");
            Bookindt = mBundle.getString("Bookindt");
            actdlydtrasie = mBundle.getString("actdlydtrasie");
            cargorasie = mBundle.getString("cargorasie");

        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_nxt2:
                // Checks run in order, and the first failure shows its toast and stops, so the
                // user sees one message per tap; adate, cargo, claim, risk, insurance and policy
                // are not checked and may go forward empty.
                if (Utility.isValueNullOrEmpty(medtRemark.getText().toString())) {
                    Toast.makeText(getActivity(), "Please Select POD", Toast.LENGTH_SHORT).show();
                } else if (Utility.isValueNullOrEmpty(medtNatural.getText().toString())) {
                    Toast.makeText(getActivity(), "Please Select Nature loss", Toast.LENGTH_SHORT).show();
                } else if (Utility.isValueNullOrEmpty(email.getText().toString())) {
                    Toast.makeText(getActivity(), "Please Enter Email", Toast.LENGTH_SHORT).show();
                } else if (!Utility.isEmail(email.getText().toString())) {
                    Toast.makeText(getActivity(), "Plesae Enter Correct Email", Toast.LENGTH_SHORT).show();
                } else if (Utility.isValueNullOrEmpty(mobile.getText().toString())) {
                    Toast.makeText(getActivity(), "Please Enter MobileNumber", Toast.LENGTH_SHORT).show();
                } else if (!Utility.isMobile(mobile.getText().toString())) {
                    Toast.makeText(getActivity(), "Plesae Enter Correct MobileNumber", Toast.LENGTH_SHORT).show();
                } else {
                    // Incoming values reuse their incoming key names, so the next screen reads
                    // them under the same names; form values are trimmed before they are stored.
                    Bundle mBundle = new Bundle();
                    mBundle.putString("Customer Code", customercode);
                    mBundle.putString("DocketNo", DocketNo);
                    mBundle.putString("Pkg", pkg);
                    mBundle.putString("PkgBook", pkgBook);
                    mBundle.putString("Weight", weight);
                    mBundle.putString("WtBooked", wtbook);
                    mBundle.putString("Invoice", invoice);
                    mBundle.putString("InvoiveDate", invoicedate);
                    mBundle.putString("BookingStn", bookstn);
                    mBundle.putString("actdlydtrasie", actdlydtrasie);
                    mBundle.putString("cargorasie", cargorasie);
                    mBundle.putString("Bookindt", Bookindt);
                    mBundle.putString("podtxt", medtRemark.getText().toString().trim());
                    mBundle.putString("adate", adate.getText().toString().trim());
                    mBundle.putString("loss", medtNatural.getText().toString().trim());
                    mBundle.putString("cargo", cargo.getText().toString().trim());
                    mBundle.putString("claim", claim.getText().toString().trim());
                    mBundle.putString("risk", risk.getText().toString().trim());
                    mBundle.putString("email", email.getText().toString().trim());
                    mBundle.putString("mobile", mobile.getText().toString().trim());
                    mBundle.putString("insurance", insurance.getText().toString().trim());
                    mBundle.putString("policy", policy.getText().toString().trim());
                    // The third fragment gets this Bundle and is shown under the tag
                    // "RISECLAIMTHIRDFRAGMENT".
                    navigateFragment(RaiseClaimThirdFragment.newInstance(), "RISECLAIMTHIRDFRAGMENT", mBundle, getActivity());
                }
                break;
            case R.id.edtNatural:
                // The chosen string goes into the field through the callback, so tapping the field
                // again replaces the earlier choice; both dialogs use the same title.
                PopUtils.dialogselect(getActivity(), mNaturalArrayList, "Select Type Of Complaint", medtNatural, new ReturnValue() {
                    @Override
                    public void returnValues(String mstrComp, int position) {
                        medtNatural.setText(mstrComp);
                    }
                });
                break;
            case R.id.edtRemark:
                PopUtils.dialogselect(getActivity(), mRemarkArrayList, "Select Type Of Complaint", medtRemark, new ReturnValue() {
                    @Override
                    public void returnValues(String mstrComp, int position) {
                        medtRemark.setText(mstrComp);
                    }
                });
                break;
        }
    }

    private void showDatePicker() {
        // The picker opens on today's date, taken from the device clock and time zone.
        final Calendar cal = Calendar.getInstance();
        int day = cal.get(Calendar.DAY_OF_MONTH);
        int month = cal.get(Calendar.MONTH);
        int year = cal.get(Calendar.YEAR);
        DatePickerDialog datePicker = new DatePickerDialog(getActivity(), android.R.style.ThemeOverlay_Material_Dialog, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                Calendar newDate = Calendar.getInstance();
                newDate.set(year, month, day);
                final String dateFormatfull = "dd-MMM-yyyy HH:mm:ss", dateFormatdata = "dd-MMM-yyyy";

                SimpleDateFormat dateFormat = new SimpleDateFormat(dateFormatfull);
                dateFormat.format(newDate.getTime());
                dateFormat = new SimpleDateFormat(dateFormatdata);
                // Only the date part is kept; for example day 5 of month index 2 gives "05-Mar-"
                // and then the four-digit year, with the month abbreviation set by the default
                // locale.
                String policyDate = dateFormat.format(newDate.getTime());
                policy.setText(policyDate);
            }

        }, year, month, day);
        datePicker.show();
    }

    @Override
    public void ErrorResponse(VolleyError error, int mFlag) {
        // The loading dialog is hidden for every failed request, whatever its flag, before the
        // generic alert is shown.
        Utility.hideLoadingDialog();
        PopUtils.alertDialog(getActivity(), "Something went Wrong... Try Again", null);
    }

    @Override
    public void SuccessResponse(String response, int mFlag) {
        Utility.hideLoadingDialog();
        // Replies with any other flag are ignored once the loading dialog is hidden.
        switch (mFlag) {
            case 122:
                try {
                    JSONObject json = new JSONObject(response);
                    // Success is matched by exact, case-sensitive comparison with "Sucessful" as
                    // spelled; a missing "result" gives an empty string, which counts as failure.
                    if (!json.optString("result").equals("Sucessful")) {
                        // If "Gatiresponse" is missing or not an object, getJSONObject throws, the
                        // catch below prints the trace, and no toast appears; an unparsable
                        // response ends the same way.
                        JSONObject js = json.getJSONObject("Gatiresponse");
                        Toast.makeText(getActivity(), js.optString("errmsg"), Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

}

/*
 * Shows a claim form, fills booking details for a docket from a web service, and compares
 * delivered amounts with booked ones before moving to a second claim screen. A text watcher on the
 * docket field calls requestForDocketDetailWs when the text is exactly nine characters and a
 * customer code is present. SuccessResponse for request code 126 copies the returned values into
 * the booked package, booked weight, booking date, booking station, actual delivery date and cargo
 * value fields. The date field opens a picker that writes the chosen day back as text. Next runs
 * the checks in onClick and, if all pass, packs the fields into a Bundle for
 * RaiseClaimSecondFragment.
 */
package com.selvaro.gaticonsumer.fragments;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.selvaro.gaticonsumer.utilities.Constants;
import com.selvaro.gaticonsumer.utilities.PopUtils;
import com.selvaro.gaticonsumer.utilities.ServerResponse;
import com.selvaro.gaticonsumer.utilities.Utility;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.json.JSONObject;

public class RaiseClaimFragment extends BaseFragment implements View.OnClickListener, IParseListener {
    private View view;
    private TextView nextbuttonFirst;
    EditText CustomerNo,DocketNo,Pkg,PkgBook,Weight,WtBooked,Invoice,Date,InvoiveDate,BookingStn,Bookindt,actdlydtrasie,cargorasie;
    /**
     * Rebuilt on each Next click that passes every check, then passed to navigateFragment.
     */
    Bundle bundle;

    public RaiseClaimFragment() {
    }

    public static RaiseClaimFragment newInstance() {
        RaiseClaimFragment fragment = new RaiseClaimFragment();
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // As in the other screens, the casts need a HomeActivity host; the header is shown, actv
        // is hidden and the title is set.
        view = inflater.inflate(R.layout.fragment_raise_claim_layout, container, false);
        ((HomeActivity) getActivity()).FragmentHeaderRl.setVisibility(View.VISIBLE);
        ((HomeActivity) getActivity()).actv.setVisibility(View.GONE);
        ((HomeActivity) getActivity()).mTxtFragmentTitle.setText(R.string.raiseclaim);
        initComponents();
        return view;
    }

    private void initComponents() {
        setReferences();
        setClickListeners();
        getBundleData();
    }

    private void setReferences() {
        nextbuttonFirst = (TextView) view.findViewById(R.id.btn_next1);
        CustomerNo = (EditText) view.findViewById(R.id.customerCode);
        DocketNo = (EditText) view.findViewById(R.id.docketraise);
        Pkg = (EditText) view.findViewById(R.id.pkgraise);
        PkgBook = (EditText) view.findViewById(R.id.bookedraise);
        Weight = (EditText) view.findViewById(R.id.weightraise);
        WtBooked = (EditText) view.findViewById(R.id.wtbookedraise);
        Invoice = (EditText) view.findViewById(R.id.invicetraise);
        Date = (EditText) view.findViewById(R.id.dateraise);
        // Looks up the same view id as Date, so both fields refer to the view the date picker
        // writes into.
        InvoiveDate = (EditText) view.findViewById(R.id.dateraise);
        BookingStn = (EditText) view.findViewById(R.id.bookingstrasie);
        Bookindt = (EditText) view.findViewById(R.id.bookingraise);
        actdlydtrasie = (EditText) view.findViewById(R.id.actdlydtrasie);
        cargorasie = (EditText) view.findViewById(R.id.cargorasie);

        // Focus starts on the customer code because the docket watcher refuses to look anything up
        // while it is empty.
        CustomerNo.requestFocus();
        Date.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showDatePicker();
            }
        });

        // Fetch docket details once a 9 digit docket number is entered
        DocketNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit of the docket text. Without a customer code it alerts and
                // moves focus back to that field instead of checking the docket length.
                if (Utility.isValueNullOrEmpty(CustomerNo.getText().toString())) {
                    PopUtils.alertDialog(getActivity(), "Please Enter Customer Code First", null);
                    CustomerNo.requestFocus();
                } else {
                    // Only a length of exactly nine triggers the lookup, and any other length,
                    // including zero after clearing, shows the toast. Typing nine digits therefore
                    // toasts at lengths one to eight and requests at nine, and a tenth digit
                    // toasts again.
                    if (s.length() != 0 && s.length() == 9) {
                        if (!Utility.isValueNullOrEmpty(DocketNo.getText().toString())) {
                            requestForDocketDetailWs();
                        }
                    } else {
                        Toast.makeText(getActivity(), "Please Enter 9 Digit Docket Number", Toast.LENGTH_SHORT).show();

                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void showDatePicker() {
        Calendar myCalendar1 = Calendar.getInstance();

        int mYear = myCalendar1.get(Calendar.YEAR);
        int mMonth = myCalendar1.get(Calendar.MONTH);
        int mDay = myCalendar1.get(Calendar.DAY_OF_MONTH);
        // The picker opens on today's date. The month read from Calendar and the one returned to
        // onDateSet are both zero-based, so they pass straight to Calendar.set.
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), android.R.style.ThemeOverlay_Material_Dialog, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int y, int m, int d) {
                Calendar calendar = Calendar.getInstance();
                // Calendar.set changes only the year, month and day, so the time-of-day fields
                // keep the current time; only the day-level format is written into the field.
                calendar.set(y, m, d);
                String myFormat = "dd-MMM-yyyy HH:mm:ss";
                SimpleDateFormat sdf = new SimpleDateFormat(myFormat);
                String currentDateandTime = sdf.format(calendar.getTime());
                // Produces a two-digit day, the abbreviated month name in the default locale and a
                // four-digit year, joined by hyphens.
                String myFormat1 = "dd-MMM-yyyy";
                SimpleDateFormat sdf1 = new SimpleDateFormat(myFormat1);
                String currentDate = sdf1.format(calendar.getTime());
                Date.setText(currentDate);
            }
        }, mYear, mMonth, mDay);

        datePickerDialog.show();
    }

    private void requestForDocketDetailWs() {
        // Without a network, no request is sent and no loading dialog appears; an alert asks the
        // user to check the connection.
        if (Utility.isNetworkAvailable(getActivity())) {
            Utility.showLoadingDialog(getActivity(), "Loading...", false);
            ServerResponse response = new ServerResponse();
            // The URL appends the customer code and, after &p1=, the docket number to
            // Constants.DOCKETDETAILS. 126 is the request code that SuccessResponse matches, and
            // this fragment receives the callbacks.
            response.serviceGetObject(getActivity(), Constants.DOCKETDETAILS + CustomerNo.getText().toString() + "&p1=" + DocketNo.getText().toString(), null, this, 126);
        } else {
            PopUtils.alertDialog(getActivity(), Utility.getResourcesString(getActivity(), R.string.please_check_internet), null);
        }
    }

    private void setClickListeners() {
        nextbuttonFirst.setOnClickListener(this);
    }


    private void getBundleData() {
        Bundle bundle = getArguments();
    }


    @Override
    public void onClick(View view) {
        // Package counts parse as whole numbers and weights as decimals. Text that does not parse
        // throws; the exception is caught here, so the click then does nothing and shows no message.
        try {
            switch (view.getId()) {
                case R.id.btn_next1:
                    if (Utility.isValueNullOrEmpty(Pkg.getText().toString())) {
                        Toast.makeText(getActivity(), "Please Enter No.of Pkg Delivered", Toast.LENGTH_SHORT).show();
                        Pkg.requestFocus();
                    } else if (Integer.parseInt(PkgBook.getText().toString().trim().isEmpty() ? "0" : PkgBook.getText().toString().trim()) < Integer.parseInt(Pkg.getText().toString().trim())) {
                        Toast.makeText(getActivity(), "Please Check No.of Pkg Delivered", Toast.LENGTH_SHORT).show();
                        Pkg.requestFocus();
                    } else if (Utility.isValueNullOrEmpty(Weight.getText().toString())) {
                        Toast.makeText(getActivity(), "Please Enter Weight Delivered", Toast.LENGTH_SHORT).show();
                        Weight.requestFocus();
                    } else if (Double.parseDouble(WtBooked.getText().toString().trim().isEmpty() ? "0" : WtBooked.getText().toString().trim()) < Double.parseDouble(Weight.getText().toString().trim())) {
                        Toast.makeText(getActivity(), "Please Check Actual Weight Delivered", Toast.LENGTH_SHORT).show();
                        Weight.requestFocus();
                    } else if (Utility.isValueNullOrEmpty(Invoice.getText().toString())) {
                        Toast.makeText(getActivity(), "Please Enter Invoice Number", Toast.LENGTH_SHORT).show();
                        Invoice.requestFocus();
                    } else if (Utility.isValueNullOrEmpty(cargorasie.getText().toString().trim())) {
                        Toast.makeText(getActivity(), "Please Enter Cargo value", Toast.LENGTH_SHORT).show();
                        cargorasie.requestFocus();
                    }else{
                        // Each field is trimmed and stored under its own key, including the
                        // booking and cargo fields filled by the lookup. The bundle then goes with
                        // a new RaiseClaimSecondFragment to navigateFragment under the tag
                        // RISECLAIMSECONDFRAGMENT.
                        bundle = new Bundle();
                        bundle.putString("Customer Code",CustomerNo.getText().toString().trim());
                        bundle.putString("DocketNo",DocketNo.getText().toString().trim());
                        bundle.putString("Pkg",Pkg.getText().toString().trim());
                        bundle.putString("PkgBook",PkgBook.getText().toString().trim());
                        bundle.putString("Weight",Weight.getText().toString().trim());
                        bundle.putString("WtBooked",WtBooked.getText().toString().trim());
                        bundle.putString("Invoice",Invoice.getText().toString().trim());
                        bundle.putString("InvoiveDate",InvoiveDate.getText().toString().trim());
                        bundle.putString("BookingStn",BookingStn.getText().toString().trim());
                        bundle.putString("Bookindt",Bookindt.getText().toString().trim());
                        bundle.putString("actdlydtrasie",actdlydtrasie.getText().toString().trim());
                        bundle.putString("cargorasie",cargorasie.getText().toString().trim());
                        navigateFragment(RaiseClaimSecondFragment.newInstance(), "RISECLAIMSECONDFRAGMENT", bundle, getActivity());
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void ErrorResponse(VolleyError error, int requestCode) {
        // Closes the loading dialog and shows a generic alert for any failed request, whatever its
        // code.
        Utility.hideLoadingDialog();
        PopUtils.alertDialog(getActivity(), "Something went Wrong... Try Again", null);
    }

    @Override
    public void SuccessResponse(String response, int requestCode) {
        switch (requestCode) {
            case 126:
                // Only code 126 is handled. The dialog is closed before parsing, so a malformed
                // body, caught below, still leaves it closed.
                Utility.hideLoadingDialog();
                try {
                    JSONObject object = new JSONObject(response);
                    // optString yields an empty string for an absent key, so a missing value
                    // clears the matching field rather than failing.
                    String pkg = object.optString("txtnoofpkg");
                    String actwt = object.optString("txtactwt");
                    String bokingdt = object.optString("txtbkgdt");
                    String bookingStn = object.optString("txtbkgstn");
                    String dlyStn = object.optString("txtdlystn");
                    String acutaldlydt = object.optString("txtactdlydt");
                    String cargoval = object.optString("txtdcroval");

                    // PkgBook and WtBooked receive the booked totals that the Next checks compare
                    // the delivered values against.
                    PkgBook.setText(pkg);
                    WtBooked.setText(actwt);
                    Bookindt.setText(bokingdt);
                    BookingStn.setText(bookingStn);
                    actdlydtrasie.setText(acutaldlydt);
                    cargorasie.setText(cargoval);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}

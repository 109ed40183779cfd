/*
 * Lets the user pick an origin, a destination and a date, then posts their codes to a time finder
 * service and opens TimeFinderDetailFragment with the reply. Typing in either autocomplete field,
 * or tapping its search button, fetches matching places. The reply is told apart by request code,
 * 123 for origin or 124 for destination, and rebuilds three index-aligned lists for that side:
 * labels, codes, and "label,code" strings, plus a new dropdown adapter. On submit the typed text
 * is matched against the labels to find the code at the same index. The fields oucode_data and
 * destination_data are shared state written by lookups, by submit matching and by the code 120
 * reply.
 */
package com.selvaro.gaticonsumer.fragments;

import android.app.DatePickerDialog;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.selvaro.gaticonsumer.R;
import com.selvaro.gaticonsumer.activites.HomeActivity;
import com.selvaro.gaticonsumer.customviews.MyWebViewClient;
import com.selvaro.gaticonsumer.interfaces.IParseListener;
import com.selvaro.gaticonsumer.model.TimeFinder;
import com.selvaro.gaticonsumer.utilities.PopUtils;
import com.selvaro.gaticonsumer.utilities.ServerResponse;
import com.selvaro.gaticonsumer.utilities.Utility;

import java.text.SimpleDateFormat;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as click handler for the form's views and as the listener that receives every server reply,
 * success or error, tagged by request code.
 */
public class TimeFragment extends BaseFragment implements View.OnClickListener, IParseListener {
    private View view;
    private EditText datepicker;
    /**
     * Labels from the latest destination lookup, aligned by index with
     * mDestributionOuCodeArrayList; stays null until the first destination reply arrives.
     */
    ArrayList<String> mDestributionArrayList;
    /**
     * Labels from the latest origin lookup, aligned by index with mOriginOuCodeArrayList; stays
     * null until the first origin reply arrives.
     */
    ArrayList<String> mOriginArrayList;
    /**
     * Origin code sent as p1. Submit matching sets it, each origin lookup reply leaves it holding
     * the last entry's code, and a code 120 reply resets it to "".
     */
    String oucode_data = "";
    /**
     * Destination code sent as p2, written and reset the same way as oucode_data but by
     * destination replies.
     */
    String destination_data = "";
    AutoCompleteTextView medtOrigin, medtDestination;
    TextView destsub, orgsub, SubmitBtn;
    ArrayList<TimeFinder> timefinderArry ;

    /**
     * While a flag is false, typing in its field can start lookups. afterTextChanged clears it
     * whenever the text differs, ignoring case, from selectDestination or selectOrgin.
     */
    private boolean isSelectedDestination, isSelectedOrgin;
    private String selectDestination = "", selectOrgin = "";
    private ArrayList<String> mOriginOuCodeArrayList = new ArrayList<>();
    private ArrayList<String> mDestributionOuCodeArrayList = new ArrayList<>();
    /**
     * Each entry is "label,code". It is used for partial-text matching and as the loop bound on
     * submit. It starts empty, so the submit loops run zero times before any lookup.
     */
    private AbstractList<String> mOriginAllArrayList = new ArrayList<>();
    private AbstractList<String> mDestributionAllArrayList = new ArrayList<>();


    public static TimeFragment newInstance() {
        return new TimeFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The casts below need this fragment to be hosted by HomeActivity, or a ClassCastException
        // is thrown. The header is shown, actv hidden and the title set.
        view = inflater.inflate(R.layout.fragment_time, container, false);
        ((HomeActivity) getActivity()).FragmentHeaderRl.setVisibility(View.VISIBLE);
        ((HomeActivity) getActivity()).actv.setVisibility(View.GONE);
        ((HomeActivity) getActivity()).mTxtFragmentTitle.setText(R.string.ratecalculate);
        initComponents();
        return view;
    }

    private void initComponents() {
        // References must be set first, because the listeners and text watchers use those fields.
        setReferences();
        setClickListeners();
        getBundleData();
    }


    private void setReferences() {
        datepicker = view.findViewById(R.id.timedatecalender);
        medtOrigin = view.findViewById(R.id.edtOriginTime);
        medtDestination = view.findViewById(R.id.edtDestinationTime);
        SubmitBtn = view.findViewById(R.id.submitTime);
        orgsub = view.findViewById(R.id.orgSub);
        destsub = view.findViewById(R.id.desSub);


        //Load HTML Code
        WebView webView = view.findViewById(R.id.webView);
        // Loads the HTML held in a string resource into the embedded web view.
        webView.loadData(getString(R.string.html2), "text/html", "UTF-8");
        webView.setWebViewClient(new MyWebViewClient(getActivity()));

        // With a threshold of 1, the dropdown filters the current adapter's labels after one typed
        // character.
        medtOrigin.setThreshold(1);
        medtDestination.setThreshold(1);
        medtDestination.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Destination lookups fire only at exactly three characters: typing "abc" sends a
                // request, while "abcd" only checks the list already loaded. Text containing "-"
                // is never sent.
                if (!isSelectedDestination) {
                    if (s.length() != 0 && s.length() == 3) {
                        // The field holds the same text as s, so this is non-empty whenever the
                        // length check passed.
                        if (!Utility.isValueNullOrEmpty(medtDestination.getText().toString())) {
                            if (Utility.isNetworkAvailable(getActivity())) {
                                if (!(s.toString().contains("-"))) {
                                    requestForDestinationWS();
                                }
                            }

                            else {
                                PopUtils.alertDialog(getActivity(), Utility.getResourcesString(getActivity(), R.string.please_check_internet), null);
                            }
                        } else {
                            Toast.makeText(getActivity(), "Please Enter Destination", Toast.LENGTH_SHORT).show();
                        }
                    }  else if (s.length() > 3) {
                        boolean isContain = false;
                        if (mDestributionAllArrayList != null) {
                            for (String destAllInfo : mDestributionAllArrayList) {
                                if (destAllInfo.toLowerCase().contains(s.toString().toLowerCase())) {
                                    isContain = true;
                                    break;
                                }
                            }
                        }
                        if (!isContain) {
                            Toast toast = Toast.makeText(getActivity(), "Destination not matched", Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any edit that leaves the text different from selectDestination clears the flag,
                // so lookups resume.
                if (!editable.toString().equalsIgnoreCase(selectDestination)) {
                    isSelectedDestination = false;

                }
            }
        });


        medtOrigin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Unlike destination, origin requests fire at every length of three or more.
                // Typing "abc" and then "abcd" sends two requests, each replacing the origin lists
                // when it replies.
                if (!isSelectedOrgin) {
                    if (s.length() != 0 && s.length() >= 3) {
                        if (!Utility.isValueNullOrEmpty(medtOrigin.getText().toString())) {
                            if (Utility.isNetworkAvailable(getActivity())) {
                                if (!(s.toString().contains("-"))) {

                                    requestForOriginWS();
                                }
                            }

                            else {
                                PopUtils.alertDialog(getActivity(), Utility.getResourcesString(getActivity(), R.string.please_check_internet), null);
                            }
                        } else {
                            Toast.makeText(getActivity(), "Please Enter Origin", Toast.LENGTH_SHORT).show();
                        }
                    } else if (s.length() > 3) {
                        boolean isContain = false;
                        if (mOriginAllArrayList != null) {
                            for (String originInfo : mOriginAllArrayList) {
                                if (originInfo.toLowerCase().contains(s.toString().toLowerCase())) {
                                    isContain = true;
                                    break;
                                }
                            }
                        }
                        if (!isContain) {
                            Toast toast = Toast.makeText(getActivity(), "Origin not matched", Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Same reset rule as the destination watcher, compared against selectOrgin.
                if (!editable.toString().equalsIgnoreCase(selectOrgin)) {
                    isSelectedOrgin = false;

                }
            }
        });
    }

    private void requestForDestinationWS() {
        // The text is URI-encoded into the query. The reply comes back as code 124 and
        // replaces the destination lists and adapter. No loading dialog is shown here.
        new ServerResponse().serviceGetRequest(getActivity(), "https://www.courier.example/gwebforms/ajax_destdtls.jsp?term=" + Uri.encode(medtDestination.getText().toString()), null, this, 124);
    }

    /**
     * Same lookup as the destination request but against the origin endpoint. Its reply arrives as
     * code 123 and rebuilds the origin lists and adapter.
     */
    private void requestForOriginWS() {
        new ServerResponse().serviceGetRequest(getActivity(), "https://www.courier.example/gwebforms/ajax_orgdtls.jsp?term=" + Uri.encode(medtOrigin.getText().toString()), null, this, 123);
    }

    private void setClickListeners() {
        // Clicks on the two text fields also arrive in onClick but match no case there.
        datepicker.setOnClickListener(this);
        medtOrigin.setOnClickListener(this);
        medtDestination.setOnClickListener(this);
        SubmitBtn.setOnClickListener(this);
        orgsub.setOnClickListener(this);
        destsub.setOnClickListener(this);
    }

    private void getBundleData() {
        getArguments();
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id.
        switch (v.getId()) {
            case R.id.timedatecalender:
                showDatePicker();
                break;

            // The search button sends the same origin request as typing, but has no length or
            // hyphen rule. It shows a loading dialog, which SuccessResponse or ErrorResponse
            // hides.
            case R.id.orgSub:
                if (!Utility.isValueNullOrEmpty(medtOrigin.getText().toString())) {
                    if(Utility.isNetworkAvailable(getActivity())) {
                        Utility.showLoadingDialog(getActivity(), "Loading...", false);
                        new ServerResponse().serviceGetRequest(getActivity(), "https://www.courier.example/gwebforms/ajax_orgdtls.jsp?term=" + Uri.encode(medtOrigin.getText().toString()), null, this, 123);
                    }

                    else {
                        PopUtils.alertDialog(getActivity(), Utility.getResourcesString(getActivity(), R.string.please_check_internet), null);
                    }
                } else {
                    Toast.makeText(getActivity(), "Please Enter Origin", Toast.LENGTH_SHORT).show();
                }
                break;

            // Destination counterpart of the origin search button, replying as code 124.
            case R.id.desSub:
                if (!Utility.isValueNullOrEmpty(medtDestination.getText().toString())) {
                    if(Utility.isNetworkAvailable(getActivity())) {
                        Utility.showLoadingDialog(getActivity(), "Loading...", false);
                        new ServerResponse().serviceGetRequest(getActivity(), "https://www.courier.example/gwebforms/ajax_destdtls.jsp?term=" + Uri.encode(medtDestination.getText().toString()), null, this, 124);
                    }
                    else {
                        PopUtils.alertDialog(getActivity(), Utility.getResourcesString(getActivity(), R.string.please_check_internet), null);
                    }
                } else {
                    Toast.makeText(getActivity(), "Please Enter Destination", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.submitTime:

                // Any exception thrown during matching or sending is printed and swallowed, with
                // no message to the user.
                try {

                    // Trimmed and lowercased, so " ABC " matches a label "abc" below.
                    String origin = medtOrigin.getText().toString().trim().toLowerCase();
                    boolean isOriginWrong = true;
                    // The bound comes from the combined list, while the index reads the label and
                    // code lists. All three are filled together in one loop, so they have the same
                    // size.
                    for (int position = 0; position < mOriginAllArrayList.size(); position++) {
                        if (mOriginArrayList.get(position).toLowerCase().equalsIgnoreCase(origin)) {
                            oucode_data = mOriginOuCodeArrayList.get(position);
                            isOriginWrong = false;
                            break;
                        }
                    }


                    // Matched the same way as origin, against the destination label and code
                    // lists.
                    String destination = medtDestination.getText().toString().trim().toLowerCase();
                    boolean isDestinationWrong = true;
                    for (int distributionPosition = 0; distributionPosition < mDestributionAllArrayList.size(); distributionPosition++) {
                        if (mDestributionArrayList.get(distributionPosition).toLowerCase().equalsIgnoreCase(destination)) {
                            destination_data = mDestributionOuCodeArrayList.get(distributionPosition);
                            isDestinationWrong = false;
                            break;
                        }
                    }
                    // Checks run in this order and the first failure wins: empty origin, unmatched
                    // origin, empty destination, unmatched destination, empty date. Each one
                    // focuses the field at fault.
                    if (Utility.isValueNullOrEmpty(origin)) {
                        Toast.makeText(getActivity(), "Please enter Origin...", Toast.LENGTH_SHORT).show();
                        medtOrigin.requestFocus();
                    } else if (isOriginWrong) {
                        Toast.makeText(getActivity(), "Please valid Origin...", Toast.LENGTH_SHORT).show();
                        medtOrigin.requestFocus();
                    } else if (Utility.isValueNullOrEmpty(destination)) {
                        Toast.makeText(getActivity(), "Please enter Destination...", Toast.LENGTH_SHORT).show();
                        medtDestination.requestFocus();
                    } else if (isDestinationWrong) {
                        Toast.makeText(getActivity(), "Please valid Destination...", Toast.LENGTH_SHORT).show();
                        medtDestination.requestFocus();
                    } else if (Utility.isValueNullOrEmpty(datepicker.getText().toString().trim())) {
                        Toast.makeText(getActivity(), "Please select date...", Toast.LENGTH_SHORT).show();
                        datepicker.requestFocus();
                    } else {
                        Log.e("OUDATA",""+oucode_data);
                        Log.e("Destidata",""+destination_data);
                        // The alert is shown only when both codes are empty; one empty code alone
                        // still goes on to the request.
                        if (oucode_data.equals("") && destination_data.equals("")){
                            PopUtils.alertDialog(getActivity(), "Please enter correct Origin &Destination", null);
                        }
                        else if (medtOrigin.getText().toString().length() > 0 && medtDestination.getText().toString().length() > 0) {
                            if(Utility.isNetworkAvailable(getActivity())) {

                                Utility.showLoadingDialog(getActivity(), "Loading...", false);
                                // p1 is the origin code, p2 the destination code, and p3 the date
                                // text as shown in the field, in dd-MMM-yyyy form.
                                HashMap<String, String> requestMap = new HashMap<>();
                                requestMap.put("p1", oucode_data);
                                requestMap.put("p2", destination_data);
                                requestMap.put("p3", datepicker.getText().toString());
                                ServerResponse serverResponse = new ServerResponse();
                                // The reply comes back as request code 120, which SuccessResponse
                                // turns into navigation or an error alert.
                                serverResponse.serviceRequest(getActivity(), "https://www.courier.example/gwebforms/JsonTimeFinder.jsp", requestMap, this, 120);
                            }
                            else {
                                PopUtils.alertDialog(getActivity(), Utility.getResourcesString(getActivity(), R.string.please_check_internet), null);
                            }
                        } else {
                            Toast.makeText(getActivity(), "Please select correct Origin and Destination", Toast.LENGTH_SHORT).show();
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    private void showDatePicker() {
        // Use the current date as the default date in the picker

        final Calendar cal = Calendar.getInstance();
        // The picker opens on today. Calendar.MONTH is zero-based, as DatePickerDialog expects.
        int day = cal.get(Calendar.DAY_OF_MONTH);
        int month = cal.get(Calendar.MONTH);
        int year = cal.get(Calendar.YEAR);

        DatePickerDialog datepickerDialog =new DatePickerDialog(getActivity(), android.R.style.ThemeOverlay_Material_Dialog,         new DatePickerDialog.OnDateSetListener()
        {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth)
            {
                Calendar newDate = Calendar.getInstance();
                // monthOfYear is zero-based, which matches Calendar.set.
                newDate.set(year, monthOfYear, dayOfMonth);
                SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy HH:mm:ss");
                sdf.format(newDate.getTime());
                SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MMM-yyyy");
                // The month abbreviation follows the default locale. This exact string is later
                // sent as p3.
                String strdate = sdf1.format(newDate.getTime());
                datepicker.setText(strdate);
            }

        },year,month,day);
        datepickerDialog.show();
    }

    @Override
    public void ErrorResponse(VolleyError error, int requestCode) {
        // Every request code gets the same alert. The dialog is hidden even for typed lookups that
        // never showed one.
        Utility.hideLoadingDialog();
        PopUtils.alertDialog(getActivity(), "Something went Wrong... Try Again", null);
    }

    @Override
    public void SuccessResponse(String response, int requestCode) {
        // Runs for every reply, including typed lookups, which showed no dialog.
        Utility.hideLoadingDialog();


        if (requestCode == 120) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                String result = jsonObject.optString("result");
                Bundle bundle = new Bundle();
                // When result is "successful", the codes are cleared and the "rateDetails" array
                // is passed as JSON text under the key "jsonArray". Otherwise the alert shows
                // "errmsg" from "Gatiresponse". A missing key throws a JSON exception, which is
                // caught and printed.
                if (result.equals("successful")) {
                    oucode_data="";
                    destination_data="";
                    bundle.putString("jsonArray", String.valueOf(jsonObject.getJSONArray("rateDetails")));
                    navigateFragment(TimeFinderDetailFragment.newInstance(), "TIMEFINDERDETAILS", bundle, getActivity());
                    // Clearing the fields fires the watchers with empty text, which starts no
                    // request.
                    medtOrigin.setText("");
                    medtDestination.setText("");
                    datepicker.setText("");
                } else  {
                    oucode_data="";
                    destination_data="";
                    JSONObject jsonObjectGatiResponse = jsonObject.getJSONObject("Gatiresponse");
                    PopUtils.alertDialog(getActivity(), jsonObjectGatiResponse.optString("errmsg"), null);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        else {
            if (requestCode == 123) {
                try {
                    JSONArray jsonArray = new JSONArray(response);
                    // An empty array keeps the previous lists and adapter, alerts, and focuses the
                    // field.
                    if (jsonArray.length() > 0) {
                        mOriginArrayList = new ArrayList<String>();
                        mOriginOuCodeArrayList = new ArrayList<String>();
                        mOriginAllArrayList = new ArrayList<>();
                        // Each element adds its label, code and "label,code" at the same index.
                        // oucode_data is overwritten on each pass and ends holding the last
                        // entry's code.
                        for (int i = 0; i <= jsonArray.length() - 1; i++) {
                            mOriginArrayList.add(jsonArray.getJSONObject(i).optString("label"));
                            oucode_data = jsonArray.getJSONObject(i).optString("ouCode");
                            mOriginOuCodeArrayList.add(oucode_data);
                            mOriginAllArrayList.add(jsonArray.getJSONObject(i).optString("label") + "," + oucode_data);
                        }
                        // A fresh adapter over the new label list replaces the old one, so the
                        // dropdown shows only this reply's labels.
                        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, mOriginArrayList);
                        medtOrigin.setAdapter(arrayAdapter);
                        arrayAdapter.notifyDataSetChanged();
                    } else {
                        PopUtils.alertDialog(getActivity(), "No data found,Please enter correct origin", null);
                        medtOrigin.requestFocus();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            else if (requestCode == 124) {
                try {
                    JSONArray jsonArray = new JSONArray(response);
                    if (jsonArray.length() > 0) {
                        mDestributionArrayList = new ArrayList<String>();
                        mDestributionOuCodeArrayList = new ArrayList<String>();
                        mDestributionAllArrayList = new ArrayList<>();
                        // Fills the destination lists in the same aligned way. destination_data
                        // ends holding the last entry's code.
                        for (int i = 0; i <= jsonArray.length() - 1; i++) {
                            mDestributionArrayList.add(jsonArray.getJSONObject(i).optString("label"));
                            destination_data = jsonArray.getJSONObject(i).optString("ouCode");
                            mDestributionOuCodeArrayList.add(destination_data);
                            mDestributionAllArrayList.add(jsonArray.getJSONObject(i).optString("label") + "," + destination_data);
                        }
                        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(getContext(),android.R.layout.simple_list_item_1, mDestributionArrayList);
                        medtDestination.setAdapter(arrayAdapter);
                        arrayAdapter.notifyDataSetChanged();
                    } else {
                        PopUtils.alertDialog(getActivity(), "No data found, Please enter correct destination", null);
                        medtDestination.requestFocus();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }

}

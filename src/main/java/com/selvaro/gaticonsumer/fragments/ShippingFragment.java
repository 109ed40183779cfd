/*
 * Collects a shipment pickup request (service, product, shipment type, weight, origin, destination
 * and pickup date) and posts it together with the sender details read from the fragment arguments.
 * The origin and destination fields ask the server for suggestions when their text reaches exactly
 * three characters. SuccessResponse then fills three parallel lists for that side (labels, codes,
 * and label-plus-code) and binds the labels to the dropdown. On submit, the typed text must equal
 * a stored label so that its code can be sent. The request code passed with each call (123 origin,
 * 124 destination, 105 submit) picks the branch in SuccessResponse, and a successful submit shows
 * the returned request number and appends it to a saved history.
 */
package com.selvaro.gaticonsumer.fragments;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.selvaro.gaticonsumer.BaseApplication;
import com.selvaro.gaticonsumer.R;
import com.selvaro.gaticonsumer.activites.HomeActivity;
import com.selvaro.gaticonsumer.interfaces.IParseListener;
import com.selvaro.gaticonsumer.interfaces.ReturnValue;
import com.selvaro.gaticonsumer.model.PickupNum;
import com.selvaro.gaticonsumer.utilities.PopUtils;
import com.selvaro.gaticonsumer.utilities.ServerResponse;
import com.selvaro.gaticonsumer.utilities.Utility;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Serves both as the click listener for the pickers and the submit button, and as the parse
 * listener that receives every server reply and error this screen triggers.
 */
public class ShippingFragment extends BaseFragment implements View.OnClickListener, IParseListener {
    /**
     * The service, product and document fields are filled by the selection dialogs opened in
     * onClick; the time field is shown but never included in the submitted data.
     */
    EditText medtGatiDocument, medtGatiProduct, medtGatiService, medt_date, medt_time, Weight;
    TextView txt_submit;
    private View view;
    AutoCompleteTextView Origin, Destination;
    ImageView imv_date, imv_time;
    private String minutes, hourOfDay;
    TimePickerDialog mTimePicker;
    final Calendar myCalendar = Calendar.getInstance();
    ArrayList<String> mNewServiceArrayList, mNewProductArrayList, mNewDocumentArrayList;
    /**
     * dateString is the pickup value actually sent. The two code fields are assigned on a submit
     * match, but the lookup handlers also overwrite them while parsing a reply.
     */
    String dateString, oucode_data = "", destination_data = "";
    /**
     * Sender details from the arguments; each stays null when the bundle or its key is absent, and
     * submit then sends the text "null" because of the string concatenation.
     */
    private String Name, Address, Address1, City, State, Pincode, Mobile, EmailId, Telephn;
    /**
     * The lists come in parallel per side: index i in the label, code and combined lists describes
     * the same server entry. The label lists stay null until the first non-empty reply for that
     * side.
     */
    private ArrayList<String> mDestributionOuCodeArrayList = new ArrayList<>();
    private ArrayList<String> mDestributionAllArrayList = new ArrayList<>();
    private ArrayList<String> mOriginOuCodeArrayList = new ArrayList<>();
    private ArrayList<String> mOriginAllArrayList = new ArrayList<>();
    private ArrayList<String> mDestributionArrayList, mOriginArrayList;
    private String originCodeFull = "";
    private String destinationCodeFull = "";
    private boolean isSelectedOrgin;
    private boolean isSelectedDestination;
    /**
     * Pickup history loaded from storage in the submit branch of SuccessResponse, extended with
     * the new request number and saved back.
     */
    ArrayList<PickupNum> pickupnum;

    public ShippingFragment() {

    }

    /**
     * Creates the fragment without arguments; sender details only arrive if the caller sets
     * arguments before it is shown, since getBundleData reads them.
     */
    public static ShippingFragment newInstance() {
        return new ShippingFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Requires the host to be HomeActivity, because the casts below reach into its header
        // views to show the header, hide its search field and set the title.
        view = inflater.inflate(R.layout.fragment_shipping, container, false);
        ((HomeActivity) getActivity()).FragmentHeaderRl.setVisibility(View.VISIBLE);
        ((HomeActivity) getActivity()).actv.setVisibility(View.GONE);
        ((HomeActivity) getActivity()).mTxtFragmentTitle.setText(R.string.shipping_information);
        // Views are built before setup runs because every step after this dereferences the fields
        // that setReferences assigns from this view.
        initComponents();
        return view;
    }

    private void initComponents() {
        // The order matters: setClickListeners attaches listeners to fields that are null until
        // setReferences has run.
        setReferences();
        setClickListeners();
        getBundleData();
    }

    private void setReferences() {
        medt_date = view.findViewById(R.id.edt_date);
        medt_time = view.findViewById(R.id.edt_time);
        medtGatiService = view.findViewById(R.id.edtGatiService);
        medtGatiProduct = view.findViewById(R.id.edtGatiProduct);
        medtGatiDocument = view.findViewById(R.id.edtGatiDocument);
        Weight = view.findViewById(R.id.weightEdtRp);
        Origin = view.findViewById(R.id.originRp);
        Destination = view.findViewById(R.id.degisnationRp);
        // A threshold of 1 lets the dropdown show suggestions after one character, but only once a
        // lookup reply has set an adapter.
        Origin.setThreshold(1);
        Destination.setThreshold(1);
        txt_submit = view.findViewById(R.id.txt_submitRp);


        // Holds a single entry whose text contains pipe characters, so the dialog offers just one
        // choice.
        mNewServiceArrayList = new ArrayList<>();
        mNewServiceArrayList.add("Express distribution|Air |Surface|Rail");

        // Product labels are sent verbatim as the service1 value, so editing the text changes what
        // the server receives.
        mNewProductArrayList = new ArrayList<>();
        mNewProductArrayList.add("premium(Next Day Delivery)");
        mNewProductArrayList.add("premium plus(12 hours Delivery)");
        mNewProductArrayList.add("Express(Assured Delivery Date)");
        mNewProductArrayList.add("Express plus(Delivery at its Fastest)");
        mNewProductArrayList.add("Flexilite(Via Air Rs 60/Kg)");
        mNewProductArrayList.add("Laabh(Via Surface,Rs 440 for 20 Kg)");
        mNewProductArrayList.add("Secure Box(Via Air,Rs 450 for 10 Kg)");
        mNewProductArrayList.add("Desk to Desk Cargo(Via Air,Rs 200 for 5 Kg)");
        mNewProductArrayList.add("student Express");
        mNewProductArrayList.add("Excess Baggage");
        mNewProductArrayList.add("Full Truck Load-Rail (GKRS)");
        mNewProductArrayList.add("Full Truck Load-Surface (GKTS)");
        mNewProductArrayList.add("Full Truck Load-Surface (Standard)");

        mNewDocumentArrayList = new ArrayList<>();
        mNewDocumentArrayList.add("Document");
        mNewDocumentArrayList.add("Non Document");

        // Destination search

        Destination.addTextChangedListener(new TextWatcher() {
            // Re-evaluated on each keystroke. At exactly three characters it requests suggestions;
            // above three it only checks the entries cached from the last reply.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A lookup fires only at length three: typing "abc" sends one request, while
                // "abcd" does not query again. Three characters that include a hyphen send
                // nothing.
                if (s.length() != 0 && s.length() == 3) {
                    if (!Utility.isValueNullOrEmpty(Destination.getText().toString())) {
                        if (Utility.isNetworkAvailable(getActivity())) {
                            if (!s.toString().contains("-")) {
                                requestForDestinationWS();
                            }
                        } else
                            PopUtils.alertDialog(getActivity(), Utility.getResourcesString(getActivity(), R.string.please_check_internet), null);

                    } else {
                        Toast.makeText(getActivity(), "Please Enter Destination", Toast.LENGTH_SHORT).show();
                    }
                } else if (s.length() > 3) {
                    // The check is a case-insensitive substring match against "label,code"
                    // entries. With the entry "abcd,X1", typing "abcd" or "d,x1" matches, while
                    // "abce" shows the warning again on every further keystroke.
                    boolean isExists = false;
                    if (mDestributionAllArrayList != null) {
                        for (String destinationEntry : mDestributionAllArrayList) {
                            if (destinationEntry.toLowerCase().contains(s.toString().toLowerCase())) {
                                isExists = true;
                                break;
                            }
                        }
                    }
                    if (!isExists) {
                        Toast toast = Toast.makeText(getActivity(), "Destination not matched", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        Origin.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same logic as the destination watcher, but using the origin lists and request
                // code 123.
                if (s.length() != 0 && s.length() == 3) {
                    if (!Utility.isValueNullOrEmpty(Origin.getText().toString())) {
                        if (Utility.isNetworkAvailable(getActivity())) {
                            if (!s.toString().contains("-")) {
                                requestForOriginWS();
                            }
                        } else
                            PopUtils.alertDialog(getActivity(), Utility.getResourcesString(getActivity(), R.string.please_check_internet), null);

                    } else {
                        Toast.makeText(getActivity(), "Please Enter Origin", Toast.LENGTH_SHORT).show();
                    }
                } else if (s.length() > 3) {
                    boolean isExists = false;
                    if (mOriginAllArrayList != null) {
                        for (String originEntry : mOriginAllArrayList) {
                            if (originEntry.toLowerCase().contains(s.toString().toLowerCase())) {
                                isExists = true;
                                break;
                            }
                        }
                    }
                    if (!isExists) {
                        Toast toast = Toast.makeText(getActivity(), "Origin not matched", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }


    private void requestForDestinationWS() {
        // The typed text is URI-encoded into the query. Request code 124 sends the reply to the
        // destination branch of SuccessResponse.
        String mUrl = "https://www.swiftline.example/gwebforms/ajax_destdtls.jsp?term=" + Uri.encode(Destination.getText().toString());
        new ServerResponse().serviceGetRequest(getActivity(), mUrl, null, this, 124);
    }

    private void requestForOriginWS() {
        // The request mirrors the destination lookup; request code 123 routes the reply to the
        // origin branch of SuccessResponse.
        String mUrl = "https://www.swiftline.example/gwebforms/ajax_orgdtls.jsp?term=" + Uri.encode(Origin.getText().toString());
        new ServerResponse().serviceGetRequest(getActivity(), mUrl, null, this, 123);
    }

    /**
     * Every listener set here sends the click to onClick. Weight, origin and destination are typed
     * directly, so they get no click listener.
     */
    private void setClickListeners() {
        medt_date.setOnClickListener(this);
        medt_time.setOnClickListener(this);
        medtGatiService.setOnClickListener(this);
        medtGatiProduct.setOnClickListener(this);
        medtGatiDocument.setOnClickListener(this);
        txt_submit.setOnClickListener(this);
    }

    /**
     * Keys are read case-sensitively, for example "PinCode" and "Telephone". Values are kept as
     * they are and only used when submit builds the request.
     */
    private void getBundleData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            Name = bundle.getString("Name");
            Address = bundle.getString("Address");
            Address1 = bundle.getString("Address1");
            City = bundle.getString("City");
            State = bundle.getString("State");
            Pincode = bundle.getString("PinCode");
            Mobile = bundle.getString("Mobile");
            EmailId = bundle.getString("Email");
            Telephn = bundle.getString("Telephone");
        }
    }

    /**
     * Dispatches on view id. The three selection fields open a list dialog whose callback writes
     * the chosen text back into the same field.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.edt_date:
                showDatePicker();
                break;
            case R.id.edt_time:
                // Opens TimePickerFragment; nothing from it reaches the submitted request.
                new TimePickerFragment().show(getActivity().getFragmentManager(), "Time Picker");
                break;
            case R.id.edtGatiService:
                // The callback's position argument is ignored, so only the displayed text of the
                // choice is kept.
                PopUtils.dialogselect(getActivity(), mNewServiceArrayList, "Select Service type", medtGatiService, new ReturnValue() {
                    @Override
                    public void returnValues(String value, int pos) {
                        medtGatiService.setText(value);
                    }
                });
                break;
            case R.id.edtGatiProduct:
                PopUtils.dialogselect(getActivity(), mNewProductArrayList, "Select Product type", medtGatiProduct, new ReturnValue() {
                    @Override
                    public void returnValues(String value, int pos) {
                        medtGatiProduct.setText(value);
                    }
                });
                break;
            case R.id.edtGatiDocument:
                PopUtils.dialogselect(getActivity(), mNewDocumentArrayList, "Select Document type", medtGatiDocument, new ReturnValue() {
                    @Override
                    public void returnValues(String value, int pos) {
                        medtGatiDocument.setText(value);
                    }
                });
                break;
            case R.id.txt_submitRp: {

                /***validation***/

                String typedOrigin = Origin.getText().toString().trim().toLowerCase();
                // Stays true unless a label matches. This also covers the case where no origin
                // reply has arrived yet, because mOriginAllArrayList starts empty and the loop
                // then runs zero times.
                boolean isOriginNotMatched = true;

                for (int i = 0; i < mOriginAllArrayList.size(); i++) {
                    // Only a whole label matches, ignoring case, so the user has to pick a
                    // suggestion or type a full label. A partial entry leaves isOriginNotMatched
                    // true.
                    if (mOriginArrayList.get(i).toLowerCase().equalsIgnoreCase(typedOrigin)) {
                        // The same index i selects the code and the combined entry, which relies
                        // on the three lists having been filled together in SuccessResponse.
                        oucode_data = mOriginOuCodeArrayList.get(i);
                        originCodeFull = mOriginAllArrayList.get(i);
                        isSelectedOrgin = true;
                        isOriginNotMatched = false;
                        break;
                    }
                }

                String typedDestination = Destination.getText().toString().trim().toLowerCase();

                boolean isDestNotMatched = true;

                // Same exact-label match as for origin. It stops at the first equal label, so if
                // two entries share a label, the earlier code wins.
                for (int i = 0; i < mDestributionAllArrayList.size(); i++) {
                    if (mDestributionArrayList.get(i).toLowerCase().equalsIgnoreCase(typedDestination)) {
                        destination_data = mDestributionOuCodeArrayList.get(i);
                        destinationCodeFull = mDestributionAllArrayList.get(i);
                        isSelectedDestination = true;
                        isDestNotMatched = false;
                        break;
                    }
                }

                // The checks run in a fixed order and only the first failure is reported, with a
                // toast and focus on that field; nothing is sent until all of them pass.
                if (Utility.isValueNullOrEmpty(medtGatiProduct.getText().toString().trim())) {
                    Toast.makeText(getActivity(), "Please Select Swiftline Product...", Toast.LENGTH_SHORT).show();
                    medtGatiProduct.requestFocus();
                } else if (Utility.isValueNullOrEmpty(medtGatiDocument.getText().toString().trim())) {
                    Toast.makeText(getActivity(), "Please Select Swiftline Shipment Type...", Toast.LENGTH_SHORT).show();
                    medtGatiDocument.requestFocus();
                } else if (Utility.isValueNullOrEmpty(Weight.getText().toString().trim())) {
                    Toast.makeText(getActivity(), "Please Enter Shipping Weight..", Toast.LENGTH_SHORT).show();
                    Weight.requestFocus();

                } else if (Utility.isValueNullOrEmpty(Origin.getText().toString().trim())) {
                    Toast.makeText(getActivity(), "Please Enter Origin..", Toast.LENGTH_SHORT).show();
                    Origin.requestFocus();
                } else if (isOriginNotMatched) {
                    Toast.makeText(getActivity(), "Please valid Origin..", Toast.LENGTH_SHORT).show();
                    Origin.requestFocus();
                } else if (Utility.isValueNullOrEmpty(Destination.getText().toString().trim())) {
                    Toast.makeText(getActivity(), "Please Enter Destination..", Toast.LENGTH_SHORT).show();
                    Destination.requestFocus();
                } else if (isDestNotMatched) {
                    Toast.makeText(getActivity(), "Please valid Destination..", Toast.LENGTH_SHORT).show();
                    Destination.requestFocus();
                } else if (Utility.isValueNullOrEmpty(medt_date.getText().toString().trim())) {
                    Toast.makeText(getActivity(), "Please Select Pickup Date...", Toast.LENGTH_SHORT).show();
                    medt_date.requestFocus();
                } else {
                    if (Utility.isNetworkAvailable(getActivity())) {
                        // The loading dialog is shown only for this request; SuccessResponse and
                        // ErrorResponse both hide it.
                        Utility.showLoadingDialog(getActivity(), "Loading...", false);
                        String mUrl = "https://www.swiftline.example/gwebforms/SwiftlinejsonPickupRequest.jsp";
                        // Missing sender values become the text "null" through the "" +
                        // concatenation. The two address parts are joined with no separator, and
                        // the stored pin code is sent under StateCode.
                        HashMap<String, String> outData = new HashMap<>();
                        outData.put("txtname", "" + Name);
                        outData.put("address", Address + Address1);
                        outData.put("city", "" + City);
                        outData.put("state", "" + State);
                        outData.put("StateCode", "" + Pincode);
                        outData.put("telephone", "" + Telephn);
                        outData.put("mobile", "" + Mobile);
                        outData.put("emailID", "" + EmailId);
                        outData.put("server", medtGatiService.getText().toString() + "");
                        outData.put("service1", medtGatiProduct.getText().toString() + "");
                        outData.put("shiptype", medtGatiDocument.getText().toString() + "");
                        outData.put("weight", Weight.getText().toString() + "");
                        outData.put("Origin", oucode_data + "");
                        outData.put("pincode ", "");
                        outData.put("destination", destination_data);
                        outData.put("txtpickupdt", dateString + "");

                        // Request code 105 routes the reply to the submit branch of
                        // SuccessResponse.
                        new ServerResponse().serviceRequest(getActivity(), mUrl, outData, this, 105);
                    } else {
                        PopUtils.alertDialog(getActivity(), Utility.getResourcesString(getActivity(), R.string.please_check_internet), null);
                    }
                }
            }
            break;
        }
    }


    /**
     * The dialog opens on today's date, taken from a fresh Calendar rather than from any date
     * chosen earlier.
     */
    private void showDatePicker() {
        Calendar c = Calendar.getInstance();
        int mDay = c.get(Calendar.DAY_OF_MONTH);
        int mMonth = c.get(Calendar.MONTH);
        int mYear = c.get(Calendar.YEAR);
// date picker dialog
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), android.R.style.ThemeOverlay_Material_Dialog, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                // set(year, month, day) leaves the hour, minute and second of the moment the
                // dialog was confirmed. Picking a day at 14:07:09 makes dateString end in
                // "14:07:09", while the field shows only the day part. Both formats use the
                // device's default locale for month names.
                newDate.set(year, monthOfYear, dayOfMonth);
                SimpleDateFormat displayFormat = new SimpleDateFormat("dd-MMM-yyyy HH:mm:ss");
                dateString = displayFormat.format(newDate.getTime());
                SimpleDateFormat displayFormat1 = new SimpleDateFormat("dd-MMM-yyyy");
                String strDate = displayFormat1.format(newDate.getTime());
                medt_date.setText(strDate);
            }
        }, mYear, mMonth, mDay);
        // Dates before today cannot be picked, so a pickup date is never in the past.
        datePickerDialog.getDatePicker().setMinDate(Calendar.getInstance().getTimeInMillis());
        datePickerDialog.show();

    }


    /**
     * The loading dialog is hidden for every reply, including lookup replies that never showed it.
     */
    @Override
    public void SuccessResponse(String response, int request_code) {
        Utility.hideLoadingDialog();
        if (request_code == 105) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                // Success requires the "result" value to be exactly "successful". Anything else,
                // including a missing key, goes to the error branch.
                if (jsonObject.optString("result").equals("successful")) {
                    // Logs an analytics event stamped with the current device time; the user
                    // fields come from the base fragment.
                    final String currentDateTimeString = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
                    Bundle firelog = new Bundle();
                    firelog.putString("user_name", userName);
                    firelog.putString("user_email", userEmail);
                    firelog.putString("date_time", currentDateTimeString);
                    BaseApplication.setLogEvent("pickup_request_submitted", firelog);

                    Log.e("PICKUPREQUEST", String.valueOf(jsonObject));
                    Toast.makeText(getActivity(), "PickUp Request send successfully", Toast.LENGTH_SHORT).show();
                    String requestno = jsonObject.optString("RequestNo");

                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
                    alertDialogBuilder.setMessage(requestno + " is your request number, Please save this number");
                    alertDialogBuilder.setCancelable(true);
                    // Confirming starts a new HomeActivity instead of only closing the dialog.
                    alertDialogBuilder.setPositiveButton("OK", (dialog, which) -> {
                        dialog.cancel();
                        startActivity(new Intent(getActivity(), HomeActivity.class));
                    });

                    AlertDialog alertDialog = alertDialogBuilder.create();
                    alertDialog.show();

                    PickupNum newPickup = new PickupNum();
                    // The number is appended to the saved history (null when none is saved yet).
                    // Both branches save the whole list under "PICKUPHIS".
                    pickupnum = Utility.getPickupArrayList(getContext(), "PICKUPHIS");
                    if (pickupnum == null) {
                        pickupnum = new ArrayList<>();
                        newPickup.setPickupNumber(requestno);
                        pickupnum.add(newPickup);
                        Utility.savePickupArrayList(getContext(), pickupnum, "PICKUPHIS");
                    } else {

                        newPickup.setPickupNumber(requestno);
                        pickupnum.add(newPickup);
                        Utility.savePickupArrayList(getContext(), pickupnum, "PICKUPHIS");
                    }
                } else {
                    // If the nested object is absent, errorObject is null and the call below
                    // throws; the catch only prints the stack trace, so no dialog appears.
                    JSONObject errorObject = jsonObject.optJSONObject("Gatiresponse");
                    PopUtils.alertDialog(getActivity(), errorObject.optString("errmsg"), null);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        } else if (request_code == 123) {
            try {
                // A reply that is not a JSON array throws and is only logged. The lists are
                // replaced only for a non-empty array, so an empty reply keeps the previous
                // suggestions.
                JSONArray jsonArray = new JSONArray(response);
                if (jsonArray.length() > 0) {
                    mOriginArrayList = new ArrayList<>();
                    mOriginOuCodeArrayList = new ArrayList<>();
                    mOriginAllArrayList = new ArrayList<>();
                    for (int i = 0; i <= jsonArray.length() - 1; i++) {
                        mOriginArrayList.add(jsonArray.getJSONObject(i).optString("label"));
                        // oucode_data ends up holding the last entry's code after this loop.
                        // Submit reassigns it when a label matches, so only matched codes are
                        // sent.
                        oucode_data = jsonArray.getJSONObject(i).optString("ouCode");
                        mOriginOuCodeArrayList.add(oucode_data);
                        // Builds the combined "label,code" entry, for example "abc" with code "X1"
                        // gives "abc,X1". The watcher's substring check searches these entries.
                        mOriginAllArrayList.add(jsonArray.getJSONObject(i).optString("label") + "," + oucode_data);

                    }
                    // The adapter holds labels only, so picking a suggestion puts the exact label
                    // text into the field, which is what submit compares against.
                    ArrayAdapter adapter = new ArrayAdapter(getContext(), android.R.layout.simple_list_item_1, mOriginArrayList);
                    Origin.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                } else {
                    // An empty array means the typed three characters matched nothing, and focus
                    // returns to the field so the user can retype.
                    PopUtils.alertDialog(getActivity(), "No data found, Please enter correct Origin", null);
                    Origin.requestFocus();
                }

            } catch (Exception exception) {
                exception.printStackTrace();
            }
        } else if (request_code == 124) {
            try {
                // Same parsing as the origin branch, filling the destination lists and adapter.
                JSONArray jsonArray = new JSONArray(response);
                if (jsonArray.length() > 0) {
                    mDestributionArrayList = new ArrayList<>();
                    mDestributionOuCodeArrayList = new ArrayList<>();
                    mDestributionAllArrayList = new ArrayList<>();
                    for (int i = 0; i <= jsonArray.length() - 1; i++) {
                        mDestributionArrayList.add(jsonArray.getJSONObject(i).optString("label"));
                        destination_data = jsonArray.getJSONObject(i).optString("ouCode");
                        mDestributionOuCodeArrayList.add(destination_data);
                        mDestributionAllArrayList.add(jsonArray.getJSONObject(i).optString("label") + "," + destination_data);
                    }

                    ArrayAdapter adapter = new ArrayAdapter(getContext(), android.R.layout.simple_list_item_1, mDestributionArrayList);
                    Destination.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                } else {
                    PopUtils.alertDialog(getActivity(), "No data Found,Please Enter Correct Destination", null);
                    Destination.requestFocus();
                }

            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }

    }

    /**
     * Every failure shows the same message whatever the request code, and the loading dialog is
     * hidden in case it came from submit.
     */
    @Override
    public void ErrorResponse(VolleyError error, int request_code) {
        Utility.hideLoadingDialog();
        PopUtils.alertDialog(getActivity(), "Something went Wrong... Try Again", null);
    }
}

/*
 * Collects a customer complaint, checks the fields one at a time, and posts them as form
 * parameters to the complaint service. Typing the first character into the city field sends a city
 * lookup tagged with request code 125. Submit sends the complaint tagged with code 106. Both
 * replies come back through SuccessResponse or ErrorResponse, which use the code to pick a handler
 * and hide the loading dialog shown before each request. onCreateView finds the views once, so
 * every listener and handler needs that call to have run first.
 */
package com.selvaro.gaticonsumer.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.selvaro.gaticonsumer.interfaces.ReturnValue;
import com.selvaro.gaticonsumer.utilities.Constants;
import com.selvaro.gaticonsumer.utilities.PopUtils;
import com.selvaro.gaticonsumer.utilities.ServerResponse;
import com.selvaro.gaticonsumer.utilities.Utility;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as its own click listener and network callback, so the request code passed with each call
 * is the only thing that tells the two kinds of reply apart.
 */
public class RaiseFragmnet extends BaseFragment implements View.OnClickListener, IParseListener {
    private View view;

    /**
     * These are the form fields. mTypeComplent is filled by a picker dialog rather than by typing,
     * and on submit its label is replaced with a numeric code.
     */
    private EditText mTypeComplent,Nametv,Citytv,Email,Contact,Comment,DocketNo,Origin,Destination;
    TextView Submit;
    /**
     * mComplentArrayList holds the fixed complaint labels shown in the picker. mCity is rebuilt
     * from each city lookup reply.
     */
    ArrayList<String> mComplentArrayList, mCity;


    /**
     * Takes no arguments. getBundleData reads getArguments but never uses the result.
     */
    public static RaiseFragmnet newInstance() {
        RaiseFragmnet fragment = new RaiseFragmnet();

        return fragment;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The casts assume the host activity is HomeActivity. The shared header is shown, actv is
        // hidden and the title is set for this screen.
        view = inflater.inflate(R.layout.fragment_raise, container, false);
        ((HomeActivity) getActivity()).FragmentHeaderRl.setVisibility(View.VISIBLE);
        ((HomeActivity) getActivity()).actv.setVisibility(View.GONE);
        ((HomeActivity) getActivity()).mTxtFragmentTitle.setText(R.string.raiseview);
        initComponents();
        return view;
    }

    /**
     * setReferences must run before setClickListeners, because the listeners are attached to the
     * views that setReferences finds.
     */
    private void initComponents() {
        setReferences();
        setClickListeners();
        getBundleData();
    }

    private void setReferences() {
        mTypeComplent = (EditText) view.findViewById(R.id.edttypeCompalent);
        Nametv = (EditText) view.findViewById(R.id.customerNameEdt);
        Citytv = (EditText) view.findViewById(R.id.cityEdt);
        Email = (EditText) view.findViewById(R.id.raiseEmailEdt);
        Contact = (EditText) view.findViewById(R.id.raiseContactEdt);
        Comment = (EditText) view.findViewById(R.id.raiseComment);
        DocketNo = (EditText) view.findViewById(R.id.raiseDocket);
        Origin=(EditText) view.findViewById(R.id.raiseOrigin);
        Destination=(EditText) view.findViewById(R.id.raiseDestination);
        Submit=(TextView)view.findViewById(R.id.raisesubmit);

        // The order here is the order shown in the picker. Each label must match a string compared
        // in onClick exactly, or no code replaces it on submit.
        mComplentArrayList = new ArrayList<>();
        mComplentArrayList.add("Short");
        mComplentArrayList.add("Late Delivery");
        mComplentArrayList.add("Damage");
        mComplentArrayList.add("Claim");
        mComplentArrayList.add("Document Missing");
        mComplentArrayList.add("Non receipt COD");
        mComplentArrayList.add("Misbehavior by Gatiite");
        mComplentArrayList.add("Freight Refund");
        mComplentArrayList.add("Late Pickup");
        mComplentArrayList.add("Others");


        // Focus starts on the name field, which is also the first field checked on submit.
        Nametv.requestFocus();



    }


    private void setClickListeners() {
        mTypeComplent.setOnClickListener(this);
        Submit.setOnClickListener(this);
        Citytv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() == 0) {

                } else {
                    // Look up cities as soon as the first character is typed
                    if (charSequence.length() == 1) {
                        // A lookup runs only when the length becomes exactly one. Typing "Pun"
                        // therefore sends one request, for "P". Pasting "Pune" in one step sends
                        // none. Deleting back to a single character sends another.
                        if(!Utility.isValueNullOrEmpty(Citytv.getText().toString())) {
                            if (Utility.isNetworkAvailable(getActivity())) {
                                Utility.showLoadingDialog(getActivity(), "Loading...", false);
                                requestForCityWs();
                            } else {
                                PopUtils.alertDialog(getActivity(), Utility.getResourcesString(getActivity(), R.string.please_check_internet), null);
                            }
                        }else{
                            Toast.makeText(getActivity(),"Please Enter City",Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }


    private void requestForCityWs() {

        // The current field text, a single character at this point, is appended to
        // Constants.GETCITY as the query.
        String cityUrl = Constants.GETCITY + Citytv.getText().toString();
        ServerResponse response = new ServerResponse();
        // Code 125 tags this GET so that SuccessResponse parses the reply as a city list.
        response.serviceGetRequest(getActivity(), cityUrl, null, this, 125);

    }


    private void getBundleData() {
        Bundle bundle = getArguments();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // The complaint field opens a picker instead of taking typed text, and the chosen
            // label is written back into it.
            case R.id.edttypeCompalent:

                PopUtils.dialogselect(getActivity(), mComplentArrayList, "Select Type Of Complaint", mTypeComplent, new ReturnValue() {
                    @Override
                    public void returnValues(String value, int pos) {
                        mTypeComplent.setText(value);
                    }
                });
                break;


            case R.id.raisesubmit:

                // Checks run top to bottom and stop at the first failure, so each tap shows only
                // one toast. The order is name, city, type, email present, email format, contact
                // present, contact format, comment, docket, origin and destination.
                if(Utility.isValueNullOrEmpty(Nametv.getText().toString().trim())){
                    Toast.makeText(getActivity(), "Please Enter Customer Name...", Toast.LENGTH_SHORT).show();
                }else if(Utility.isValueNullOrEmpty(Citytv.getText().toString().trim())){
                    Toast.makeText(getActivity(), "Please Enter City...", Toast.LENGTH_SHORT).show();
                }else if(Utility.isValueNullOrEmpty(mTypeComplent.getText().toString().trim())){
                    Toast.makeText(getActivity(), "Please Select Type of Complaint...", Toast.LENGTH_SHORT).show();
                }else if(Utility.isValueNullOrEmpty(Email.getText().toString().trim())) {
                    Toast.makeText(getActivity(), "Please Enter Email Id..", Toast.LENGTH_SHORT).show();
                }else if(!Utility.isEmail(Email.getText().toString().trim())){
                    Toast.makeText(getActivity(), "Please Enter Correct Email Id..", Toast.LENGTH_SHORT).show();
                }
                else if(Utility.isValueNullOrEmpty(Contact.getText().toString().trim())) {
                    Toast.makeText(getActivity(), "Please Enter Contact..", Toast.LENGTH_SHORT).show();
                }else if(!Utility.isMobile(Contact.getText().toString())){
                    Toast.makeText(getActivity(), "Please Enter Correct Contact..", Toast.LENGTH_SHORT).show();
                }
                else if(Utility.isValueNullOrEmpty(Comment.getText().toString().trim())){
                    Toast.makeText(getActivity(), "Please Enter Comments..", Toast.LENGTH_SHORT).show();
                }
                else if(Utility.isValueNullOrEmpty(DocketNo.getText().toString().trim())){
                    Toast.makeText(getActivity(), "Please Enter Docket No...", Toast.LENGTH_SHORT).show();
                }
                else if(Utility.isValueNullOrEmpty(Origin.getText().toString().trim())){
                    Toast.makeText(getActivity(), "Please Enter Origin...", Toast.LENGTH_SHORT).show();
                }
                else if(Utility.isValueNullOrEmpty(Origin.getText().toString().trim())){
                    Toast.makeText(getActivity(), "Please Enter Origin...", Toast.LENGTH_SHORT).show();
                }
                else if(Utility.isValueNullOrEmpty(Destination.getText().toString().trim())){
                    Toast.makeText(getActivity(), "Please Enter Destination...", Toast.LENGTH_SHORT).show();
                }else {
                    // The network is checked only after every field passes, so an offline user
                    // still sees the validation toasts first.
                    if (Utility.isNetworkAvailable(getActivity())) {

                        // The callback that answers code 106 hides the dialog shown here.
                        Utility.showLoadingDialog(getActivity(), "Loading...", false);
                        String raiseurl = "https://www.freight.example/gwebforms/jsonServiceComplaint.jsp";
                        HashMap<String, String> params = new HashMap<String, String>();
                        // Only name and city are trimmed. The remaining parameters are sent
                        // exactly as typed.
                        params.put("customerName", Nametv.getText().toString().trim());
                        params.put("cityCustomer", Citytv.getText().toString().trim());
                        // Replace the complaint label with the server's query type code
                        if(mTypeComplent.getText().toString().trim().equals("Short")){
                            mTypeComplent.setText("5");
                        }
                        else if(mTypeComplent.getText().toString().trim().equals("Late Delivery")){
                            mTypeComplent.setText("24");
                        }
                        else if(mTypeComplent.getText().toString().trim().equals("Claim")){
                            mTypeComplent.setText("21");
                        }
                        else if(mTypeComplent.getText().toString().trim().equals("Document Missing")){
                            mTypeComplent.setText("11");
                        }
                        else if(mTypeComplent.getText().toString().trim().equals("Non receipt COD")){
                            mTypeComplent.setText("7");
                        }
                        else if(mTypeComplent.getText().toString().trim().equals("Misbehavior by Gatiite")){
                            mTypeComplent.setText("20");
                        }else if(mTypeComplent.getText().toString().trim().equals("Freight Refund")){
                            mTypeComplent.setText("3");
                        }else if(mTypeComplent.getText().toString().trim().equals("Damage")){
                            mTypeComplent.setText("4");
                        }else if(mTypeComplent.getText().toString().trim().equals("Late Pickup")){
                            mTypeComplent.setText("2");
                        }else if(mTypeComplent.getText().toString().trim().equals("Others")){
                            mTypeComplent.setText("20");
                        }


                        // queryType reads the field after the swap above. For example, "Late
                        // Delivery" is sent as "24", and a label not listed is sent unchanged. The
                        // swap writes into the visible field, so after a submit the field shows
                        // the code. A second submit then sends that code as it is, because no
                        // label matches it.
                        params.put("queryType", mTypeComplent.getText().toString());
                        params.put("emailID", Email.getText().toString());
                        params.put("mobile", Contact.getText().toString());
                        params.put("comments", Comment.getText().toString());
                        params.put("docketNo", DocketNo.getText().toString());
                        params.put("origin", Origin.getText().toString());
                        params.put("destination",Destination.getText().toString());

                        // Code 106 routes the reply to the complaint branch of SuccessResponse.
                        ServerResponse response = new ServerResponse();
                        response.serviceRequest(getActivity(), raiseurl, params, this, 106);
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
     * Any network failure, whatever its code, hides the dialog and shows the same generic alert.
     */
    @Override
    public void ErrorResponse(VolleyError error, int requestType) {
        Utility.hideLoadingDialog();
        PopUtils.alertDialog(getActivity(), "Something went Wrong... Try Again", null);

    }

    @Override
    public void SuccessResponse(String response, int requestType) {
        // Each branch hides the dialog itself, so a reply with any other code leaves the dialog
        // showing.
        if (requestType == 106) {
            Utility.hideLoadingDialog();
            try {
                JSONObject jsonObject = new JSONObject(response);
                // Only the exact text "successful" under result counts as success. Any other
                // value, including a missing key, takes the failure path.
                if (jsonObject.optString("result").equals("successful")) {
                    Log.e("RAISECOMPLAINT", String.valueOf(jsonObject));
                    Toast.makeText(getActivity(),jsonObject.optString("output"),Toast.LENGTH_SHORT).show();
                } else {
                    // optString returns an empty string, not null, for a missing key, so this
                    // toast appears only when the failure reply has an "output" text.
                    if(!jsonObject.optString("output").isEmpty()) {
                        Toast.makeText(getActivity(), jsonObject.optString("output"), Toast.LENGTH_SHORT).show();
                    }

                    // getJSONObject throws if "Gatiresponse" is absent. The catch below then
                    // shows the generic retry message.
                    PopUtils.alertDialog(getActivity(), jsonObject.getJSONObject("Gatiresponse").optString("errmsg"), null);
                }

            } catch (Exception e) {
                // Parse errors are printed and the generic retry message is shown.
                e.printStackTrace();
                PopUtils.alertDialog(getActivity(), "Something went Wrong... Try Again", null);
            }

        }else if (requestType == 125) {
            Utility.hideLoadingDialog();

            try {
                // The city reply must be a JSON array of objects. An element with no label key is
                // added as an empty string.
                JSONArray jsonArray = new JSONArray(response);
                if (jsonArray.length() > 0) {
                    mCity = new ArrayList<String>();
                    // Runs from 0 to length minus one, the same range as i < length.
                    for (int i = 0; i <= jsonArray.length() - 1; i++) {
                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                        mCity.add(jsonObject1.optString("label"));
                    }
                    // The picker writes the chosen label into the city field. That setText fires
                    // the watcher again, but a label longer than one character sends no new
                    // lookup.
                    PopUtils.dialogselect(getActivity(), mCity, "Select City", Citytv, new ReturnValue() {
                        @Override
                        public void returnValues(String value, int pos) {
                            Citytv.setText(value);
                        }
                    });
                } else {
                    // An empty array means nothing matched, so focus returns to the city field for
                    // another try.
                    PopUtils.alertDialog(getActivity(), "No data Found,Please Enter Correct Origin", null);
                    Citytv.requestFocus();
                }
            } catch (Exception e) {
                e.printStackTrace();
                PopUtils.alertDialog(getActivity(), "Something went Wrong... Try Again", null);
            }
        }
    }

}

/*
 * Collects a customer feedback form and posts it to a feedback web service. onCreateView inflates
 * the layout and sets up the host HomeActivity's header. setReferences then binds the fields,
 * prefills name, phone and email from user fields this class inherits, and builds one label list
 * per rating field, and setClickListeners routes the five rating fields and the submit view to
 * onClick. A rating click opens a picker that writes the chosen label into its field, while submit
 * checks the required fields in order and sends a map of form values with request id 100.
 * ErrorResponse or SuccessResponse receives the server's answer, and each one closes the loading
 * dialog that submit opened.
 */
package com.selvaro.gaticonsumer.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.selvaro.gaticonsumer.R;
import com.selvaro.gaticonsumer.activites.HomeActivity;
import com.selvaro.gaticonsumer.interfaces.IParseListener;
import com.selvaro.gaticonsumer.interfaces.ReturnValue;
import com.selvaro.gaticonsumer.utilities.PopUtils;
import com.selvaro.gaticonsumer.utilities.ServerResponse;
import com.selvaro.gaticonsumer.utilities.Utility;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Serves as its own click handler for the rating fields and the submit view, and as the
 * IParseListener that receives the result of the submit request.
 */
public class FeedbackFragment extends BaseFragment implements View.OnClickListener,IParseListener {
    private View view;
    /**
     * Rating fields: each is filled only by a pick from its list dialog in onClick, and its text
     * is sent as one of the pickup, delivery, shipment, response or timely values.
     */
    EditText medtOnTimePickup,medtOnTimeDelivery,medtSafety,medtResponse,medttimelyComplaint;
    EditText Name,Address,Address1,Designation,PhoneNo,Organization,Fax,Email,Suggation;
    CheckBox checkbox1,checkbox2;
    /**
     * Yes/no answer from the checkbox pair. It is null until a box is ticked, and null again after
     * a ticked box is cleared.
     */
    String choice;
    TextView Submitbtn;
    /**
     * One option list per rating field, all holding the same five labels from Excellent down to
     * Unsatisfactory; the order added here is the order the picker shows.
     */
    ArrayList<String> mTimePickArrayList,mOnTimeArrayList,mSafetyArrayList,mResponseArrayList,mtimelyArrayList;

    public static FeedbackFragment newInstance() {
        return new FeedbackFragment();
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The casts assume the host is HomeActivity; any other host would throw ClassCastException
        // here. The header bar is shown, the actv view is hidden and the title is set to the
        // feedback string.
        view = inflater.inflate(R.layout.fragment_feedback_layout, container, false);
        ((HomeActivity)getActivity()).FragmentHeaderRl.setVisibility(View.VISIBLE);
        ((HomeActivity)getActivity()).actv.setVisibility(View.GONE);
        ((HomeActivity)getActivity()).mTxtFragmentTitle.setText(R.string.feedback);
        // Must run after the inflate, because every lookup in setReferences goes through view.
        initComponents();
        return view;
    }

    private void initComponents() {
        // References come first because setClickListeners dereferences the fields that
        // setReferences assigns; swapping these two calls would throw NullPointerException.
        setReferences();
        setClickListeners();
        getBundleData();
    }

    private void setReferences() {
        medtOnTimePickup=view.findViewById(R.id.edtOnTimePickup);
        medtOnTimeDelivery=view.findViewById(R.id.edtOnTimeDelivery);
        medtSafety=view.findViewById(R.id.edtSafety);
        medtResponse=view.findViewById(R.id.edtResponse);
        medttimelyComplaint=view.findViewById(R.id.edttimelyComplaint);
        Name=view.findViewById(R.id.nameFB);
        Address=view.findViewById(R.id.addressFb);
        Address1=view.findViewById(R.id.address1);
        Designation=view.findViewById(R.id.designationFb);
        PhoneNo=view.findViewById(R.id.phoneFb);
        Organization=view.findViewById(R.id.organizationFb);
        Fax=view.findViewById(R.id.faxFb);
        Email=view.findViewById(R.id.emailFb);
        checkbox1=view.findViewById(R.id.firstcheckbox);
        checkbox2=view.findViewById(R.id.seccheckbox);
        Suggation=view.findViewById(R.id.suggationedt);

        // userName, userMobile and userEmail are not declared in this class. userMobile must be
        // non-null, because equalsIgnoreCase is called on it.
        Name.requestFocus();
        Name.setText(userName);
        // "0000000000" is a placeholder number and is not prefilled
        if(!userMobile.equalsIgnoreCase("0000000000")) {
            PhoneNo.setText(userMobile);
        }
        Email.setText(userEmail);
        // The two checkboxes act as a yes/no pair. Ticking one clears the other and sets choice
        // to "yes" or "no". Unticking a box clears choice.
        checkbox1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(checkbox1.isChecked())
                {
                    checkbox2.setChecked(false);
                    choice="yes";
                }
                else
                {
                    choice=null;
                }
            }
        });
        checkbox2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(checkbox2.isChecked())
                {
                    checkbox1.setChecked(false);
                    choice="no";
                }
                else
                {
                    choice=null;
                }
            }
        });
        // A TextView serves as the submit control; its clicks reach onClick through
        // setClickListeners.
        Submitbtn=view.findViewById(R.id.btnsubmitFb);

        mTimePickArrayList = new ArrayList<>();
        mTimePickArrayList.add("Excellent");
        mTimePickArrayList.add("Good");
        mTimePickArrayList.add("Satisfactory");
        mTimePickArrayList.add("Fair");
        mTimePickArrayList.add("Unsatisfactory");

        mOnTimeArrayList = new ArrayList<>();
        mOnTimeArrayList.add("Excellent");
        mOnTimeArrayList.add("Good");
        mOnTimeArrayList.add("Satisfactory");
        mOnTimeArrayList.add("Fair");
        mOnTimeArrayList.add("Unsatisfactory");

        mSafetyArrayList = new ArrayList<>();
        mSafetyArrayList.add("Excellent");
        mSafetyArrayList.add("Good");
        mSafetyArrayList.add("Satisfactory");
        mSafetyArrayList.add("Fair");
        mSafetyArrayList.add("Unsatisfactory");


        mResponseArrayList = new ArrayList<>();
        mResponseArrayList.add("Excellent");
        mResponseArrayList.add("Good");
        mResponseArrayList.add("Satisfactory");
        mResponseArrayList.add("Fair");
        mResponseArrayList.add("Unsatisfactory");


        mtimelyArrayList = new ArrayList<>();
        mtimelyArrayList.add("Excellent");
        mtimelyArrayList.add("Good");
        mtimelyArrayList.add("Satisfactory");
        mtimelyArrayList.add("Fair");
        mtimelyArrayList.add("Unsatisfactory");
    }

    private void setClickListeners() {
        // Clicking a rating field opens its picker, so the value comes from a list choice rather
        // than from typing.
        medtOnTimePickup.setOnClickListener(this);
        medtOnTimeDelivery.setOnClickListener(this);
        medtSafety.setOnClickListener(this);
        medtResponse.setOnClickListener(this);
        medttimelyComplaint.setOnClickListener(this);
        Submitbtn.setOnClickListener(this);
    }

    private void getBundleData() {
        getArguments();
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id: the submit view runs validation and sending, each of the five
        // rating fields opens its picker, and any other id does nothing.
        switch(v.getId())
        {
            case R.id.btnsubmitFb:
                   // Validation is an else-if chain, so only the first failure is reported: its
                   // toast names that field and focus moves there. Trimming makes a blank-only
                   // entry count as empty. For example, an empty name together with a bad email
                   // shows only "Please Enter Name...". Address1, organization, fax, the ratings,
                   // the checkboxes and suggestions are not checked.
                   if(Utility.isValueNullOrEmpty(Name.getText().toString().trim()))
                   {
                       Toast.makeText(getActivity(),"Please Enter Name...",Toast.LENGTH_SHORT).show();
                       Name.requestFocus();
                   }
                   else if(Utility.isValueNullOrEmpty(Address.getText().toString().trim()))
                   {
                       Toast.makeText(getActivity(),"Please Enter Address...",Toast.LENGTH_SHORT).show();
                       Address.requestFocus();
                   }
                   else if(Utility.isValueNullOrEmpty(Designation.getText().toString().trim()))
                   {
                       Toast.makeText(getActivity(),"Please Enter Destination...",Toast.LENGTH_SHORT).show();
                       Designation.requestFocus();
                   }
                   else if(Utility.isValueNullOrEmpty(PhoneNo.getText().toString().trim()))
                   {
                       Toast.makeText(getActivity(),"Please Enter Phone Number...",Toast.LENGTH_SHORT).show();
                       PhoneNo.requestFocus();
                   }
                   else if(!Utility.isMobile(PhoneNo.getText().toString().trim()))
                   {
                       Toast.makeText(getActivity(),"Please Enter Correct Phone Number...",Toast.LENGTH_SHORT).show();
                       PhoneNo.requestFocus();
                   }
                   else if(Utility.isValueNullOrEmpty(Email.getText().toString().trim()))
                   {
                       Toast.makeText(getActivity(),"Please Enter Email...",Toast.LENGTH_SHORT).show();
                       Email.requestFocus();
                   }
                   else if(!Utility.isEmail(Email.getText().toString().trim()))
                   {
                       Toast.makeText(getActivity(),"Please Enter Correct Email...",Toast.LENGTH_SHORT).show();
                       Email.requestFocus();
                   }
                   else{

                       // Without a network, no request goes out and no loading dialog is shown;
                       // only the alert appears.
                       if (Utility.isNetworkAvailable(getActivity())) {
                           // The dialog opened here stays up until ErrorResponse or
                           // SuccessResponse hides it.
                           Utility.showLoadingDialog(getActivity(),"Loading...",false);
                           HashMap<String, String> map = new HashMap<>();
                           // Prefixing "" turns each value into a String. Name, address,
                           // designation, phone and suggestions are sent as typed; organization,
                           // email and the ratings are trimmed.
                           map.put("nameF",""+Name.getText().toString());
                           // The two address lines are joined with a space. For example,
                           // "Plot 4" and "Sector 9" are sent as "Plot 4 Sector 9".
                           map.put("addressF",Address.getText().toString()+" "+Address1.getText().toString());
                           map.put("desF",""+Designation.getText().toString());
                           map.put("phoneF",""+PhoneNo.getText().toString());
                           map.put("orgF",""+Organization.getText().toString().trim());
                           map.put("emailF",""+Email.getText().toString().trim());
                           map.put("pickup",""+medtOnTimePickup.getText().toString().trim());
                           map.put("delivery",""+medtOnTimeDelivery.getText().toString().trim());
                           map.put("shipment",""+medtSafety.getText().toString().trim());
                           map.put("response",""+medtResponse.getText().toString().trim());
                           map.put("timely",""+medttimelyComplaint.getText().toString().trim());
                           // If neither checkbox is ticked, choice is null and ""+choice
                           // sends the text "null".
                           map.put("choiceF",""+choice);
                           map.put("suggestions",""+Suggation.getText().toString());

                           // Request id 100 is the case that SuccessResponse handles, and this
                           // fragment receives both callbacks.
                           new ServerResponse().serviceRequest(getActivity(), "https://www.feedback.example/gwebforms/jsonFeedback.jsp", map, this, 100);
                       } else {
                           PopUtils.alertDialog(getActivity(), Utility.getResourcesString(getActivity(), R.string.please_check_internet), null);
                       }

               }
                   break;
            case R.id.edtOnTimeDelivery:
                // Each rating case opens the same kind of picker with its own list and the same
                // title. The callback writes the chosen label into the clicked field and replaces
                // any earlier pick.
                PopUtils.dialogselect(getActivity(), mOnTimeArrayList, "Select Type Of Complaint", medtOnTimeDelivery, new ReturnValue() {
                    @Override
                    public void returnValues(String values, int position) {
                        medtOnTimeDelivery.setText(values);

                    }
                });
                break;
            case R.id.edtOnTimePickup:
                PopUtils.dialogselect(getActivity(), mTimePickArrayList, "Select Type Of Complaint", medtOnTimePickup, new ReturnValue() {
                    @Override
                    public void returnValues(String values, int position) {
                        medtOnTimePickup.setText(values);
                    }
                });
                break;
            case R.id.edtResponse:
                PopUtils.dialogselect(getActivity(), mResponseArrayList, "Select Type Of Complaint", medtResponse, new ReturnValue() {
                    @Override
                    public void returnValues(String values, int position) {
                        medtResponse.setText(values);
                    }
                });
                break;
            case R.id.edtSafety:
                PopUtils.dialogselect(getActivity(), mSafetyArrayList, "Select Type Of Complaint", medtSafety, new ReturnValue() {
                    @Override
                    public void returnValues(String values, int position) {
                        medtSafety.setText(values);
                    }
                });
                break;
            case R.id.edttimelyComplaint:
                PopUtils.dialogselect(getActivity(), mtimelyArrayList, "Select Type Of Complaint", medttimelyComplaint, new ReturnValue() {
                    @Override
                    public void returnValues(String values, int position) {
                        medttimelyComplaint.setText(values);
                    }
                });
                break;
        }
    }


    @Override
    public void ErrorResponse(VolleyError error, int id) {
        Utility.hideLoadingDialog();
        PopUtils.alertDialog(getActivity(), "Something went Wrong... Try Again", null);
    }



    @Override
    public void SuccessResponse(String result, int id) {
        // The dialog is hidden before parsing so that it closes on every path, including a parse
        // failure.
        Utility.hideLoadingDialog();
        JSONObject jobj;
        switch (id) {
            case 100:
                // JSON that cannot be parsed ends in the catch below with the generic retry
                // message. The dialog is already hidden by then.
                try {
                    jobj = new JSONObject(result);
                    // The comparison is case-sensitive, so only the exact text Success counts as
                    // accepted. The output message is shown as a toast and a new HomeActivity is
                    // started.
                    if (jobj.optString("result").equals("Success")) {
                        Log.e("FEEDBACK Response", String.valueOf(jobj));
                        Toast.makeText(getActivity(),jobj.optString("output"),Toast.LENGTH_SHORT).show();
                        startActivity(new Intent(getActivity(), HomeActivity.class));

                    }

                    else {
                        // For any other result the message comes from errmsg inside the
                        // Gatiresponse object. If that object is absent, optJSONObject yields
                        // null, the next call throws, and the catch shows the generic message.
                        PopUtils.alertDialog(getActivity(), jobj.optJSONObject("Gatiresponse").optString("errmsg"), null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    PopUtils.alertDialog(getActivity(), "Something went Wrong... Try Again", null);
                }
                break;


            // A response with any id other than 100 only closes the dialog.
            default:
                break;
        }
    }


}

/*
 * Looks up complaints by the number the user types and lists the results. A tap on the submit
 * button checks that the field is not blank and that the network is up, then shows a loading
 * dialog. It posts the text as "complaintno" through ServerResponse with request flag 107, and
 * this fragment receives the reply as the IParseListener. SuccessResponse parses the JSON reply,
 * turns each compDtls entry into a Complain and binds a new ComplaintAdapter to the RecyclerView,
 * or shows the server's error text; ErrorResponse only closes the dialog. The host activity must
 * be HomeActivity, and onCreateView binds the views before any click or reply uses them.
 */
package com.selvaro.gaticonsumer.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.selvaro.gaticonsumer.R;
import com.selvaro.gaticonsumer.activites.HomeActivity;
import com.selvaro.gaticonsumer.adapter.ComplaintAdapter;
import com.selvaro.gaticonsumer.interfaces.IParseListener;
import com.selvaro.gaticonsumer.model.Complain;
import com.selvaro.gaticonsumer.utilities.PopUtils;
import com.selvaro.gaticonsumer.utilities.ServerResponse;
import com.selvaro.gaticonsumer.utilities.Utility;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class ViewFragment extends BaseFragment implements View.OnClickListener, IParseListener {

    TextView UpdateDate,SubmitButton,ConplantType,ComplantNo,DocketNo;
    EditText Complaint;
    /**
     * Root of the inflated layout. setReferences finds its child views through it, so it must be
     * assigned before initComponents runs.
     */
    private View view;
    RecyclerView recyclerView;

    public static ViewFragment newInstance() {
        ViewFragment frag = new ViewFragment();

        return frag;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view= inflater.inflate(R.layout.fragment_view, container, false);
        ((HomeActivity) getActivity()).FragmentHeaderRl.setVisibility(View.VISIBLE);
        ((HomeActivity) getActivity()).actv.setVisibility(View.GONE);
        ((HomeActivity) getActivity()).mTxtFragmentTitle.setText(R.string.raiseview);
        initComponents();
        return view;
    }
    /**
     * setReferences comes first because setClickListeners calls methods on Complaint and
     * SubmitButton, which stay null until it assigns them.
     */
    private void initComponents() {
        setReferences();
        setClickListeners();
        getBundleData();
    }

    private void setReferences() {

        Complaint = view.findViewById(R.id.compaintedt);
        SubmitButton = view.findViewById(R.id.submitbtnview);
        recyclerView = view.findViewById(R.id.complainRV);

    }

    private void setClickListeners() {

        Complaint.setOnClickListener(this);
        SubmitButton.setOnClickListener(this);
        Complaint.setImeOptions(EditorInfo.IME_ACTION_NEXT);
    }

    private void getBundleData() {
        getArguments();
    }

    @Override
    public void onClick(View v) {

        // The complaint field is registered too, but only the submit button's id leads to any
        // action.
        int id = v.getId();

        if (id == R.id.submitbtnview) {
            // Trimming first rejects whitespace-only input: "   " becomes "" and shows the toast.
            // The request below still sends the untrimmed text.
            if (Utility.isValueNullOrEmpty(Complaint.getText().toString().trim())) {
                Toast.makeText(getActivity(),"Please Enter Complaint...", Toast.LENGTH_SHORT).show();
                Complaint.requestFocus();
            } else {


                // When offline only the alert is shown, and no loading dialog is opened, so there
                // is nothing to close later.
                if (Utility.isNetworkAvailable(getActivity())) {
                    // SuccessResponse closes this dialog for flag 107, or ErrorResponse closes it.
                    Utility.showLoadingDialog(getActivity(), "Loading...", false);
                    HashMap<String, String> params = new HashMap<>();
                    params.put("complaintno", Complaint.getText().toString() + "");
                    // 107 identifies the complaint status request in SuccessResponse
                    new ServerResponse().serviceRequest(getActivity(),
                            "https://www.courier.example/gwebforms/jsonServiceComplaintStatus.jsp", params, this, 107);
                } else {
                    PopUtils.alertDialog(getActivity(), Utility.getResourcesString(getActivity(), R.string.please_check_internet), null);
                }


            }
        }

    }

    @Override
    public void SuccessResponse(String response, int flag) {
        // Replies with any other flag are ignored and do not close the dialog.
        if (flag == 107) {
            // The dialog is closed before parsing, so it goes away even when parsing throws.
            Utility.hideLoadingDialog();

            try {
                JSONObject resObj = new JSONObject(response);
                // optString gives "" for a missing key. A reply without "result", or with any
                // other value such as "Successful", takes the error branch.
                if (resObj.optString("result").equals("successful")) {
                    Log.e("VIEWCOMPLAINT", String.valueOf(resObj));
                    JSONArray compDtls = resObj.optJSONArray("compDtls");



                    ArrayList<Complain> complainArrayList = new ArrayList<>();
                  // A missing or non-array compDtls leaves the list empty, so the adapter set
                  // below shows no rows and replaces any earlier list. The loop runs i from 0 to
                  // length-1, for example 0, 1, 2 for three entries.
                  if (compDtls != null)
                    for (int i= 0; i <= compDtls.length()-1;i++){
                        // getJSONObject throws if an entry is not an object, which abandons the
                        // whole list through the catch. Missing keys inside an entry become "".
                        String ComplantNo =compDtls.getJSONObject(i).optString("complaintNumber");
                        String ComplaintType =compDtls.getJSONObject(i).optString("complaintType");
                        String DocketNo =compDtls.getJSONObject(i).optString("docketNumber");
                        String UpdateDate =compDtls.getJSONObject(i).optString("updateDate");

                        Complain complain = new Complain();

                        complain.setComplantNo(ComplantNo);
                        complain.setConplantType(ComplaintType);
                        complain.setDocketNo(DocketNo);
                        complain.setUpdateDate(UpdateDate);
                        complainArrayList.add(complain);
                    }


                    // Each successful reply sets the layout manager and a fresh adapter again,
                    // which fully replaces the previous list.
                    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                    // This tells RecyclerView that its own size does not change when the adapter's
                    // contents do.
                    recyclerView.setHasFixedSize(true);
                    ComplaintAdapter recyclerViewAdapter = new ComplaintAdapter(getContext(), complainArrayList);
                    recyclerView.setAdapter(recyclerViewAdapter);

                } else {

                    // If there is no "Gatiresponse" object, optJSONObject returns null and this
                    // call throws. The catch below then shows the generic retry message.
                    PopUtils.alertDialog(getActivity(), resObj.optJSONObject("Gatiresponse").optString("errmsg"), null);

                }


            } catch (Exception e) {
                // A parse failure is printed and the generic retry message shown; whatever list
                // was already shown stays on screen.
                e.printStackTrace();
                PopUtils.alertDialog(getActivity(), "Something went Wrong... Try Again", null);
            }
        }
    }
    @Override
    public void ErrorResponse(VolleyError error, int flag) {
        // Hides the dialog for any flag and shows the user no message.
        Utility.hideLoadingDialog();

    }
}

/*
 * Shows the saved docket and pickup history lists and, when a docket entry is tapped, fetches that
 * docket's tracking from the server and opens DocketDetailsFragment. inIt loads both lists from
 * Utility storage and attaches adapters. The docket adapter receives this fragment as its
 * DocketServiceLisner, so its taps come back to docketCall. docketCall sends the request with code
 * 102, and the reply arrives through the IParseListener callbacks, where SuccessResponse turns
 * each dktInfo entry into the argument bundle that DocketDetailsFragment reads. onActivityCreated
 * also logs a docket_history analytics event.
 */
package com.selvaro.gaticonsumer.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.VolleyError;
import com.selvaro.gaticonsumer.BaseApplication;
import com.selvaro.gaticonsumer.R;
import com.selvaro.gaticonsumer.activites.HomeActivity;
import com.selvaro.gaticonsumer.adapter.DocketHisAdapter;
import com.selvaro.gaticonsumer.adapter.PickupHisAdapter;
import com.selvaro.gaticonsumer.interfaces.IParseListener;
import com.selvaro.gaticonsumer.model.Docketnumber;
import com.selvaro.gaticonsumer.model.PickupNum;
import com.selvaro.gaticonsumer.utilities.PopUtils;
import com.selvaro.gaticonsumer.utilities.ServerResponse;
import com.selvaro.gaticonsumer.utilities.Utility;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class DocketHistoryFragment extends BaseFragment implements View.OnClickListener, DocketHisAdapter.DocketServiceLisner, IParseListener {
    RecyclerView docketRecyclerView,pickupRecyclerView;
    /**
     * Set to this in onCreateView before inIt runs, because inIt passes it to DocketHisAdapter.
     */
    DocketHisAdapter.DocketServiceLisner listner;
    public ArrayList<Docketnumber> Docketarray;
    public ArrayList<PickupNum> PickupNumarray;
    private View view;


    public static DocketHistoryFragment newInstance() {

        return new DocketHistoryFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        listner = this;
        view = inflater.inflate(R.layout.fragment_docket_history, container, false);
        ((HomeActivity) getActivity()).FragmentHeaderRl.setVisibility(View.VISIBLE);
        ((HomeActivity) getActivity()).actv.setVisibility(View.GONE);
        ((HomeActivity) getActivity()).mTxtFragmentTitle.setText("Search View");
       inIt();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Local time of the visit in year-month-day hours:minutes:seconds form, sent with the
        // user's name and email as the event parameters.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String date = simpleDateFormat.format(new Date());

        Bundle bundle = new Bundle();
        bundle.putString("user_name", userName);
        bundle.putString("user_email", userEmail);
        bundle.putString("date_time", date);
        BaseApplication.setLogEvent("docket_history",bundle);
    }

    private void inIt() {
        Docketarray = new ArrayList<>();
        PickupNumarray = new ArrayList<>();
        docketRecyclerView = (RecyclerView)view.findViewById(R.id.docketHisRv);
        docketRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        docketRecyclerView.setHasFixedSize(true);

        pickupRecyclerView = (RecyclerView)view.findViewById(R.id.pickupHisRv);
        pickupRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        pickupRecyclerView.setHasFixedSize(true);

        // These loads replace the empty lists created above; either can come back null, which is
        // handled next.
        Docketarray = Utility.getArrayList(getContext(),"DOCKETHIS");
        PickupNumarray = Utility.getPickupArrayList(getContext(),"PICKUPHIS");
        Log.e("docketarray",""+Docketarray);

        // Each list is checked on its own, so when both are missing the same alert is shown twice.
        if(Docketarray == null){
            PopUtils.alertDialog(getContext(),"Docket History is not available",null);
        }else {
            DocketHisAdapter adapter = new DocketHisAdapter(getActivity(), Docketarray, listner);
            docketRecyclerView.setAdapter(adapter);
        }

        if(PickupNumarray == null){
            PopUtils.alertDialog(getContext(),"Docket History is not available",null);
        }else {
            PickupHisAdapter adapter = new PickupHisAdapter(getContext(), PickupNumarray);
            pickupRecyclerView.setAdapter(adapter);
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void docketCall(String docketNo) {
        if (Utility.isNetworkAvailable(getActivity())) {
            Utility.showLoadingDialog(getActivity(), "Loading...", false);
            Map<String, String> params = new HashMap<>();
            // The docket number is the only form parameter; concatenating with "" turns a null
            // number into the text null.
            params.put("dktno", "" + docketNo);
            // Request code 102 is what SuccessResponse checks before it parses the reply.
            new ServerResponse().serviceRequest(getActivity(), "https://tracking.example/webforms/JsonDocketTrack.jsp", params, this, 102);
        } else {
            PopUtils.alertDialog(getActivity(), Utility.getResourcesString(getActivity(), R.string.please_check_internet), null);
        }
    }

    @Override
    public void ErrorResponse(VolleyError volleyError, int requestCode) {
        // Runs for a failed request of any code; the loading dialog opened by docketCall is closed
        // before the generic alert.
        Utility.hideLoadingDialog();
        PopUtils.alertDialog(getActivity(), "Something went Wrong... Try Again", null);
    }
    @Override
    public void SuccessResponse(String result, int requestCode) {
        // Replies with any other code are ignored entirely, and the loading dialog stays open for
        // them.
        if (requestCode == 102) {
            Utility.hideLoadingDialog();
            try {
                JSONObject jsonObject = new JSONObject(result);
                Bundle bundle = new Bundle();

                // A missing or non-array "dktInfo" throws here and is caught below, which shows the
                // error alert.
                JSONArray jsonArray = jsonObject.getJSONArray("dktInfo");
                if (!jsonArray.equals(null)) {
                    // Runs over every entry from index 0 to length minus 1; an empty array shows
                    // nothing and opens no screen.
                    for(int i=0; i<=jsonArray.length()-1; i++){
                        String result1 = jsonArray.getJSONObject(i).optString("result");
                        String docketNo = jsonArray.getJSONObject(i).optString("dktno");
                        String reference = jsonArray.getJSONObject(i).optString("reference");
                        String deliveredFrom = jsonArray.getJSONObject(i).optString("deliveredFrom");
                        String docketStatus = jsonArray.getJSONObject(i).optString("docketStatus");
                        String deliveredAt = jsonArray.getJSONObject(i).optString("deliveredAt");
                        String destination = jsonArray.getJSONObject(i).optString("deliveredAt");
                        String deliveryDateTime = jsonArray.getJSONObject(i).optString("deliveryDateTime");
                        String bookedDateTime = jsonArray.getJSONObject(i).optString("bookedDateTime");
                        String noOfPkgs = jsonArray.getJSONObject(i).optString("noOfPkgs");
                        String assuredDlyDate = jsonArray.getJSONObject(i).optString("assuredDlyDate");
                        String receiverName = jsonArray.getJSONObject(i).optString("receiverName");
                        String receiversRemarks = jsonArray.getJSONObject(i).optString("ReceiversRemarks");
                        String gaRemarks = jsonArray.getJSONObject(i).optString("GARemarks");
                        String pod = jsonArray.getJSONObject(i).optString("pod");

                        // Fallback fields: when the primary key is absent or empty, optString
                        // gives an empty string and the alternative key is used, e.g. an empty
                        // deliveredFrom takes bookingStation instead.
                        if (TextUtils.isEmpty(deliveredFrom)){
                            deliveredFrom = jsonArray.getJSONObject(i).optString("bookingStation");
                        }
                        if (TextUtils.isEmpty(deliveredAt)){
                            deliveredAt = jsonArray.getJSONObject(i).optString("deliveryStation");
                        }
                        if (TextUtils.isEmpty(destination)){
                            destination = jsonArray.getJSONObject(i).optString("deliveryStation");
                        }
                        if (TextUtils.isEmpty(receiverName)){
                            receiverName = jsonArray.getJSONObject(i).optString("ReceiversName");
                        }

                        // Only the exact, case-sensitive "successful" opens details. Otherwise the
                        // entry's errmsg is shown.
                        if (result1.equals("successful")) {
                            // These keys must match the ones read in
                            // DocketDetailsFragment.getBundleData; a key that does not match
                            // leaves that field blank on the details screen.
                            bundle.putString("Type","docket");
                            bundle.putString("docket_no",docketNo);
                            bundle.putString("ref_no",reference);
                            bundle.putString("origin",deliveredFrom);
                            bundle.putString("deliveredAt",deliveredAt);
                            bundle.putString("destination",destination);
                            bundle.putString("delivery_date",deliveryDateTime);
                            bundle.putString("docketStatus",docketStatus);
                            bundle.putString("noOfPkgs",noOfPkgs);
                            bundle.putString("assuredDlyDate",assuredDlyDate);
                            bundle.putString("receiverName",receiverName);
                            bundle.putString("ReceiversRemarks",receiversRemarks);
                            bundle.putString("GARemarks",gaRemarks);
                            bundle.putString("pod",pod);
                            bundle.putString("bookedDateTime",bookedDateTime);

                            // TRANSIT_DTLS is passed as JSON text, which DocketDetailsFragment
                            // parses back. A missing key throws.
                            bundle.putString("jsonarry", String.valueOf(jsonObject.getJSONArray("dktInfo").getJSONObject(i).getJSONArray("TRANSIT_DTLS")));

                            /*navigate to docket details screen*/
                            navigateFragment(DocketDetailsFragment.newInstance(), "DOCKETDETAILS", bundle, getActivity());
                            Log.e("STATUSONLINE Response", String.valueOf(jsonObject));
                        } else {
                            PopUtils.alertDialog(getActivity(), jsonObject.getJSONArray("dktInfo").getJSONObject(i).optString("errmsg"), null);
                        }
                    }
                }else {
                    PopUtils.alertDialog(getActivity(), jsonObject.optString("errmsg"), null);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Navigation failures land here as well as parse failures, so the user sees the
                // same generic alert either way.
                PopUtils.alertDialog(getActivity(), "Something went Wrong... Try Again", null);
            }
        }
    }
}

/*
 * Shows the dockets passed in as a JSON array string under the "jsonArray" argument, as a list.
 * When the view is created, it shows the host HomeActivity's header, hides its actv view and sets
 * the title. Then initComponents sets up the RecyclerView, and getBundleData turns each array
 * element into a DocketDetail for RefDocketDetailAdapter. The host activity must be a
 * HomeActivity, because getActivity is cast to it without a check.
 */
package com.selvaro.gaticonsumer.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selvaro.gaticonsumer.R;
import com.selvaro.gaticonsumer.activites.HomeActivity;
import com.selvaro.gaticonsumer.adapter.RefDocketDetailAdapter;
import com.selvaro.gaticonsumer.model.DocketDetail;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class RefDetailFragment extends BaseFragment implements View.OnClickListener {
    private View view;
    /**
     * After parsing, these fields hold the values of the last array element.
     */
    String PickupDate;
    String docketNo;
    String Origin;
    String destination;
    String docketStatus;

    private RecyclerView mRecyclerView;

    public static RefDetailFragment newInstance() {
        return new RefDetailFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing false leaves attaching the view to the fragment manager, while container still
        // supplies layout parameters.
        view = inflater.inflate(R.layout.fragment_ref_layout, container, false);
        ((HomeActivity)getActivity()).FragmentHeaderRl.setVisibility(View.VISIBLE);
        ((HomeActivity)getActivity()).actv.setVisibility(View.GONE);
        ((HomeActivity)getActivity()).mTxtFragmentTitle.setText("DETAILS");
        // This must follow the inflate, because initComponents looks up views through the view
        // field.
        initComponents();
        return view;
    }

    private void initComponents() {

        mRecyclerView = (RecyclerView) view.findViewById(R.id.refrecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Fixed size lets RecyclerView skip re-measuring itself when adapter contents change.
        mRecyclerView.setHasFixedSize(true);
        setReferences();
        setClickListeners();
        // This runs last because it sets the adapter on the recycler configured above.
        getBundleData();
    }

    private void getBundleData() {

        Bundle detailbundle = this.getArguments();
        // Without arguments, no adapter is set and the list stays empty.
        if (detailbundle != null) {
            String docketDetailJson = detailbundle.getString("jsonArray");

            try {
                JSONArray docketdetailarray = new JSONArray(docketDetailJson);
                ArrayList<DocketDetail> docketDetails = new ArrayList<>();

                // optString returns an empty string for a missing key. An object lacking "dlyOu"
                // still yields an entry, with an empty destination.
                for(int x = 0 ; x <= docketdetailarray.length() - 1 ; x++){
                    docketNo = docketdetailarray.getJSONObject(x).optString("docketNo");
                    Origin = docketdetailarray.getJSONObject(x).optString("bkgOu");
                    destination = docketdetailarray.getJSONObject(x).optString("dlyOu");
                    PickupDate = docketdetailarray.getJSONObject(x).optString("bkgDt");
                    docketStatus = docketdetailarray.getJSONObject(x).optString("dktStatus");

                    DocketDetail docketDetail = new DocketDetail();

                    docketDetail.setDocketNo(docketNo);
                    docketDetail.setDocketdestination(destination);
                    docketDetail.setdStatus(docketStatus);
                    docketDetail.setPickupDate(PickupDate);
                    docketDetail.setOrigin(Origin);

                    docketDetails.add(docketDetail);
                }

                // A two-element array gives two entries in array order.
                final RecyclerView.Adapter mAdapter = new RefDocketDetailAdapter(getActivity(), docketDetails);

                mRecyclerView.setAdapter(mAdapter);

            } catch (JSONException e) {
                // Entries built before a failing element are dropped, since the adapter is set
                // only after the loop finishes.
                e.printStackTrace();
            }
        }
    }


    private void setReferences() {

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

    }

    private void setClickListeners() {


    }
}

/*
 * Shows the entries of claimarray in a vertical RecyclerView through ClaimHisAdapter, or shows an
 * alert instead when the list is null. Setup happens once per view creation, in inIt, called from
 * onCreateView.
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

import com.selvaro.gaticonsumer.R;
import com.selvaro.gaticonsumer.adapter.ClaimHisAdapter;
import com.selvaro.gaticonsumer.model.Docketnumber;
import com.selvaro.gaticonsumer.utilities.PopUtils;

import java.util.ArrayList;

public class RaiseClaimHistory extends BaseFragment implements View.OnClickListener {

    private View view;
    RecyclerView recyclerView;
    ArrayList<Docketnumber> claimarray;
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_claim_history, container, false);
        inIt();
        return view;
    }

    private void inIt(){
        // Logs the list's string form, or the text null when the list is not set.
        Log.e("complaintarray", ""+claimarray);
        recyclerView = (RecyclerView) view.findViewById(R.id.claimHisRv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);
        // A null list produces the alert and leaves the RecyclerView without an adapter. An empty
        // but non-null list still gets an adapter and shows no rows.
        if (claimarray == null) {
            PopUtils.alertDialog(getContext(),"Claim History is not available",null);
        } else {
            ClaimHisAdapter claimHisAdapter = new ClaimHisAdapter(getContext(), claimarray);
            recyclerView.setAdapter(claimHisAdapter);
        }
    }

    @Override
    public void onClick(View view) {

    }
}

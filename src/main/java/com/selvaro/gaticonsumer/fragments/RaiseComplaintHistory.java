/*
 * Shows the complaint records held in complaintarray in a vertical RecyclerView when the view is
 * created, or an alert if that list is null.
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
import com.selvaro.gaticonsumer.adapter.ComplaintHisAdapter;
import com.selvaro.gaticonsumer.model.Docketnumber;
import com.selvaro.gaticonsumer.utilities.PopUtils;

import java.util.ArrayList;

public class RaiseComplaintHistory extends BaseFragment implements View.OnClickListener {
    private View view;
    RecyclerView recyclerView;
    /**
     * Read only in inIt, so it must be assigned before onCreateView runs for its rows to appear.
     */
    ArrayList<Docketnumber> complaintarray;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_complaint_history, container, false);
        inIt();
        return view;
    }

    private void inIt() {
        Log.e("complaintarray",""+complaintarray);
        recyclerView = (RecyclerView) view.findViewById(R.id.complaintHisRv);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager2);
        // Tells the RecyclerView that changes to the adapter's content do not change its own size.
        recyclerView.setHasFixedSize(true);
        // Only null triggers the alert; an empty list still gets an adapter and shows no rows.
        if(complaintarray==null){
            PopUtils.alertDialog(getContext(),"Complaints History is not available", null);
        }else{
        ComplaintHisAdapter complaintHisAdapter=new ComplaintHisAdapter(getContext(),complaintarray);
        recyclerView.setAdapter(complaintHisAdapter);
        }

    }

    @Override
    public void onClick(View v) {

    }


}

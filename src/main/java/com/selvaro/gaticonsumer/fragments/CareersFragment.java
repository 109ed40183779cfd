/*
 * Builds a careers screen that fills a vertical list from CareerAdapter. On view creation it first
 * reconfigures the HomeActivity header (header shown, actv hidden, title set to the careers
 * string), then initComponents wires the RecyclerView and attaches the adapter. Each header call
 * casts the host to HomeActivity, so the fragment must be shown inside that activity.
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
import com.selvaro.gaticonsumer.adapter.CareerAdapter;

public class CareersFragment extends BaseFragment implements View.OnClickListener{

    private RecyclerView mRecyclerView;
    private View view;

    public static CareersFragment newInstance() {
        return new CareersFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to the container because the returned view is added by the
        // fragment framework; initComponents must run after this assignment since it looks up
        // views in it.
        view = inflater.inflate(R.layout.fragment_careers, container, false);
        ((HomeActivity)getActivity()).FragmentHeaderRl.setVisibility(View.VISIBLE);
        ((HomeActivity)getActivity()).actv.setVisibility(View.GONE);
        ((HomeActivity)getActivity()).mTxtFragmentTitle.setText(R.string.career);
        initComponents();
        return view;
    }

    private void initComponents() {
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        // The layout manager is set before the adapter so items can be laid out once they arrive;
        // setHasFixedSize says adapter changes do not alter the list's own size.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setHasFixedSize(true);
        setReferences();
        setClickListeners();
        getBundleData();
        setAdapter();
    }

    private void getBundleData() {

        Bundle bundle=getArguments();
    }

    private void setClickListeners() {

    }

    private void setReferences() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){

        }
    }

    private void setAdapter() {
        CareerAdapter adapter = new CareerAdapter(getContext());
        mRecyclerView.setAdapter(adapter);
    }
}

/*
 * Shows the apply layout under the career title in the host HomeActivity's header. The setup steps
 * bind nothing and onClick has no cases, so the screen adds no behaviour beyond its layout.
 */
package com.selvaro.gaticonsumer.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selvaro.gaticonsumer.R;
import com.selvaro.gaticonsumer.activites.HomeActivity;

public class JobDescriptionFragment extends BaseFragment implements View.OnClickListener  {

    private View view;


    public static JobDescriptionFragment newInstance() {
        return new JobDescriptionFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The casts assume the host is HomeActivity. The header is shown, the actv view is hidden
        // and the title is set to the career string.
        view = inflater.inflate(R.layout.fragment_apply_layout, container, false);
        ((HomeActivity)getActivity()).FragmentHeaderRl.setVisibility(View.VISIBLE);
        ((HomeActivity)getActivity()).actv.setVisibility(View.GONE);
        ((HomeActivity)getActivity()).mTxtFragmentTitle.setText(R.string.career);
        initComponents();
        return view;
    }

    private void initComponents() {
        setReferences();
        setClickListeners();
        getBundleData();
    }

    private void setReferences() {
    }

    private void setClickListeners() {
    }

    private void getBundleData() {
        getArguments();
    }

    @Override
    public void onClick(View v) {
        // With no cases, any click routed here does nothing.
        switch(v.getId())
        {
        }
    }

  
}

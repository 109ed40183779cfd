/*
 * Shows a bundled PDF asset in a PDFView from the barteksc pdfviewer library, after showing the
 * HomeActivity header and setting its title; it takes no input, and its onClick does nothing with
 * the tapped view.
 */
package com.selvaro.gaticonsumer.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selvaro.gaticonsumer.R;
import com.selvaro.gaticonsumer.activites.HomeActivity;
import com.github.barteksc.pdfviewer.PDFView;

/**
 * Fragment showing the ESS matrix PDF
 */

@SuppressLint("ValidFragment")
public class EssMatrixFragment extends BaseFragment implements View.OnClickListener{


    private View view;

    public EssMatrixFragment() {


    }

    public static EssMatrixFragment newInstance() {

        EssMatrixFragment fragment = new EssMatrixFragment();

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Reuses the terms-and-conditions layout, which must contain a view with id pdfView; the
        // casts below require a HomeActivity host.
        view = inflater.inflate(R.layout.fragment_term_and_condition, container, false);
        ((HomeActivity) getActivity()).FragmentHeaderRl.setVisibility(View.VISIBLE);
        ((HomeActivity) getActivity()).actv.setVisibility(View.GONE);
        ((HomeActivity) getActivity()).mTxtFragmentTitle.setText("ESS_matrix");

        initComponents();


        return view;
    }


    private void initComponents() {
        setReferences();
        setClickListeners();
        getBundleData();
    }

    private void setReferences(){

        PDFView pdfView=(PDFView) view.findViewById(R.id.pdfView);
        // Loads ESS_matrix.pdf from the app's assets folder, so the file name must match the asset
        // exactly.
        pdfView.fromAsset("ESS_matrix.pdf")
                .load();





    }

    private void setClickListeners() {

    }

    private void getBundleData() {

        getArguments();

    }

    @Override
    public void onClick(View view) {

        view.getId();
    }
}

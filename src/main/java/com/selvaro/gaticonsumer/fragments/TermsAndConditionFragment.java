/*
 * Shows a PDF bundled in the app's assets inside a PDFView, under the HomeActivity header titled
 * with the terms-and-conditions string. The fragment has no clicks or arguments that change what
 * it displays.
 */
package com.selvaro.gaticonsumer.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selvaro.gaticonsumer.R;
import com.selvaro.gaticonsumer.activites.HomeActivity;
import com.github.barteksc.pdfviewer.PDFView;

public class TermsAndConditionFragment extends BaseFragment implements View.OnClickListener {
    //---- ViewGroup Variables ---
    private View view;

    //---- View's of this fragment ---
    public static TermsAndConditionFragment newInstance() {
        return new TermsAndConditionFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    //---- Life cycle's ---
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated without attaching it, and the HomeActivity header is set before
        // the PDF starts loading.
        view = inflater.inflate(R.layout.fragment_term_and_condition, container, false);
        ((HomeActivity)getActivity()).FragmentHeaderRl.setVisibility(View.VISIBLE);
        ((HomeActivity)getActivity()).actv.setVisibility(View.GONE);
        ((HomeActivity)getActivity()).mTxtFragmentTitle.setText(R.string.term_and_conditions);


        initComponents();
        return view;
    }

    private void initComponents() {
        setReferences();
        setClickListeners();
        getBundleData();
    }

    // ---  Level up References in this fragment  ---
    private void setReferences() {
        // fromAsset reads the named file from the app's assets folder, and load starts rendering
        // it into this view.
        PDFView pdfView = (PDFView) view.findViewById(R.id.pdfView);
        pdfView.fromAsset("gatiterm.pdf").load();


    }

    // --- Level up click listeners    ---
    private void setClickListeners() {
    }

    //---- Bundle Data for this fragment  ---
    private void getBundleData() {
        // The arguments are fetched and discarded, so nothing from the bundle affects the display.
        getArguments();
    }

    //---- Click listeners for this fragment ---
    @Override
    public void onClick(View view) {
        // The switch has only a default case, so every click is ignored.
        int id = view.getId();
        switch (id) {

            default:

                break;
        }


    }
}

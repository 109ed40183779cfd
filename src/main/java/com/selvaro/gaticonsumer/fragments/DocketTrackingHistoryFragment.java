/*
 * Hosts the history screen: a TabLayout with Docket and Pickup Req tabs above a ViewPager whose
 * pages come from TrackHistoryAdapter. onCreateView sets the HomeActivity header and calls
 * initComponents, where setReferences builds the tabs and the adapter and links the two widgets
 * both ways. The click and argument hooks hold no logic.
 */
package com.selvaro.gaticonsumer.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selvaro.gaticonsumer.R;
import com.selvaro.gaticonsumer.activites.HomeActivity;
import com.selvaro.gaticonsumer.adapter.TrackHistoryAdapter;

public class DocketTrackingHistoryFragment extends BaseFragment implements View.OnClickListener{
    private View view;
    private TabLayout mtablayout;
    private ViewPager mviewPager ;
    public static DocketTrackingHistoryFragment newInstance() {

        return new DocketTrackingHistoryFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_history, container, false);
        ((HomeActivity) getActivity()).FragmentHeaderRl.setVisibility(View.VISIBLE);
        ((HomeActivity) getActivity()).actv.setVisibility(View.GONE);
        ((HomeActivity) getActivity()).mTxtFragmentTitle.setText("History");
        initComponents();
        return view;
    }
    private void initComponents() {

        setReferences();

        /*to set click listeners */
        setClickListeners();

        /*get bundle data*/
        getBundleData();


    }

    private void setReferences() {

        mtablayout=(TabLayout)view.findViewById(R.id.trackhistorytablayout);
        mviewPager=(ViewPager)view.findViewById(R.id.trackhistoryviewpager);


        TabLayout.Tab docketTab ;
        docketTab =mtablayout.newTab();
        docketTab.setText("Docket");
        mtablayout.addTab(docketTab);
        mtablayout.getTabAt(0);

        TabLayout.Tab pickupTab ;
        pickupTab=mtablayout.newTab();
        // The newline splits this tab's label across two lines.
        pickupTab.setText("Pickup\nReq");
        mtablayout.addTab(pickupTab);
        mtablayout.getTabAt(1);



        // The tabs must be added before this line, since the adapter is given the tab count, here
        // 2, as its page count.
        TrackHistoryAdapter pageradapter=new TrackHistoryAdapter(getActivity(), getChildFragmentManager(),mtablayout.getTabCount());
        mviewPager.setAdapter(pageradapter);
        // Page swipes update the selected tab through this listener, and the tab listener below
        // moves the pager when a tab is tapped, keeping both in step.
        mviewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mtablayout));
        mtablayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mviewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    private void setClickListeners() {
    }

    private void getBundleData() {
        getArguments();
    }

    @Override
    public void onClick(View v) {



    }
}

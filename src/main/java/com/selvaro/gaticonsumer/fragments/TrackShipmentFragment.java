/*
 * Builds a tracking screen of three tabs backed by a ViewPager. The adapter is given the tab count
 * and a child fragment manager. Listeners in both directions keep the selected tab and the visible
 * page in step. It shows the home activity's header with the tracking title, hiding actv.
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
import com.selvaro.gaticonsumer.adapter.TrackShipmentAdapter;

/**
 * Use the {@link TrackShipmentFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class TrackShipmentFragment extends BaseFragment implements View.OnClickListener {

    private View view;
    private TabLayout mtablayout;
    private ViewPager mviewPager;

    public static TrackShipmentFragment newInstance() {
       return new TrackShipmentFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The casts below need this fragment to be hosted by HomeActivity, or a ClassCastException
        // is thrown.
        view = inflater.inflate(R.layout.fragment_track_shipment, container, false);
        ((HomeActivity)getActivity()).FragmentHeaderRl.setVisibility(View.VISIBLE);
        ((HomeActivity)getActivity()).actv.setVisibility(View.GONE);
        ((HomeActivity)getActivity()).mTxtFragmentTitle.setText(R.string.trackshipment);
        initComponents();

        return view;
    }

    private void initComponents() {
        setReferences();
        setClickListeners();
        getBundleData();
    }

    private void setReferences() {
        mtablayout = view.findViewById(R.id.tracktablayout);
        mviewPager = view.findViewById(R.id.trackviewpager);

        // The order of adding sets each tab's position, and the page index follows it: status 0,
        // SMS 1, email 2.
        mtablayout.addTab(mtablayout.newTab().setText("status online"));
        mtablayout.getTabAt(0);

        mtablayout.addTab(mtablayout.newTab().setText("sms alerts"));
        mtablayout.getTabAt(1);

        mtablayout.addTab(mtablayout.newTab().setText("email alerts"));
        mtablayout.getTabAt(2);

        // The adapter is built after all tabs are added, so getTabCount() gives 3 here.
        final TrackShipmentAdapter trackShipmentAdapter = new TrackShipmentAdapter(getActivity(), getChildFragmentManager(), mtablayout.getTabCount());
        mviewPager.setAdapter(trackShipmentAdapter);
        // Swiping pages updates the selected tab.
        mviewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mtablayout));
        mtablayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Selecting a tab moves the pager to the page at that tab's position.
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
    private void getBundleData() {
        getArguments();
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    private void setClickListeners() {

    }


}

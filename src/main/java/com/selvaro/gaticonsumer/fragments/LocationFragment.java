/*
 * Hosts a two-tab locator screen, with By Location and By Pincode tabs, whose pages
 * LocationAdapter supplies to a ViewPager. Tabs and pager stay in step both ways. Swiping the
 * pager selects the matching tab through TabLayoutOnPageChangeListener, and selecting a tab moves
 * the pager through the tab-selected listener.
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
import com.selvaro.gaticonsumer.adapter.LocationAdapter;

public class LocationFragment extends BaseFragment implements View.OnClickListener {
    private View view;
    private ViewPager mviewPager;
    private TabLayout mtablayout;

    public static LocationFragment newInstance() {
        return new LocationFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The casts assume the host is HomeActivity. The header is shown, the actv view is hidden
        // and the title is set to the locate string.
        view = inflater.inflate(R.layout.fragment_location, container, false);
        ((HomeActivity)getActivity()).FragmentHeaderRl.setVisibility(View.VISIBLE);
        ((HomeActivity)getActivity()).actv.setVisibility(View.GONE);
        ((HomeActivity)getActivity()).mTxtFragmentTitle.setText(R.string.locatefind);
        initComponents();
        return view;
    }

    private void initComponents() {
        setReferences();
        setClickListeners();
        getBundleData();
    }

    private void setReferences() {
        mtablayout=(TabLayout)view.findViewById(R.id.locatetablayout);
        mviewPager=(ViewPager)view.findViewById(R.id.locateviewpager);

        TabLayout.Tab fisttab=mtablayout.newTab();
        fisttab.setText("By Location");
        mtablayout.addTab(fisttab);
        mtablayout.getTabAt(0);

        TabLayout.Tab sectab=mtablayout.newTab();
        sectab.setText("By Pincode");
        mtablayout.addTab(sectab);
        mtablayout.getTabAt(1);

        // Both tabs are added above, so getTabCount passes 2 to the adapter. The count is read
        // only once, here, so it reflects only the tabs added before this line.
        final LocationAdapter adapter=new LocationAdapter(getActivity(),getChildFragmentManager(),mtablayout.getTabCount());
        mviewPager.setAdapter(adapter);
        mviewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mtablayout));
        // Only selecting a tab moves the pager. Unselect and reselect do nothing, so tapping the
        // current tab again leaves the page unchanged.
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
        switch(v.getId())
        {
        }
    }

  

}

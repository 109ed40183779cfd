/*
 * Hosts a two-tab pager inside HomeActivity: onCreateView inflates the layout, shows the
 * activity's shared header titled raiseview and hides its actv view, then initComponents wires the
 * tabs. setReferences adds a "view" tab and a "raise" tab, gives a ViewAdapter the tab count, and
 * links the pager and the tab strip in both directions so the selected tab and the visible page
 * stay in step.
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
import com.selvaro.gaticonsumer.adapter.ViewAdapter;

public class RaiseViewFragment extends BaseFragment implements View.OnClickListener {

    private View view;
    private TabLayout mtablayout;
    private ViewPager mviewPager;

    public static RaiseViewFragment newInstance() {
        return new RaiseViewFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The casts throw ClassCastException unless the host activity is HomeActivity.
        view = inflater.inflate(R.layout.fragment_raiseview_fragment, container, false);
        ((HomeActivity) getActivity()).FragmentHeaderRl.setVisibility(View.VISIBLE);
        ((HomeActivity) getActivity()).actv.setVisibility(View.GONE);
        ((HomeActivity) getActivity()).mTxtFragmentTitle.setText(R.string.raiseview);
        initComponents();
        return view;
    }

    private void initComponents() {
        // This has to run after inflation, because setReferences looks up its views inside view.
        setReferences();
        setClickListeners();
        getBundleData();
    }

    private void setReferences() {
        mtablayout = (TabLayout) view.findViewById(R.id.raisetablayout);
        mviewPager = (ViewPager)view.findViewById(R.id.raiseviewpager);

        // Tabs take positions in the order they are added, so "view" is 0 and "raise" is 1.
        TabLayout.Tab FirstTab = mtablayout.newTab();
        FirstTab.setText("view");
        mtablayout.addTab(FirstTab);
        TabLayout.Tab tabFirst = mtablayout.getTabAt(0);

        TabLayout.Tab SecondTab = mtablayout.newTab();
        SecondTab.setText("raise");
        mtablayout.addTab(SecondTab);
        TabLayout.Tab tabSecond = mtablayout.getTabAt(1);

        // Both tabs exist by this point, so the count passed to the adapter is 2.
        ViewAdapter pagerAdapter = new ViewAdapter(getActivity(),getChildFragmentManager(),mtablayout.getTabCount());
        mviewPager.setAdapter(pagerAdapter);

        // Swiping updates the selected tab through this listener, and the tab listener below does
        // the reverse, so a tap on "raise" shows page 1.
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
        Bundle bundle = getArguments();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            default:
                break;

        }
    }
}

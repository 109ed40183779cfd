/*
 * Supplies pages for a ViewPager through FragmentStatePagerAdapter, with the page count fixed by
 * the value passed to the constructor.
 */
package com.selvaro.gaticonsumer.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.selvaro.gaticonsumer.fragments.DocketHistoryFragment;

public class TrackHistoryAdapter extends FragmentStatePagerAdapter {
   Context context;
   private int mNumberoftabs;
    public TrackHistoryAdapter(Context context, FragmentManager fm, int NumberoftabsTotal) {
        super(fm);
        this.context=context;
        this.mNumberoftabs=NumberoftabsTotal;
    }

    @Override
    public Fragment getItem(int position) {
        // Only position 0 maps to a page, a new DocketHistoryFragment; every other position
        // returns null.
        switch (position){
            case 0:
                DocketHistoryFragment historyFragment= new DocketHistoryFragment();
                return historyFragment;

        }
        return null;
    }

    @Override
    public int getCount() {
        return mNumberoftabs;
    }
}

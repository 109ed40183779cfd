package com.selvaro.gaticonsumer.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;

import com.selvaro.gaticonsumer.R;
import com.selvaro.gaticonsumer.fragments.RateFragment;
import com.selvaro.gaticonsumer.fragments.TimeFragment;

/**
 * Supplies the two tabs of a time and rate pager, creating a TimeFragment for page 0 and a
 * RateFragment for page 1. As a FragmentStatePagerAdapter it lets the manager save and destroy
 * off-screen pages and ask getItem again for a new instance. It also holds a static helper that
 * swaps the fragment in the activity's container.
 */
public class TimeRateAdapter extends FragmentStatePagerAdapter {
    Context context;
    /**
     * Page count reported to the pager, taken as given from the caller.
     */
    private int mNumberoftabs;

    public TimeRateAdapter(Context context, FragmentManager fm, int numberoftabs) {
        super(fm);
        this.context=context;
        this.mNumberoftabs=numberoftabs;
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment is built on each call, so no state is shared between instances of a page
        // beyond what the manager restores; positions other than 0 and 1 yield no fragment.
        switch (position){
            case 0:
                return new TimeFragment();
            case 1:
                return new RateFragment();
            default:return null;

        }
    }

    @Override
    public int getCount() {
        return mNumberoftabs;
    }
    /**
     * Replaces the fragment in R.id.container, sets any arguments before commit, and adds a
     * back-stack entry only for a non-null title.
     */
    public static void navigateFragment(Fragment fragmentThatNeedsToBeOpen, String title, Bundle bundle, FragmentActivity activity) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.container, fragmentThatNeedsToBeOpen, title);

        if (bundle != null)
            fragmentThatNeedsToBeOpen.setArguments(bundle);
        if (title != null)
            transaction.addToBackStack(title);
        transaction.commit();
    }
}

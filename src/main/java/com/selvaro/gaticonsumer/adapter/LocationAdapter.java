/*
 * Provides the pages of a tabbed ViewPager: position 0 builds a ByLocationFragment and position 1
 * a ByPincodeFragment. The page count comes from the caller rather than from the cases. The static
 * navigateFragment helper replaces the R.id.container fragment in the activity's support fragment
 * manager, optionally sets arguments, and pushes the change to the back stack under the tag.
 */
package com.selvaro.gaticonsumer.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;

import com.selvaro.gaticonsumer.R;
import com.selvaro.gaticonsumer.fragments.ByLocationFragment;
import com.selvaro.gaticonsumer.fragments.ByPincodeFragment;

public class LocationAdapter  extends FragmentStatePagerAdapter {
    /**
     * Set once in the constructor and returned by getCount, independent of how many positions
     * getItem handles.
     */
    private int mNumberoftabs;
    Context context;
    public LocationAdapter(Context context, FragmentManager fm, int numitem) {
        super(fm);
        this.context = context;
        this.mNumberoftabs = numitem;
    }

    @Override
    public Fragment getItem(int position) {
        // A fresh fragment is created on each call; the state-saving base class asks again only
        // when a page must be rebuilt.
        switch (position){
            case 0:
                ByLocationFragment byLocationFragment = new ByLocationFragment();
                return byLocationFragment;
            case 1:
                ByPincodeFragment byPincodeFragment = new ByPincodeFragment();
                return byPincodeFragment;
        }
        return null;
    }

    @Override
    public int getCount() {
        return mNumberoftabs;
    }

    /**
     * Same steps as ClaimImagesAdapter.navigateFragment: replace in R.id.container, attach a
     * non-null bundle before commit, add to the back stack only for a non-null tag, then schedule
     * the commit.
     */
    public static void navigateFragment(Fragment fragment, String tag, Bundle bundle, FragmentActivity context) {
        FragmentTransaction transaction = context.getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.container, fragment, tag);
        if (bundle != null){
            fragment.setArguments(bundle);
        }
        if (tag != null){
            transaction.addToBackStack(tag);
        }
        transaction.commit();
    }
}

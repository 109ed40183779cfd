/*
 * Supplies two pages for a ViewPager through FragmentStatePagerAdapter, with the page count taken
 * from the constructor argument. Its static navigateFragment swaps a fragment into the activity's
 * container.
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
import com.selvaro.gaticonsumer.fragments.RaiseFragmnet;
import com.selvaro.gaticonsumer.fragments.ViewFragment;

public class ViewAdapter extends FragmentStatePagerAdapter {
   Context context;
   private int mNumberoftabs;
    public ViewAdapter(Context context, FragmentManager fm, int NumberoftabsTotal) {
        super(fm);
        this.context=context;
        this.mNumberoftabs=NumberoftabsTotal;
    }

    @Override
    public Fragment getItem(int position) {
        // Position 0 builds a new ViewFragment and position 1 a new RaiseFragmnet; any other
        // position returns null.
        switch (position){
            case 0:
                ViewFragment viewFragment= new ViewFragment();
                return viewFragment;
            case 1:
                RaiseFragmnet raiseFragmnet= new RaiseFragmnet();
                return raiseFragmnet;
        }
        return null;
    }

    @Override
    public int getCount() {
        return mNumberoftabs;
    }
    /**
     * Replaces the content of R.id.container, attaching a non-null bundle as arguments and adding
     * a back-stack entry only for a non-null tag.
     */
    public static void navigateFragment(Fragment f, String strTag, Bundle bundle, FragmentActivity activity)
    {
        FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.container, f, strTag);
        if(bundle!=null)
        {
            f.setArguments(bundle);
        }
        if (strTag != null)
        {
            fragmentTransaction.addToBackStack(strTag);
        }
        fragmentTransaction.commit();
    }
}

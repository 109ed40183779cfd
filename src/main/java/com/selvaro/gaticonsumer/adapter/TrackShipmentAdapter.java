/*
 * Supplies up to three tracking pages for a ViewPager through FragmentStatePagerAdapter, with the
 * page count taken from the constructor argument rather than from the cases below. Its static
 * navigateFragment swaps a fragment into the activity's container outside the pager.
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
import com.selvaro.gaticonsumer.fragments.EmailAlertFragment;
import com.selvaro.gaticonsumer.fragments.SmsAlertFragment;
import com.selvaro.gaticonsumer.fragments.StatusOnlineFragment;

public class TrackShipmentAdapter extends FragmentStatePagerAdapter {
   Context context;
   private int mNumberoftabs;
    public TrackShipmentAdapter(Context context, FragmentManager fm, int NumberoftabsTotal) {
        super(fm);
        this.context=context;
        this.mNumberoftabs=NumberoftabsTotal;
    }

    @Override
    public Fragment getItem(int position) {
        // Positions 0, 1 and 2 each build a new fragment on every call; any other position returns
        // null.
        switch (position){
            case 0:
                StatusOnlineFragment statusOnlineFragment= new StatusOnlineFragment();
                return statusOnlineFragment;
            case 1:
                SmsAlertFragment smsAlertFragment= new SmsAlertFragment();
                return smsAlertFragment;
            case 2:
                EmailAlertFragment emailAlertFragment= new EmailAlertFragment();
                return emailAlertFragment;
        }
        return null;
    }

    @Override
    public int getCount() {
        return mNumberoftabs;
    }
    /**
     * Replaces the content of R.id.container under the given tag, sets the bundle as arguments
     * before commit when present, and adds a back-stack entry named by the tag only when the tag
     * is non-null.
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

/*
 * Gives the app's fragments shared setup and helpers: onCreate fetches the analytics instance and
 * reads the stored name, email and mobile number into protected fields. A single tracked progress
 * dialog can be shown and hidden, and a static navigation call passes through to HomeActivity.
 * Subclasses must call super.onCreate before they read the user fields.
 */
package com.selvaro.gaticonsumer.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.selvaro.gaticonsumer.R;
import com.selvaro.gaticonsumer.activites.HomeActivity;
import com.selvaro.gaticonsumer.utilities.Utility;
import com.google.firebase.analytics.FirebaseAnalytics;

public class BaseFragment extends Fragment {
    protected FirebaseAnalytics mFirebaseAnalytics;
    /**
     * The empty strings hold only until onCreate replaces them with the values stored under
     * FULLNAME, EMAIL and MOBILE_NUMBER.
     */
    protected String userName = "", userEmail = "", userMobile = "";
    /**
     * This field tracks one dialog; a new show replaces it and hide sets it back to null.
     */
    private ProgressDialog mProgressDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
        userName = Utility.getSharedPrefStringData(getActivity(), "FULLNAME");
        userEmail = Utility.getSharedPrefStringData(getActivity(), "EMAIL");
        userMobile = Utility.getSharedPrefStringData(getActivity(), "MOBILE_NUMBER");
    }

    public void showLoadingDialog(String message, boolean cancelable) {
        try {
            // Dismissing the old dialog first keeps a second call from leaving an earlier one on
            // screen with no reference left to close it.
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
            mProgressDialog = new ProgressDialog(getContext(), R.style.progressDialoggrocery);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setMessage(message);
            mProgressDialog.setCancelable(cancelable);
            mProgressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void hideLoadingDialog(Context context) {
        try {
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
            // The field is also cleared in the catch, so the next show starts fresh even if
            // dismiss fails.
            mProgressDialog = null;
        } catch (Exception e) {
            mProgressDialog = null;
        }
    }

    public static void navigateFragment(Fragment fragment, String tags, Bundle bundle, FragmentActivity activity) {
        HomeActivity.navigateFragment(fragment, tags, bundle, activity);
    }

}

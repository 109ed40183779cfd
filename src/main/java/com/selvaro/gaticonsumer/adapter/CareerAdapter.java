/*
 * Fills a RecyclerView with a fixed six rows from item_career_layout, with no per-row data.
 * Tapping a row's R.id.view text opens JobDescriptionFragment in R.id.container through
 * navigateFragment. The swap goes on the back stack, so Back returns to the list.
 */
package com.selvaro.gaticonsumer.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvaro.gaticonsumer.R;
import com.selvaro.gaticonsumer.fragments.JobDescriptionFragment;

public class CareerAdapter extends RecyclerView.Adapter<CareerAdapter.MyHolder> {
    Context context;
    TextView viewTxt, buttonapply;

    public CareerAdapter(Context context) {
        this.context = context;
    }



    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_career_layout, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // The row count is a constant, not derived from any list.
        return 6;
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        public MyHolder(View itemView) {
            super(itemView);
            buttonapply = itemView.findViewById(R.id.applybtn);
            viewTxt = itemView.findViewById(R.id.view);

            // The listener is set once, when the holder is created, because every row opens the
            // same screen and nothing depends on position.
            viewTxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The cast requires the adapter's context to be a FragmentActivity.
                    navigateFragment(JobDescriptionFragment.newInstance(), "APPLYFRAGMENT",null, (FragmentActivity) context);
                }
            });

        }
    }


    /**
     * Replaces the fragment in R.id.container and sets its arguments before commit. A non-null tag
     * also names the back-stack entry that Back pops.
     */
    public static void navigateFragment(Fragment fragment, String replaceTag, Bundle extras, FragmentActivity activity) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.container, fragment, replaceTag);
        if (extras != null) {
            fragment.setArguments(extras);
        }
        if (replaceTag != null) {
            transaction.addToBackStack(replaceTag);
        }
        transaction.commit();
    }
}

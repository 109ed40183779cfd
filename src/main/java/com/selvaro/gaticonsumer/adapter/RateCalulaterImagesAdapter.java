/*
 * Shows a grid of tool tiles, each with an image and a title, and turns a tap on a tile's image
 * into an action chosen by its title. The action is either opening a link through HomeActivity or
 * replacing the fragment in the activity's container with the rate calculator, docket history or
 * location screen. Any title without a match shows a short toast. Screen changes go through
 * navigateFragment, which needs the adapter's context to be a FragmentActivity.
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
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.selvaro.gaticonsumer.R;
import com.selvaro.gaticonsumer.activites.HomeActivity;
import com.selvaro.gaticonsumer.fragments.DocketHistoryFragment;
import com.selvaro.gaticonsumer.fragments.LocationFragment;
import com.selvaro.gaticonsumer.fragments.RateCalculateFragment;
import com.selvaro.gaticonsumer.model.Ratecalculate;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class RateCalulaterImagesAdapter extends RecyclerView.Adapter<RateCalulaterImagesAdapter.MyHolder> {
    /**
     * Tiles in display order; each Ratecalculate supplies one or two image sources, a title and a
     * link.
     */
    private ArrayList<Ratecalculate>ratecalculateArrayList;
    Context context;


    /**
     * The context is later cast to FragmentActivity for fragment navigation, so it must be an
     * activity of that type, not an application context.
     */
    public RateCalulaterImagesAdapter(Context context, ArrayList<Ratecalculate> ratecalculateArrayList) {
        this.context=context;
        this.ratecalculateArrayList = ratecalculateArrayList;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_image_layout,parent,false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        final  Ratecalculate ratecalculate=ratecalculateArrayList.get(position);
        String url=ratecalculate.getImageurl();

        // Prefers the image address and falls back to the second image field only when the address
        // is null or empty; for example, a tile with an empty address but an image value loads the
        // latter.
        if (url != null && !url.isEmpty()) {
            Picasso.with(context).load(ratecalculate.getImageurl()).placeholder(R.drawable.placeholder).into(holder.mscrollImage);
        }
        else{
            Picasso.with(context).load(ratecalculate.getImage()).placeholder(R.drawable.placeholder).into(holder.mscrollImage);

        }

        // Titles can carry the HTML entity for an ampersand, so it is turned back into a plain '&'
        // for display and matching: "Docket &#038; Pickup Request History" becomes "Docket &
        // Pickup Request History" and then hits the docket history case. Other entities are left
        // as they are.
        final String title=ratecalculate.getTitle().replace("&#038;","&");
        holder.mscrollTitle.setText(title);
        holder.mscrollImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The match is on the exact displayed text, including case and spacing, so any
                // change in the tile titles silently falls through to the default toast.
                switch (title){
                    case "Download GST Invoice":
                        HomeActivity.goToUrl(context,ratecalculate.getLink(),true);
                        break;
                    // Two different titles lead to the same rate calculator screen, and both push
                    // it under the same back-stack name.
                    case "Transit Time & Rate Calculator":
                        // Each tap builds a fresh fragment instance and commits a new replace
                        // transaction.
                        navigateFragment(RateCalculateFragment.newInstance(), "RATECALCULATEFRAGMENT", null, (FragmentActivity) context);
                        break;
                    case "Rate Calculator":
                        navigateFragment(RateCalculateFragment.newInstance(), "RATECALCULATEFRAGMENT", null, (FragmentActivity) context);
                        break;
                    case "Docket & Pickup Request History":
                        navigateFragment(DocketHistoryFragment.newInstance(), "DOCKETHISTORY", null, (FragmentActivity) context);
                        break;
                    case "Locate/Find us":
                        navigateFragment(LocationFragment.newInstance(), "LOCATIONFRAGMENT", null, (FragmentActivity) context);
                        break;
                    // Any unrecognised title only shows a short message and leaves the current
                    // screen as it is.
                    default:
                        Toast.makeText(context,"Will Be Updated Soon..", Toast.LENGTH_SHORT).show();
                        break;

                }
            }

        });

    }

    @Override
    public int getItemCount() {
        return ratecalculateArrayList.size();
    }
    public class MyHolder extends RecyclerView.ViewHolder{
        ImageView mscrollImage;
        TextView mscrollTitle;
        public MyHolder(View itemView) {
            super(itemView);

            mscrollImage=(ImageView)itemView.findViewById(R.id.scrollimageview);
            mscrollTitle=(TextView)itemView.findViewById(R.id.scrollImageTitle);




        }

    }
    /**
     * Swaps the fragment in R.id.container for the one given, tagged and, when the title is
     * non-null, named on the back stack, so Back restores the prior screen. Arguments, when given,
     * are attached before the commit so the new fragment sees them on creation.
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

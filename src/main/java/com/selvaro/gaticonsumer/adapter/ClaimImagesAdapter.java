/*
 * Shows claim-related tiles as images with titles in a RecyclerView and turns a tap on a tile into
 * fragment navigation. onBindViewHolder picks the image source, decodes the title and attaches a
 * click listener that switches on that title. Three known titles lead to the static
 * navigateFragment helper, which swaps a fragment into R.id.container and records it on the back
 * stack. Any other title shows a toast. Taps cast the constructor's Context to FragmentActivity,
 * so the adapter must be built with an activity of that type.
 */
package com.selvaro.gaticonsumer.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.selvaro.gaticonsumer.R;
import com.selvaro.gaticonsumer.fragments.FeedbackFragment;
import com.selvaro.gaticonsumer.fragments.RaiseClaimFragment;
import com.selvaro.gaticonsumer.fragments.RaiseViewFragment;
import com.selvaro.gaticonsumer.model.Claims;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ClaimImagesAdapter extends RecyclerView.Adapter<ClaimImagesAdapter.MyHolder> {
    Context context;
    /**
     * The caller's list is stored by reference, so getItemCount and binding always read its
     * current contents.
     */
    private ArrayList<Claims> claimsArrayList;

    public ClaimImagesAdapter(Context context, ArrayList<Claims> claimsArrayList) {
        this.context = context;
        this.claimsArrayList = claimsArrayList;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attach=false gives the row the parent's layout params while
        // leaving it to RecyclerView to add the view.
        View view = LayoutInflater.from(context).inflate(R.layout.item_image_layout, parent, false);
        MyHolder myHolder = new MyHolder(view);
        return myHolder;
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        Claims claimsObj = claimsArrayList.get(position);
        // A non-null, non-empty URL wins; otherwise the tile falls back to getImage. For example,
        // an imageurl of "" loads getImage instead.
        if (claimsObj.getImageurl() == null || claimsObj.getImageurl().isEmpty()) {
            // The placeholder drawable stays visible until Picasso finishes loading into the
            // recycled ImageView.
            Picasso.with(context).load(claimsObj.getImage()).placeholder(R.drawable.placeholder).into(holder.mscrollImage);
        } else {
            Picasso.with(context).load(claimsObj.getImageurl()).placeholder(R.drawable.placeholder).into(holder.mscrollImage);
        }
        // The title is decoded once here, so the label and the click switch see the same text. For
        // example, "A &#038; B" becomes "A & B".
        final String title = claimsObj.getTitle().replace("&#038;", "&");
        holder.mscrollTitle.setText(title);
        // A new listener is set on every bind, replacing the one from the row's earlier item, so a
        // recycled holder never navigates using a stale title.
        holder.mscrollImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Matching is exact and case-sensitive, so "raise claim" falls through to the
                // toast.
                switch (title) {
                    case "Feedback":
                        // Each tag doubles as the fragment tag and the back stack entry name.
                        ClaimImagesAdapter.navigateFragment(FeedbackFragment.newInstance(), "FEEDBACKFRAGMENT", null, (FragmentActivity) context);
                        break;
                    case "Raise Claim":
                        ClaimImagesAdapter.navigateFragment(RaiseClaimFragment.newInstance(), "RISECLAIMFRAGMENT", null, (FragmentActivity) context);
                        break;
                    case "Raise Complaint":
                        ClaimImagesAdapter.navigateFragment(RaiseViewFragment.newInstance(), "RAISEVIEWREQUEST", null, (FragmentActivity) context);
                        break;
                    default:
                        Toast.makeText(context, "Will Be Updated Soon..", Toast.LENGTH_SHORT).show();
                        break;

                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return claimsArrayList.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        ImageView mscrollImage;
        TextView mscrollTitle;

        public MyHolder(View itemView) {
            super(itemView);
            mscrollImage = (ImageView) itemView.findViewById(R.id.scrollimageview);
            mscrollTitle = (TextView) itemView.findViewById(R.id.scrollImageTitle);
        }
    }

    /**
     * Replaces whatever sits in R.id.container with the given fragment, optionally attaches
     * arguments, and pushes the change onto the back stack when a tag is given; callers in this
     * file always pass a null bundle.
     */
    public static void navigateFragment(Fragment fragment, String tag, Bundle bundle, FragmentActivity context) {
        FragmentTransaction transaction = context.getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.container, fragment, tag);
        if (bundle != null) {
            // The fragment is not yet added at this point, so its arguments can still be set
            // before the transaction runs.
            fragment.setArguments(bundle);
        }
        if (tag != null) {
            // With a tag, Back pops this replacement and restores the previous fragment; a null
            // tag leaves no back stack entry.
            transaction.addToBackStack(tag);
        }
        // commit schedules the transaction rather than running it immediately.
        transaction.commit();
    }
}

/*
 * Fills a RecyclerView with Icons entries, where each row shows an image loaded by Picasso and its
 * title, and tapping the image opens the entry's link through HomeActivity.goToUrl. Each holder
 * looks up its views once. Binding then sets the image, title and click target for whichever entry
 * the recycled holder now shows. navigateFragment offers the same fragment swap into
 * R.id.container as BannerAdapter.navigateFragment.
 */
package com.selvaro.gaticonsumer.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvaro.gaticonsumer.R;
import com.selvaro.gaticonsumer.activites.HomeActivity;
import com.selvaro.gaticonsumer.model.Icons;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class BusinessImagesAdapter extends RecyclerView.Adapter<BusinessImagesAdapter.MyHolder> {
    Context context;
    /**
     * Row data; its size is the row count, and each index is one Icons entry.
     */
    private ArrayList<Icons> iconsArrayList;

    public BusinessImagesAdapter(Context context, ArrayList<Icons> iconsArrayList) {
        this.context = context;
        this.iconsArrayList = iconsArrayList;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent for its layout parameters but not attached, because
        // RecyclerView attaches rows itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_layout_four_image,parent,false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        // Declared final so the click listener below can capture this row's entry.
        final Icons icons = iconsArrayList.get(position);

        Picasso.with(context).load(icons.getImageurl()).placeholder(R.drawable.placeholder).into(holder.mscrollImage);

        holder.mscrollTitle.setText(icons.getTitle());

        Log.e("title", icons.getTitle() + "");

        // Each bind sets a new listener that replaces the one from the holder's previous entry, so
        // a recycled row opens its current link. Only the image takes taps, not the title.
        holder.mscrollImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HomeActivity.goToUrl(context,icons.getLink(),false);
            }
        });


    }

    @Override
    public int getItemCount() {
        return iconsArrayList.size();
    }

    /**
     * Caches the row's image and title views so that binding does not search the layout again.
     */
    public class MyHolder extends RecyclerView.ViewHolder {
        ImageView mscrollImage;
        TextView mscrollTitle;

        public MyHolder(View itemView) {
            super(itemView);
            mscrollImage = itemView.findViewById(R.id.scrollimageview1);
            mscrollTitle = itemView.findViewById(R.id.scrollImageTitle1);
        }
    }


    /**
     * Swaps the given fragment into R.id.container and sets its arguments before commit. When a
     * tag is given, the transaction also goes on the back stack under that tag.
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

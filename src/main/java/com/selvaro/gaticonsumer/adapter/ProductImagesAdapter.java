/*
 * Shows popular products as a RecyclerView of image-and-title cards, where tapping a card's image
 * opens that product's link through HomeActivity. Each Popularproducts entry supplies an image
 * address, a title and a link. The class also carries a static helper that swaps the fragment in
 * the activity's container.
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

import com.selvaro.gaticonsumer.R;
import com.selvaro.gaticonsumer.activites.HomeActivity;
import com.selvaro.gaticonsumer.model.Popularproducts;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ProductImagesAdapter extends RecyclerView.Adapter<ProductImagesAdapter.MyHolder> {
    /**
     * Products in display order; the item count and each row's data come straight from this list.
     */
    private ArrayList<Popularproducts>popularproductsArrayList;

    Context context;
    public ProductImagesAdapter(Context context, ArrayList<Popularproducts> popularproductsArrayList){
        this.context=context;
        this.popularproductsArrayList = popularproductsArrayList;

    }
    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_popularprduct_layout,parent,false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        // final so the click listener made below can read this row's product when the tap happens.
        final Popularproducts popularproducts=popularproductsArrayList.get(position);
        // Picasso loads into the recycled ImageView, so a new bind replaces any image still
        // pending for the row's previous product.
        Picasso.with(context).load(popularproducts.getImageurl()).placeholder(R.drawable.placeholder).into(holder.mscrollImage);
        holder.mscrollTitle.setText(popularproducts.getTitle());
        // A new listener is set on every bind, replacing the one from the row's previous product
        // so the tap always opens the current link.
        holder.mscrollImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HomeActivity.goToUrl(context,popularproducts.getLink(),false);
            }
        });

    }

    @Override
    public int getItemCount() {
        return popularproductsArrayList.size();
    }
    public class MyHolder extends RecyclerView.ViewHolder{
        ImageView mscrollImage;
        TextView mscrollTitle;

        public MyHolder(View itemView) {
            super(itemView);

            mscrollImage=(ImageView)itemView.findViewById(R.id.scrollimageview2);
            mscrollTitle=(TextView)itemView.findViewById(R.id.scrollImageTitle2);

        }
    }
    /**
     * Replaces whatever fragment sits in R.id.container with the given one, tagged with title.
     * Arguments are set before commit, so the fragment has them when it starts. A non-null title
     * also names a back-stack entry, so Back returns to the previous fragment; with a null title
     * no entry is added.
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

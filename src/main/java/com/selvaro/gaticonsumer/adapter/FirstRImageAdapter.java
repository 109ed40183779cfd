/*
 * Shows shipment-related tiles as images with titles and routes a tap on a tile to a screen chosen
 * by its title. The binding logic mirrors ClaimImagesAdapter, but navigation goes through
 * HomeActivity.navigateFragment instead of a local helper. The raw title is used without decoding.
 * Titles that match no case produce a toast. Taps cast the constructor's Context to
 * FragmentActivity, so the adapter must be built with such an activity.
 */
package com.selvaro.gaticonsumer.adapter;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.selvaro.gaticonsumer.R;
import com.selvaro.gaticonsumer.activites.HomeActivity;
import com.selvaro.gaticonsumer.fragments.BusinessEnquiryFragment;
import com.selvaro.gaticonsumer.fragments.RaisePickupRequestFragment;
import com.selvaro.gaticonsumer.fragments.TrackShipmentFragment;
import com.selvaro.gaticonsumer.model.Trackshipment;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class FirstRImageAdapter  extends  RecyclerView.Adapter<FirstRImageAdapter.MyHolder>{
    Context context;
    /**
     * The caller's list is kept by reference; binding and item count read its current contents.
     */
    private ArrayList<Trackshipment> trackshipmentArrayList;
    public FirstRImageAdapter(Context context, ArrayList<Trackshipment> trackshipmentArrayList) {
        this.context = context;
        this.trackshipmentArrayList = trackshipmentArrayList;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Reuses item_image_layout, so the holder looks up the same scrollimageview and
        // scrollImageTitle ids as ClaimImagesAdapter.
        View view = LayoutInflater.from(context).inflate(R.layout.item_image_layout, parent, false);
        MyHolder myHolder = new MyHolder(view);
        return myHolder;
    }

    @Override
    public void onBindViewHolder( MyHolder holder, int position) {
        final Trackshipment trackshipmentObj = trackshipmentArrayList.get(position);
        // A non-null, non-empty URL is loaded; otherwise getImage is used. For example, an
        // imageurl of null or "" falls back to getImage.
        if (trackshipmentObj.getImageurl() == null || trackshipmentObj.getImageurl().isEmpty()) {
            Picasso.with(context).load(trackshipmentObj.getImage()).placeholder(R.drawable.placeholder).into(holder.mscrollImage);
        } else {
            Picasso.with(context).load(trackshipmentObj.getImageurl()).placeholder(R.drawable.placeholder).into(holder.mscrollImage);
        }
        // The title is displayed and matched as-is, so an encoded entity in it would appear
        // literally and would not match any case.
        holder.mscrollTitle.setText(trackshipmentObj.getTitle());
        // The listener is replaced on each bind, and it captures the final trackshipmentObj, so
        // the tap acts on the row currently shown.
        holder.mscrollImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Matching is exact and case-sensitive; "Track shipment" with a lower-case s
                // reaches the default toast.
                switch (trackshipmentObj.getTitle()) {
                    case "Track Shipment":
                        // The tag string identifies the target for HomeActivity.navigateFragment;
                        // the cast fails with ClassCastException if the Context is not a
                        // FragmentActivity.
                        HomeActivity.navigateFragment(TrackShipmentFragment.newInstance(), "TRACKSHIPMENTFRAGMENT", null, (FragmentActivity) context);
                        break;
                    case "Pickup Request":
                        HomeActivity.navigateFragment(RaisePickupRequestFragment.newInstance(), "RAISEPICKUPREQUEST", null, (FragmentActivity) context);
                        break;
                    case "Business Enquiry":
                        HomeActivity.navigateFragment(BusinessEnquiryFragment.newInstance(), "BUSINESSENQUIREYFRAGMENT", null, (FragmentActivity) context);
                        break;
                    default:
                        // Any title without a case, including a new tile added to the list, shows
                        // this short toast instead of navigating.
                        Toast.makeText(context, "Will Be Updated Soon..", Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return trackshipmentArrayList.size();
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
}

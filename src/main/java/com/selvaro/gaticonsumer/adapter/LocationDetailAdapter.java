/*
 * Shows location records: address, service location, email and phone are copied into four
 * TextViews. A fifth TextView, phone2, is not given text here; instead its existing text is
 * scanned for phone numbers, which become tappable tel: links. The holder finds all five views
 * once per inflated row.
 */
package com.selvaro.gaticonsumer.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvaro.gaticonsumer.R;
import com.selvaro.gaticonsumer.model.Location;

import java.util.ArrayList;

public class LocationDetailAdapter  extends  RecyclerView.Adapter<LocationDetailAdapter.MyHolder>{
    Context context;
    /**
     * The caller's list is kept by reference; its size is the row count.
     */
    ArrayList<Location> locationarray;

    public LocationDetailAdapter(Context context, ArrayList<Location> locationarray) {
        this.context = context;
        this.locationarray = locationarray;}

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_details_layout, parent, false);
        MyHolder myHolder = new MyHolder(view);
        return myHolder;
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        Location locationobj = locationarray.get(position);
        holder.address.setText(locationobj.getAddress());
        holder.location.setText(locationobj.getLocation());
        holder.email.setText(locationobj.getEmail());
        holder.phone.setText(locationobj.getPhone());

        // Linkify scans whatever text phone2 already holds, from its layout, for the
        // Patterns.PHONE regex and wraps matches in spans prefixed with "tel:". The standard
        // filters drop short digit runs and strip formatting characters from the link target.
        Linkify.addLinks( holder.phone2,Patterns.PHONE,"tel:",Linkify.sPhoneNumberMatchFilter,Linkify.sPhoneNumberTransformFilter);
        Linkify.addLinks( holder.phone2,Patterns.PHONE,"tel:",Linkify.sPhoneNumberMatchFilter,Linkify.sPhoneNumberTransformFilter);
        // Without LinkMovementMethod the link spans would be drawn but would not respond to taps.
        holder.phone2.setMovementMethod(LinkMovementMethod.getInstance());
        // With this mask, any later setText on phone2 re-detects phone numbers automatically.
        holder.phone2.setAutoLinkMask(Linkify.PHONE_NUMBERS);
    }

    @Override
    public int getItemCount() {
        return locationarray.size();
    }

    /**
     * Looks up the five TextViews of item_details_layout once per row view.
     */
    public class MyHolder extends  RecyclerView.ViewHolder{
        TextView address,location,email,phone,phone2;
        public MyHolder(View itemView) {
            super(itemView);
            address = (TextView) itemView.findViewById(R.id.address);
            location = (TextView) itemView.findViewById(R.id.service_location);
            email = (TextView) itemView.findViewById(R.id.mail);
            phone = (TextView) itemView.findViewById(R.id.phone);
            phone2 = (TextView) itemView.findViewById(R.id.phone2);
        }
    }
}

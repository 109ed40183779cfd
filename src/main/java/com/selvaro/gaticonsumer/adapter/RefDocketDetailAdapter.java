/*
 * Lists dockets found by reference in a RecyclerView, with one row for each DocketDetail in the
 * list. Each row shows the docket's number, origin, destination, status and pickup date.
 */
package com.selvaro.gaticonsumer.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvaro.gaticonsumer.R;
import com.selvaro.gaticonsumer.model.DocketDetail;

import java.util.ArrayList;

public class RefDocketDetailAdapter extends RecyclerView.Adapter<RefDocketDetailAdapter.MyHolder> {
    /**
     * Backing rows in display order; the adapter only reads it, so callers must notify it after
     * any change.
     */
    ArrayList<DocketDetail> refDocketDetail;
    Context context;

    public RefDocketDetailAdapter(Context context, ArrayList<DocketDetail> refDocketDetail) {
        this.context = context;
        this.refDocketDetail = refDocketDetail;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against the parent without attaching it, leaving that to the
        // RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_ref_layout, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        // All five fields are set on every bind, so a recycled row never keeps text from the
        // docket it showed before.
        DocketDetail docketDetaildata = refDocketDetail.get(position);
        holder.number.setText(docketDetaildata.getDocketNo());
        holder.origin.setText(docketDetaildata.getOrigin());
        holder.dest.setText(docketDetaildata.getDocketdestination());
        holder.status.setText(docketDetaildata.getdStatus());
        holder.pickup.setText(docketDetaildata.getPickupDate());
    }

    @Override
    public int getItemCount() {
        return refDocketDetail.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        /**
         * Five text views cached per row so binding needs no lookups.
         */
        TextView number;  TextView origin; TextView dest; TextView status; TextView pickup;

        /**
         * Resolves each text view once when the holder is created.
         */
        public MyHolder(View itemView) {
            super(itemView);
            number=(TextView)itemView.findViewById(R.id.refno);
            origin=(TextView)itemView.findViewById(R.id.orignRef);
            dest=(TextView)itemView.findViewById(R.id.destRef);
            status=(TextView)itemView.findViewById(R.id.statusRef);
            pickup=(TextView)itemView.findViewById(R.id.dateRef);

        }
    }

}

/*
 * Renders tracking events for a docket, one Tracking per row, with date, time, location and status
 * each in its own TextView. Binding is a direct copy of the four getters for the row's position,
 * with no clicks or formatting. Row order is exactly the order of the supplied list.
 */
package com.selvaro.gaticonsumer.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvaro.gaticonsumer.R;
import com.selvaro.gaticonsumer.model.Tracking;

import java.util.ArrayList;

public class DocketDetailAdapter extends RecyclerView.Adapter<DocketDetailAdapter.MyHolder> {
    Context context;
    /**
     * The caller's list is kept by reference, so the rows reflect its order and size at bind time.
     */
    ArrayList<Tracking> trackarray;

    public DocketDetailAdapter(Context context, ArrayList<Tracking> trackarray) {
        this.context = context;
        this.trackarray = trackarray;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.track_item_layout, parent, false);
        MyHolder myHolder = new MyHolder(view);
        return myHolder;
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        Tracking data = trackarray.get(position);
        // Values are shown as given; no date or time parsing happens here.
        holder.date.setText(data.getDate());
        holder.time.setText(data.getTime());
        holder.location.setText(data.getLocation());
        holder.status.setText(data.getStatus());
    }

    @Override
    public int getItemCount() {
        return trackarray.size();
    }

    /**
     * Caches the four TextViews from track_item_layout, found once per inflated row.
     */
    public class MyHolder extends RecyclerView.ViewHolder {
        TextView date, time, location, status;

        public MyHolder(View itemView) {
            super(itemView);
            date = (TextView) itemView.findViewById(R.id.date);
            time = (TextView) itemView.findViewById(R.id.time);
            location = (TextView) itemView.findViewById(R.id.location);
            status = (TextView) itemView.findViewById(R.id.status);

        }

    }

}

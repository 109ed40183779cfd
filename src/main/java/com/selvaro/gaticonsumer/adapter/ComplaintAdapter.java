/*
 * Fills a RecyclerView with complaint rows, one Complain per row, copying four text values into
 * four TextViews. Rows are display-only: no click handling is attached. Each row is inflated once,
 * and its views are looked up once in MyHolder, then reused across binds.
 */
package com.selvaro.gaticonsumer.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvaro.gaticonsumer.R;
import com.selvaro.gaticonsumer.model.Complain;

import java.util.ArrayList;

public class ComplaintAdapter extends RecyclerView.Adapter<ComplaintAdapter.MyHolder> {
    Context context;
    /**
     * The caller's list is kept by reference; getItemCount and binding read it at call time.
     */
    ArrayList<Complain> complaintarray;

    public ComplaintAdapter(Context context, ArrayList<Complain> complaintarray) {
        this.context = context;
        this.complaintarray = complaintarray;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.complainrv_item, parent, false);
        MyHolder myHolder = new MyHolder(view);
        return myHolder;
    }

    @Override
    public void onBindViewHolder( MyHolder holder, int position) {
        Complain complaint = complaintarray.get(position);
        // The mapping is fixed by order: tv1 holds the complaint number, tv2 the type, tv3 the
        // docket number and tv4 the update date.
        holder.number.setText(complaint.getComplantNo());
        holder.type.setText(complaint.getConplantType());
        holder.docket.setText(complaint.getDocketNo());
        holder.date.setText(complaint.getUpdateDate());
    }

    @Override
    public int getItemCount() {
        return complaintarray.size();
    }

    /**
     * Caches the four TextViews found in complainrv_item so that binding does no view searches.
     */
    public class MyHolder extends RecyclerView.ViewHolder {
        TextView number, type, docket, date;
        public MyHolder(View itemView) {
            super(itemView);
            number = (TextView) itemView.findViewById(R.id.tv1);
            type = (TextView) itemView.findViewById(R.id.tv2);
            docket = (TextView) itemView.findViewById(R.id.tv3);
            date = (TextView) itemView.findViewById(R.id.tv4);

        }
    }


}

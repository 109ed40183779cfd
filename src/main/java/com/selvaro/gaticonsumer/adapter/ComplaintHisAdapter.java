/*
 * Lists docket numbers as a single text line per row using item_layout, with no click handling.
 * The holder finds its TextView once, and each bind only sets the number text.
 */
package com.selvaro.gaticonsumer.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvaro.gaticonsumer.R;
import com.selvaro.gaticonsumer.model.Docketnumber;

import java.util.ArrayList;

public class ComplaintHisAdapter extends RecyclerView.Adapter<ComplaintHisAdapter.MyHolder> {
    Context context;
    ArrayList<Docketnumber> complaintarray;

    public ComplaintHisAdapter(Context context, ArrayList<Docketnumber> complaintarray) {
        this.context = context;
        this.complaintarray = complaintarray;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_layout, parent, false);
        MyHolder myHolder = new MyHolder(view);
        return myHolder;
    }
    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        Docketnumber data = complaintarray.get(position);
        // Only the number is shown; any other Docketnumber data is ignored here.
        holder.number.setText(data.getNumber());
    }

    @Override
    public int getItemCount() {
        return complaintarray.size();
    }
    /**
     * Holds the single R.id.tv TextView, found once when the row is inflated.
     */
    public class MyHolder extends RecyclerView.ViewHolder {
        TextView number;
        public MyHolder(View itemView) {
            super(itemView);
            number = (TextView) itemView.findViewById(R.id.tv);
        }

    }

}

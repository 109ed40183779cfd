/*
 * Lists pickup numbers in a RecyclerView, with one text row for each PickupNum in the list it is
 * given. Rows are inflated once per holder and rebound as they scroll into view.
 */
package com.selvaro.gaticonsumer.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvaro.gaticonsumer.R;
import com.selvaro.gaticonsumer.model.PickupNum;

import java.util.ArrayList;

public class PickupHisAdapter extends RecyclerView.Adapter<PickupHisAdapter.MyHolder> {
    /**
     * Backing data; the adapter reads it by index and never changes it, so callers who edit it
     * must notify the adapter themselves.
     */
    ArrayList<PickupNum>pickuparray;
    Context context;

    public PickupHisAdapter(Context context, ArrayList<PickupNum> pickuparray){
        this.context=context;
        this.pickuparray=pickuparray;

    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the row the parent's layout
        // parameters while leaving attachment to the RecyclerView.
        View view= LayoutInflater.from(context).inflate(R.layout.item_layout,parent,false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
PickupNum pickupnumber=pickuparray.get(position);
// Each bind overwrites the recycled row's text, so no earlier row's number carries over.
holder.number.setText(pickupnumber.getPickupNumber());

    }

    @Override
    public int getItemCount() {
        return pickuparray.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        TextView number;


        public MyHolder(View itemView) {
            super(itemView);

            // Looked up once per holder so binding does no view search.
            number=(TextView)itemView.findViewById(R.id.tv);

        }
    }
}

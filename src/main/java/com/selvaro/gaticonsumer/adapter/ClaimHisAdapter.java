/*
 * Lists Docketnumber entries in a RecyclerView, one per row, showing only each entry's number in
 * item_layout's text view.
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

public class ClaimHisAdapter extends RecyclerView.Adapter<ClaimHisAdapter.MyHolder> {
    Context context;
    /**
     * Row data; its size is the row count, and each index is one row.
     */
    ArrayList<Docketnumber> claimarray;
    public ClaimHisAdapter(Context context, ArrayList<Docketnumber> claimarray) {
        this.context=context;
        this.claimarray=claimarray;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_layout,parent,false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        Docketnumber docketnumber=claimarray.get(position);
        // Every bind overwrites the text, so a recycled holder shows only its current entry's
        // number.
        holder.number.setText(docketnumber.getNumber());
    }

    @Override
    public int getItemCount() {
        return claimarray.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        TextView number;
        public MyHolder(View itemView) {
            super(itemView);

            // Looked up once per holder, so binding only sets text.
            number =itemView.findViewById(R.id.tv);
        }
    }
}

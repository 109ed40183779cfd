/*
 * Lists docket numbers as underlined text and reports taps back to the caller. Each row's click
 * hands that row's number to a DocketServiceLisner supplied in the constructor. That listener
 * decides what to do with it, so the adapter itself does no navigation or network work.
 */
package com.selvaro.gaticonsumer.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvaro.gaticonsumer.R;
import com.selvaro.gaticonsumer.model.Docketnumber;

import java.util.ArrayList;

public class DocketHisAdapter  extends  RecyclerView.Adapter<DocketHisAdapter.MyHolder>{
    Context context;
    ArrayList<Docketnumber> docketarray;
    /**
     * Receives every row tap; it is never checked for null, so the constructor must be given a
     * listener.
     */
    DocketServiceLisner docketServiceLisner;
    /**
     * Takes a FragmentActivity but stores it only as a Context, which is all that inflation needs.
     */
    public DocketHisAdapter(FragmentActivity context, ArrayList<Docketnumber> docketarray, DocketServiceLisner docketServiceLisner) {
        this.context = context;
        this.docketarray = docketarray;
        this.docketServiceLisner = docketServiceLisner;
    }
    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.docket_item_layout, parent, false);
        MyHolder myHolder = new MyHolder(view);
        return myHolder;
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        final Docketnumber data = docketarray.get(position);
        holder.number.setText(data.getNumber());

        // Captures the final data of this bind, and rebinding replaces the listener, so a recycled
        // row always reports its current number.
        holder.itemView.setOnClickListener(view -> docketServiceLisner.docketCall(data.getNumber()));
    }

    @Override
    public int getItemCount() {
        return docketarray.size();
    }

    /**
     * Callback for a tapped row; it receives the displayed docket number string.
     */
    public interface DocketServiceLisner {
        void docketCall(String number);
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        TextView number;
        public MyHolder(View itemView) {
            super(itemView);
            number = (TextView) itemView.findViewById(R.id.dokttv);
            // OR-ing keeps the TextView's existing paint flags while adding the underline, and
            // doing it in the holder applies it once per row view.
            number.setPaintFlags(number.getPaintFlags() |Paint.UNDERLINE_TEXT_FLAG);
        }


    }
}

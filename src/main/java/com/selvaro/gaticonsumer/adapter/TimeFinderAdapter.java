/*
 * Lists service options from a transit-time lookup in a RecyclerView, one row for each TimeFinder
 * entry. Each row shows the service name, price, transit days and assured date, and shows the
 * assured-date block only when that date is non-empty.
 */
package com.selvaro.gaticonsumer.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvaro.gaticonsumer.R;
import com.selvaro.gaticonsumer.model.TimeFinder;

import java.util.ArrayList;

public class TimeFinderAdapter extends RecyclerView.Adapter<TimeFinderAdapter.MyHolder> {
    /**
     * Result entries in display order; the adapter only reads from this list.
     */
    ArrayList<TimeFinder>timeFindersarray;
    Context context;

    public TimeFinderAdapter(Context context, ArrayList<TimeFinder> timeFindersarray) {
        this.context=context;
        this.timeFindersarray=timeFindersarray;


    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_time_finder,parent,false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        // Fills all four texts before deciding on the assured-date block, so the row is complete
        // whichever way that check goes.
        TimeFinder timeFinderfeilds=timeFindersarray.get(position);
        holder.service.setText(timeFinderfeilds.getServiceName());
        holder.price.setText(timeFinderfeilds.getPrice());
        holder.assuredDate.setText(timeFinderfeilds.getAssDt());
        holder.transitDays.setText(timeFinderfeilds.getTdays());
        // Both branches set visibility because holders are reused: without the VISIBLE case, a row
        // once hidden for an empty date would stay hidden for a later entry that has one. The
        // check calls isEmpty directly, so getAssDt must return a non-null string.
        if (timeFinderfeilds.getAssDt().isEmpty()){
            holder.llAssured.setVisibility(View.GONE);
        }else{
            holder.llAssured.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public int getItemCount() {
        return timeFindersarray.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        TextView service;
        TextView price;
        TextView transitDays;
        TextView assuredDate;
        /**
         * Container around the assured-date views; kept as a plain View since only its visibility
         * is changed.
         */
        private final View llAssured;


        public MyHolder(View itemView) {
            super(itemView);
            service=(TextView)itemView.findViewById(R.id.servicetm);
            price=(TextView)itemView.findViewById(R.id.pricetm);
            transitDays=(TextView)itemView.findViewById(R.id.transittm);
            assuredDate=(TextView)itemView.findViewById(R.id.assiesttm);
            llAssured = itemView.findViewById(R.id.llAssured);

        }
    }
}

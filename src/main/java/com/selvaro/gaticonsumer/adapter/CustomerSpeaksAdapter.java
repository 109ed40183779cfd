/*
 * Displays Speak entries, each row showing a name, the content text and an organization in three
 * TextViews. Rows are display-only. The holder caches its views when the row is inflated, and
 * binding copies the three strings for the row's position.
 */
package com.selvaro.gaticonsumer.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvaro.gaticonsumer.R;
import com.selvaro.gaticonsumer.model.Speak;

import java.util.ArrayList;

public class CustomerSpeaksAdapter extends RecyclerView.Adapter<CustomerSpeaksAdapter.MyHolder> {
    Context context;
    /**
     * The caller's list is kept by reference; its size is the row count.
     */
    ArrayList<Speak> speakArray;

    public CustomerSpeaksAdapter(Context context, ArrayList<Speak> speakArray) {
        this.context = context;
        this.speakArray = speakArray;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_speak_layout, parent, false);
        MyHolder myHolder = new MyHolder(view);
        return myHolder;
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        Speak data = speakArray.get(position);
        holder.name.setText(data.getName());
        // The Speak content goes into the comment view, between the name and the organization.
        holder.comment.setText(data.getContent());
        holder.orgz.setText(data.getOrgnization());
    }

    @Override
    public int getItemCount() {
        return speakArray.size();
    }

    /**
     * Finds nameTv, commentTv and orgTv once per inflated row so that binding only sets text.
     */
    public class MyHolder extends RecyclerView.ViewHolder {
        TextView name, comment, orgz;

        public MyHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.nameTv);
            comment = (TextView) itemView.findViewById(R.id.commentTv);
            orgz = (TextView) itemView.findViewById(R.id.orgTv);

        }

    }
}

/*
 * Stand-in for the library com.thoughtbot:expandablerecyclerview (class ChildViewHolder), not the
 * real thing: only the constructor this app's FaqItemViewHolder uses, written from it. The
 * library's expandable adapter is not rebuilt.
 */
package com.thoughtbot.expandablerecyclerview.viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * View holder of a child row of an expandable group.
 */
public class ChildViewHolder extends RecyclerView.ViewHolder {

    public ChildViewHolder(View itemView) {
        super(itemView);
    }
}

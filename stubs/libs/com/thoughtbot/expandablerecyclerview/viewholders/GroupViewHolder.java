/*
 * Stand-in for the library com.thoughtbot:expandablerecyclerview (class GroupViewHolder), not the
 * real thing: only the members this app's FaqViewHolder uses, written from it. The library's
 * expandable adapter, which would call the hooks on a tap, is not rebuilt.
 */
package com.thoughtbot.expandablerecyclerview.viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * View holder of a group row. expand() and collapse() are hooks called when the group opens or
 * closes; they do nothing here, and subclasses override them (for example to swap an icon).
 */
public class GroupViewHolder extends RecyclerView.ViewHolder {

    public GroupViewHolder(View itemView) {
        super(itemView);
    }

    public void expand() {
    }

    public void collapse() {
    }
}

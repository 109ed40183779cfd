/*
 * Holds the child row of an expandable FAQ list. The constructor looks up the row's name label
 * once, and setName writes text into it each time the row is bound.
 */
package com.selvaro.gaticonsumer.viewHolders;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.selvaro.gaticonsumer.R;
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder;

public class FaqItemViewHolder extends ChildViewHolder {

    public Context context;
    private TextView mTxtitemName;

    public FaqItemViewHolder(View itemView) {
        super(itemView);
        mTxtitemName = (TextView) itemView.findViewById(R.id.list_item_name);

    }

    public void setName(String name) {
        mTxtitemName.setText(name);
    }
}

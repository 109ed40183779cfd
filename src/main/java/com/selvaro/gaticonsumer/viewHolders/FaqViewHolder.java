/*
 * Holds a group header row of an expandable FAQ list, keeping the title label and the plus/minus
 * icon that the constructor looks up once. The expandable-list library calls expand and collapse
 * on this holder as the group opens or closes. Each call swaps the icon, so it shows minus while
 * the group is open and plus while it is closed.
 */
package com.selvaro.gaticonsumer.viewHolders;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvaro.gaticonsumer.R;
import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder;

public class FaqViewHolder extends GroupViewHolder {

    Context context;
    public View mParentview;
    TextView mTitle;
    public ImageView mImgPlus;

    public FaqViewHolder(View itemView, Context context) {
        super(itemView);
        this.mParentview = itemView;
        this.context = context;
        this.mImgPlus = (ImageView) itemView.findViewById(R.id.imgPlus);

        mTitle = (TextView) itemView.findViewById(R.id.txtName);
    }

    @Override
    public void expand() {
        animateExpand();
    }

    @Override
    public void collapse() {
        animateCollapse();
    }

    private void animateExpand() {
        mImgPlus.setImageResource(R.drawable.minus);
    }

    private void animateCollapse() {
        mImgPlus.setImageResource(R.drawable.plus);
    }


    public void setName(String name) {
        mTitle.setText(name);
    }
}

/*
 * Backs a ListView-style slide menu from two parallel arrays: menu names and drawable ids, both
 * indexed by position. getCount follows the names array, so the image array must be at least as
 * long. getView reuses convertView when it is given, sets text, icon and separator, and returns
 * the row even if filling it throws.
 */
package com.selvaro.gaticonsumer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvaro.gaticonsumer.R;

public class MenuAdapter extends BaseAdapter {
    private Context context;
    /**
     * Its length defines the number of menu rows.
     */
    private String slideMenurray[];
    /**
     * Indexed with the same position as the names array; a shorter array fails for later rows.
     */
    private int slideMenuImages[];

    public MenuAdapter(Context context, String slideMenurray[],int[] slideMenuImages) {
        this.context = context;
        this.slideMenurray = slideMenurray;
        this.slideMenuImages = slideMenuImages;
    }


    @Override
    public int getCount() {
        return slideMenurray.length;
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself boxed as an Integer, not a menu entry, so callers get 3 for
        // the fourth row.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        try {
            if (convertView == null) {
                // Inflated only when the ListView has no recycled row, with a null root so no
                // parent layout params apply.
                convertView = LayoutInflater.from(context).inflate(R.layout.slide_menu_item_layout,null);
            }
            TextView itemTv;
            ImageView itemImageView;
            View sepView;
            itemTv = (TextView)convertView.findViewById(R.id.menuitemnametv);
            itemImageView = (ImageView) convertView.findViewById(R.id.slidemenuiv);
            sepView = convertView.findViewById(R.id.sepratorview);
            // The separator is reset to visible first, because a recycled row may be the one that
            // was hidden before.
            sepView.setVisibility(View.VISIBLE);
            // the last menu entry has no separator below it
            if (i == 5) {
                sepView.setVisibility(View.GONE);
            }
            itemTv.setText(slideMenurray[i]);

            itemImageView.setImageResource(slideMenuImages[i]);

        }catch (Exception e){
            // On any exception the stack trace is printed and the possibly half-filled row is
            // still returned.
            e.printStackTrace();
        }
        return convertView;
    }
}
